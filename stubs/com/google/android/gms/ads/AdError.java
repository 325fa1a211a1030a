// Stand-in for the ad SDK, which no registry here serves: an error reported when an ad can't show.
package com.google.android.gms.ads;

public class AdError {
}
