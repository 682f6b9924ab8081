// Stand-in for Google Mobile Ads (an ad service, not served here): no ad network is called.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
