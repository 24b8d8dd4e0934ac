package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' listener (the SDK is not served by any registry): the stand-in
 * ads call onAdLoaded once their placeholder is ready.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
