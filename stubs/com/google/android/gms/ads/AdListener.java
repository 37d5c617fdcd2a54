// Stand-in for the ad SDK's listener, which no registry here serves: the games override these
// callbacks, and the stand-in ad never calls them since no ad loads.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
