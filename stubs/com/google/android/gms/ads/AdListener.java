// Stand-in for the Google Mobile Ads SDK: no network; loads answer on the main thread with a stand-in ad.
package com.google.android.gms.ads;

/**
 * Banner ad events. Every method does nothing unless overridden.
 */
public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
