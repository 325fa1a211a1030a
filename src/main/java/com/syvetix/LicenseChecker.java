/*
 * Reports whether the device has a usable Wi-Fi or mobile data link, reading the system
 * ConnectivityManager through the context passed in; Main2Activity checks it before enabling
 * number generation.
 */
package com.syvetix;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class LicenseChecker {
    Context context;

    public LicenseChecker(Context context){
        this.context = context;
    }

    public boolean isOnline(){
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // Returns true only when some network is active and a Wi-Fi or mobile network is itself
        // connected or connecting, so a link over any other transport alone gives false.
        if(netInfo != null && netInfo.isConnectedOrConnecting()){
            NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            return (mobile != null && mobile.isConnectedOrConnecting()) || (wifi != null && wifi.isConnectedOrConnecting());
        }
        else
            return false;
    }
}
