/*
 * Application subclass exposing two static interstitial ad references, one per imported ad
 * library; neither is assigned here.
 */
package com.dalladex.com.dalladex.namesonpicture;

import android.app.Application;

import com.google.android.gms.ads.InterstitialAd;

public class MyApplicationClass extends Application {

    public static com.facebook.ads.InterstitialAd interstitialAd_facebook;
    public static InterstitialAd interstitialAd_admob;
}
