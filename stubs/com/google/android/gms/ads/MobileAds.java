// Stand-in for the ad SDK, which no registry here serves: starting the SDK.
package com.google.android.gms.ads;

import android.content.Context;

import A0.b_2;
import A0.c_2;

public class MobileAds {
    /** Starts the SDK and calls the listener back. */
    public static void a(Context context, c_2 listener) {
        listener.a(new b_2());
    }
}
