/*
 * First screen of a chain that runs from youn2 to youn6, where each screen may show an
 * interstitial before opening the next one. onCreate rebuilds the shared Spinner dialog and runs a
 * piracy check. It loads an ad only while the shared openNumber is below dataNumber, and each
 * successful load raises openNumber. Either button calls ShowAds, which shows a loaded ad or, when
 * none is ready, opens youn3 at once. After the ad closes, the screen moves on, but after a click
 * the move waits until onRestart.
 */
package com.elmenix.newrelations;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.github.javiersantos.piracychecker.PiracyChecker;
import com.github.javiersantos.piracychecker.enums.InstallerID;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class youn2 extends AppCompatActivity {
    private InterstitialAd interstitialAd;
    SharedPreferences younPrf;
    Intent younIntent;
    /**
     * Set by onAdClicked; it moves the step to youn3 from onAdClosed to onRestart.
     */
    boolean used=false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youn2);

        // Sorts a local array; the result is not used
        int[] younArray={52,5,32,34,92,87,68,94,23,7};
        for (int u=0;u<younArray.length;u++){
            for(int j=u+1;j<younArray.length;j++){
                if(younArray[u]>younArray[j]){
                    int temp=younArray[u];
                    younArray[u]=younArray[j];
                    younArray[j]=temp;
                }
            }
        }

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The constructor replaces the static Spinner.Myspin with a dialog bound to this activity,
        // which ShowAds and onAdOpened then use.
        new Spinner(this);
        // Runs the check with the three listed installer ids enabled.
        new PiracyChecker(this)
                .enableInstallerId(InstallerID.GOOGLE_PLAY, InstallerID.AMAZON_APP_STORE, InstallerID.GALAXY_APPS)
                .start();



        younPrf=getSharedPreferences("youn",MODE_PRIVATE);
        younIntent=new Intent(youn2.this,youn3.class);
        interstitialAd=new InterstitialAd(this);
        // Ad unit id stored by MainActivity from the database, or R.string.Interstitial when none
        // has been stored.
        interstitialAd.setAdUnitId(younPrf.getString("younCode",getString(R.string.Interstitial)));
        // Example: with openNumber 2 and dataNumber missing, so 2, no ad is requested and ShowAds
        // goes straight to youn3.
        if(younPrf.getInt("openNumber",0)<younPrf.getInt("dataNumber",2)){
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }


        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // After a click the user has left for the ad's target, so onRestart makes the move
                // when they come back.
                if(used!=true){
                    startActivity(younIntent);
                    finish();
                }
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                // Hides the spinner that ShowAds showed, once the ad covers the screen.
                Spinner.Myspin.dismiss();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                SharedPreferences.Editor youngEditor=younPrf.edit();
                // Counts loads, not displays, so an ad that loads but is never shown still uses
                // one of the dataNumber slots.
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
        // isLoaded is false while the request is pending, has failed, or was never made, and in
        // each case the screen moves on without an ad.
        if(interstitialAd.isLoaded()){
            interstitialAd.show();
        }else{
            Spinner.Myspin.dismiss();
            startActivity(younIntent);
            finish();
        }
    }
    /**
     * Both handlers take a View, as onClick handlers do, and do the same thing.
     */
    public void yyNNHUUU22(View view){
        ShowAds();
    }
    public void yyNNHUUU21(View view){
        ShowAds();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if(used==true){

            startActivity(younIntent);

            finish();
        }
    }

    /**
     * Empty override: the back button does nothing, so this screen closes only through ShowAds,
     * onAdClosed or onRestart.
     */
    @Override
    public void onBackPressed() {

    }
}
