/*
 * Reports whether the system currently lists an active network.
 */
package com.melrarix.trucktraders.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetConnection {
    public static boolean checkConnection(Context context) {
        final ConnectivityManager conn =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns true whenever an active network exists; no server is contacted.
        final NetworkInfo networkInfo = conn.getActiveNetworkInfo();
        return networkInfo != null;
    }
}
