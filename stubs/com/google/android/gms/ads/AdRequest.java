// Stand-in for Google Mobile Ads, which no registry here serves: an ad service, not rebuilt.
// A request carries nothing; AdView.loadAd takes it and loads no ad.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
