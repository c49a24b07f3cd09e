/*
 * Reports whether the device has a connected active network. It returns false when the
 * connectivity service is missing or no network is active.
 */
package com.zenrenix.socialapp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkAvailability
{
    public static boolean checkNetworkStatus(Context context)
    {
        ConnectivityManager connectivityManager;
        NetworkInfo info = null;
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null)
        {
            info = connectivityManager.getActiveNetworkInfo();
        }
        // The result reflects only the device's connection state, not whether the server can be
        // reached.
        return info != null && info.isConnected();
    }
}
