// Stand-in for the ad SDK, which no registry here serves: an error reported when an ad can't load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
