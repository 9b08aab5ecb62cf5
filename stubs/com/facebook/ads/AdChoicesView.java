/*
 * Stand-in for the Facebook Audience Network ad SDK (an ad service, not rebuilt here): only the
 * members this app calls. There is no ad server: a load reports success later on the main looper.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/** A plain view with its label. */
public class AdChoicesView extends TextView {
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
        setText("AdChoices");
    }
}
