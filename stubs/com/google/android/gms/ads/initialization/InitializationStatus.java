// Stand-in for the ad SDK, which no registry here serves: the status handed over once it starts.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
