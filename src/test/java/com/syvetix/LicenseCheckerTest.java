/*
 * Checks LicenseChecker.isOnline against network states set through Robolectric's connectivity
 * shadow. A connected Wi-Fi active network counts as online. A connected Ethernet active network
 * with Wi-Fi and mobile both down counts as offline, and so does having no active network.
 */
package com.syvetix;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class LicenseCheckerTest {
    private static NetworkInfo network(int type, NetworkInfo.DetailedState state) {
        // Subtype 0 and always available; connected only when the state is CONNECTED, so the state
        // and the connected flag never disagree.
        return ShadowNetworkInfo.newInstance(state, type, 0, true, state == NetworkInfo.DetailedState.CONNECTED);
    }

    @Test
    public void onlineOnlyWhenTheActiveNetworkAndWifiOrMobileAreUp() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowConnectivityManager cm = shadowOf(
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        LicenseChecker checker = new LicenseChecker(context);

        cm.setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI, NetworkInfo.DetailedState.CONNECTED));
        assertTrue(checker.isOnline());

        cm.setActiveNetworkInfo(network(ConnectivityManager.TYPE_ETHERNET, NetworkInfo.DetailedState.CONNECTED));
        // Per-type entries for Wi-Fi and mobile, kept apart from the active network; both are down
        // here.
        cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                network(ConnectivityManager.TYPE_WIFI, NetworkInfo.DetailedState.DISCONNECTED));
        cm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE,
                network(ConnectivityManager.TYPE_MOBILE, NetworkInfo.DetailedState.DISCONNECTED));
        assertFalse(checker.isOnline());

        // A null active network is the no-connection case.
        cm.setActiveNetworkInfo(null);
        assertFalse(checker.isOnline());
    }
}
