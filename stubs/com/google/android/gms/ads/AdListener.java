// Stand-in for the ad service's listener: the app overrides onAdLoaded only.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
