/*
 * Asks the system ConnectivityManager for the active network. A null NetworkInfo, meaning no
 * active network, counts as offline just like a network that is not connected.
 */
package com.mivotia.fortnite.StaticDataUtils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkStatus {
    /** True when the active network is connected. */
    public static boolean getConnectivityStatus(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
