// Stand-in for the Google Mobile Ads SDK's interstitial: no ad service is reached. A load
// succeeds a little later on the main thread, and the ad shows as a plain dialog naming its unit.
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener listener = new AdListener();
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            listener.onAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        AlertDialog ad = new AlertDialog.Builder(context)
                .setMessage("Ad: " + adUnitId)
                .setCancelable(false)
                .setPositiveButton("Close", (dialog, which) -> listener.onAdClosed())
                .setNeutralButton("Open ad", null)
                .show();
        // A tap on the ad leaves the ad open.
        ad.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(v -> listener.onAdClicked());
        listener.onAdOpened();
    }
}
