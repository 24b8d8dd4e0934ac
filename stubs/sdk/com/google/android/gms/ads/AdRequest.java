package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' ad request (the SDK is not served by any registry): it carries
 * nothing, since the stand-in ads ask no ad server.
 */
public class AdRequest {
    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
