/*
 * Last screen of the chain, leading back to MainActivity, whose onStart then resets openNumber to
 * 0. Its ad logic is the same as youn5: an interstitial is requested only while openNumber is
 * below dataNumber, and each load adds one. ShowAds shows the ad or returns at once, and a click
 * on the ad puts off the return until onRestart.
 */
package com.elmenix.newrelations;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class youn6 extends AppCompatActivity {
    private InterstitialAd interstitialAd;
    SharedPreferences younPrf;
    Intent younIntent;
    /**
     * Marks an ad click, so that onRestart rather than onAdClosed starts MainActivity.
     */
    boolean used=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youn6);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        new Spinner(this);



        younPrf=getSharedPreferences("youn",MODE_PRIVATE);
        // Opens a new MainActivity instance; its onStart clears openNumber for the next pass
        // through the chain.
        younIntent=new Intent(youn6.this,MainActivity.class);
        interstitialAd=new InterstitialAd(this);
        interstitialAd.setAdUnitId(younPrf.getString("younCode",getString(R.string.Interstitial)));
        // Often false on this last screen, since earlier loads may already have used up
        // dataNumber.
        if(younPrf.getInt("openNumber",0)<younPrf.getInt("dataNumber",2)){
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Without a click, closing the ad returns to MainActivity.
                if(used!=true){
                    startActivity(younIntent);
                    finish();
                }
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                Spinner.Myspin.dismiss();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                SharedPreferences.Editor youngEditor=younPrf.edit();
                // This increment lasts only until MainActivity's next onStart writes 0.
                youngEditor.putInt("openNumber",younPrf.getInt("openNumber",0)+1);

                youngEditor.commit();

            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                used=true;
            }
        });

    }
    private void ShowAds(){
        Spinner.Myspin.show();
        // Shows the ad only if its load has finished; otherwise it returns to MainActivity
        // directly.
        if(interstitialAd.isLoaded()){
            interstitialAd.show();
        }else{
            Spinner.Myspin.dismiss();
            startActivity(younIntent);
            finish();
        }
    }

    public void yyNNHUUU62(View view){
        ShowAds();
    }
    public void yyNNHUUU61(View view){
        ShowAds();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A click left for the ad's target; on return the screen hands over to MainActivity.
        if(used==true){

            startActivity(younIntent);

            finish();
        }
    }

    /**
     * Back is ignored, so the chain ends only through MainActivity.
     */
    @Override
    public void onBackPressed() {

    }
}
