/*
 * Second screen of the chain, leading to youn4. It repeats youn2's steps: it rebuilds the shared
 * spinner, runs the same piracy check, and requests an interstitial only while openNumber is below
 * dataNumber. Every successful load adds one to openNumber. ShowAds either shows the ad or moves
 * on at once. A click on the ad puts off the move until onRestart.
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

public class youn3 extends AppCompatActivity {
    private InterstitialAd interstitialAd;
    SharedPreferences younPrf;
    Intent younIntent;
    /**
     * True after an ad click; it decides whether onAdClosed or onRestart opens youn4.
     */
    boolean used=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youn3);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Rebinds Spinner.Myspin to this activity before ShowAds can show it.
        new Spinner(this);
        new PiracyChecker(this)
                .enableInstallerId(InstallerID.GOOGLE_PLAY, InstallerID.AMAZON_APP_STORE, InstallerID.GALAXY_APPS)
                .start();



        younPrf=getSharedPreferences("youn",MODE_PRIVATE);
        younIntent=new Intent(youn3.this,youn4.class);
        interstitialAd=new InterstitialAd(this);
        // Falls back to R.string.Interstitial until MainActivity has stored younCode.
        interstitialAd.setAdUnitId(younPrf.getString("younCode",getString(R.string.Interstitial)));
        // Example: openNumber 1 and dataNumber 2 request an ad, and if it loads, openNumber
        // becomes 2, so the next screen requests none.
        if(younPrf.getInt("openNumber",0)<younPrf.getInt("dataNumber",2)){
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }


        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // A clicked ad leaves the move to onRestart instead.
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
                // Raises the shared count by one on each load, whether or not the ad is later
                // shown.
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
        // With no loaded ad the spinner is dismissed at once and youn4 opens.
        if(interstitialAd.isLoaded()){
            interstitialAd.show();
        }else{
            Spinner.Myspin.dismiss();
            startActivity(younIntent);
            finish();
        }
    }
    public void yyNNHUUU32(View view){
        ShowAds();
    }
    public void yyNNHUUU31(View view){
        ShowAds();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reached when the user returns, for example from an ad's target; only a click leads to
        // the move here.
        if(used==true){

            startActivity(younIntent);

            finish();
        }
    }

    /**
     * Back does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }
}
