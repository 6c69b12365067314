/*
 * Starts the app: it builds a consent form that shows itself once loaded, and on every start it
 * resets a counter in the "youn" preferences and listens to one database node. The node is mapped
 * onto Simple and copied into those preferences as dataNumber and younCode. The youn2 to youn6
 * screens read those values to decide whether to load an interstitial and which ad unit to use.
 * The listener is added in onStart and removed in onStop, so it gets updates only between those
 * calls.
 */
package com.elmenix.newrelations;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.consent.DebugGeography;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.net.MalformedURLException;
import java.net.URL;

public class MainActivity extends AppCompatActivity {

    private ConsentForm consentForm;
    /**
     * Child node whose key is the text of R.string.javaScript; it must be set in onCreate because
     * onStart, which runs after it, attaches the listener here.
     */
    private DatabaseReference mFireBase;
    /**
     * Created anew in each onStart and kept in a field so onStop removes that same instance.
     */
    private ValueEventListener postListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mFireBase = FirebaseDatabase.getInstance().getReference().child(getString(R.string.javaScript));
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        // Both callbacks are empty, so the result of this request does not affect the form built
        // below.
        consentInformation.requestConsentInfoUpdate(new String[]{""}, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus newConsentStatus) {

            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {

            }
        });
        URL privacyUrl = null;
        try {
            privacyUrl = new URL("https://privacy-policy.example/pub");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // If the URL constructor throws, privacyUrl is still null and is passed to the builder that
        // way.
        consentForm = new ConsentForm.Builder(this, privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        // Consent form loaded successfully.
                        showForm();
                    }

                    @Override
                    public void onConsentFormOpened() {
                        // Consent form was displayed.

                    }

                    @Override
                    public void onConsentFormClosed(
                            ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        // Consent form was closed.
                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {
                        // Consent form error.
                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .withAdFreeOption()
                .build();

        // Starts the asynchronous load that ends in onConsentFormLoaded.
        consentForm.load();



        ConsentInformation.getInstance(getApplicationContext())
                .setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_EEA);

        ConsentInformation.getInstance(this)
                .setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_NOT_EEA);

    }

    /**
     * Reached only from onConsentFormLoaded, so consentForm is already built and loaded.
     */
    private void showForm() {
        consentForm.show();
    }

    /**
     * Takes a View, the signature of a layout onClick handler; it starts youn2 without calling
     * finish, so this activity stays on the back stack.
     */
    public void yyNNHUUU1(View view){
        Intent intent=new Intent(MainActivity.this,youn2.class);
        startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This resets openNumber to 0 on every start. That lets the youn screens load
        // interstitials again until the count reaches dataNumber.
        SharedPreferences.Editor youngEditor=getSharedPreferences("youn",MODE_PRIVATE).edit();
        youngEditor.putInt("openNumber",0);

        // commit writes synchronously, so the zero is stored before any youn screen reads
        // openNumber.
        youngEditor.commit();
        // The callback captures youngEditor and reuses it for its own writes.
        postListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Store the ad limit and ad unit id read from the database
                Simple post = dataSnapshot.getValue(Simple.class);
                // A missing node gives null and nothing is written; if the keys were never stored,
                // the youn screens fall back to 2 and R.string.Interstitial.
                if (post == null) {
                    return;
                }

                // Example: a node with simplNumber 3 lets the youn screens load up to three
                // interstitials, at openNumber 0, 1 and 2, before the next onStart resets the
                // count.
                youngEditor.putInt("dataNumber",post.getSimplNumber());
                youngEditor.putString("younCode",post.getSimpleCode());
                youngEditor.commit();

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.w("TAG", "loadPost:onCancelled", databaseError.toException());
            }
        };

        // Firebase calls onDataChange once with the current value and again on each change while
        // the listener is attached.
        mFireBase.addValueEventListener(postListener);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStart adds the listener again when the activity comes back.
        mFireBase.removeEventListener(postListener);
    }

}
