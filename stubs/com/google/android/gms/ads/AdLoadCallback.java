// Stand-in for the Google Mobile Ads SDK: no network; loads answer on the main thread with a stand-in ad.
package com.google.android.gms.ads;

/**
 * Result of a full-screen ad load. Both methods do nothing unless overridden.
 */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
