// Stand-in for the ad SDK, which no registry here serves: what is called once the SDK has started.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initStatus);
}
