// Stand-in for the Google Mobile Ads SDK: no network; loads answer on the main thread with a stand-in ad.
package com.google.android.gms.ads;

/**
 * An ad request. Carries nothing in the stand-in.
 */
public class AdRequest {
    AdRequest() {
    }

    /**
     * Builds an {@link AdRequest}.
     */
    public static class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
