/*
 * Stand-in for the Facebook Audience Network ad SDK (an ad service, not rebuilt here): only the
 * members this app calls. There is no ad server: a load reports success later on the main looper.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** A plain view that shows the native ad's cover image. */
public class MediaView extends ImageView {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd) {
        NativeAd.downloadAndDisplayImage(nativeAd.getAdCoverImage(), this);
    }
}
