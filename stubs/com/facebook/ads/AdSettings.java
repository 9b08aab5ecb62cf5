/*
 * Stand-in for the Facebook Audience Network ad SDK (an ad service, not rebuilt here): only the
 * members this app calls. There is no ad server: a load reports success later on the main looper.
 */
package com.facebook.ads;

public class AdSettings {
    /** Nothing is served, so a test device changes nothing. */
    public static void addTestDevice(String deviceIdHash) {
    }
}
