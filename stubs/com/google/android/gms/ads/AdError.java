// Stand-in for the Google Mobile Ads SDK: no network; loads answer on the main thread with a stand-in ad.
package com.google.android.gms.ads;

/**
 * An ad error with a code and a message.
 */
public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError(" + code + ", " + message + ")";
    }
}
