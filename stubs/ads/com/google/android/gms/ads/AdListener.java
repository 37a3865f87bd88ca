/*
 * Stand-in for the ad SDK's ad listener, which is not rebuilt here: the callbacks the app
 * overrides, doing nothing by default.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
