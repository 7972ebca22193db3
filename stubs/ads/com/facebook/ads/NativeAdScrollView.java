// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): only the members
// that the app calls. Ads "load" at once and show nothing.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/** A plain, empty view in the place of the ad row. */
public class NativeAdScrollView extends LinearLayout {
    public NativeAdScrollView(Context context, NativeAdsManager manager, NativeAdView.Type type) {
        super(context);
    }
}
