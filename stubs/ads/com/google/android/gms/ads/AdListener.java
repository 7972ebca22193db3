// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): only the members that the app
// calls. Interstitials "load" at once and show nothing.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
