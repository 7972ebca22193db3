// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): only the members
// that the app calls. Ads "load" at once and show nothing.
package com.facebook.ads;

public class NativeAdView {
    public enum Type { HEIGHT_120 }
}
