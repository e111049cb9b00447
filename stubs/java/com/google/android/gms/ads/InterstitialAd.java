// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): the app only declares one.
package com.google.android.gms.ads;

public class InterstitialAd {
}
