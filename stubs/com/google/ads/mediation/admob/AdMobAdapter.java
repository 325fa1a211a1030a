// Stand-in for the ad SDK, which no registry here serves: the key under which extras reach AdMob.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
