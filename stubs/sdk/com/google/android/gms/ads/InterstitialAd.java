package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' interstitial (an ad service, not rebuilt here): it loads as the
 * stand-in banner does, telling its listener on the main thread that the ad loaded, and show() shows
 * that placeholder banner in a dialog in place of the ad.
 */
public class InterstitialAd {
    private final Context context;
    private final AdView placeholder;

    public InterstitialAd(Context context) {
        this.context = context;
        placeholder = new AdView(context);
        placeholder.setMinHeight(400);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        placeholder.setAdListener(listener);
    }

    public void loadAd(AdRequest request) {
        placeholder.loadAd(request);
    }

    /** Shows the loaded ad. */
    public void show() {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(placeholder);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
