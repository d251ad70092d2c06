/*
 * Helpers for the Wi-Fi performance warning. showWifiWarningDialog launches HeadsetWarningDialog
 * when the device is connected over Wi-Fi in the 2.4 GHz band and the user has not opted out.
 * setWifiWarningDialogPref records that opt-out as one boolean in private shared preferences.
 * withHostName fills the host's display name into dialog text.
 */
package com.amazon.uxcontrollerservice;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.amazon.uxcontroller.HostDeviceInfo;

import java.util.List;

public final class Utility {
    private static final String TAG = "UXControllerUtility";

    private static final String PREFS_NAME = "UXControllerPrefs";
    private static final String PREF_SHOW_WIFI_PERF_WARNING = "showWifiPerfWarning";
    /**
     * Inclusive bounds in MHz for the 2.4 GHz band that triggers the warning.
     */
    private static int WIFI_PERFORMANCE_WARNING_FREQUENCY_RANGE_LOW = 2400; // MHz
    private static int WIFI_PERFORMANCE_WARNING_FREQUENCY_RANGE_HIGH = 2499; // MHz

    private static final WifiManager getWifiManager(Context context) {
        return (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    private static final ConnectivityManager getConnectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private static final NetworkInfo getActiveNetworkInfo(Context context) {
        return getConnectivityManager(context).getActiveNetworkInfo();
    }

    public static void showWifiWarningDialog(Context context) {
        // Defaults to true, so the warning can show until the "do not show" choice stores false.
        boolean showWarningDialog = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(
                PREF_SHOW_WIFI_PERF_WARNING, true);

        Log.d(TAG, "showWifiWarningDialog invoked..showWarningDialog:" + showWarningDialog);

        if (showWarningDialog == true) {
            // Gets the current network information of what we have connected to.
            NetworkInfo activeNetInfo = Utility.getActiveNetworkInfo(context);

            // Returns without action unless the active network is connected Wi-Fi; Ethernet or no
            // connection shows nothing.
            if (activeNetInfo != null && activeNetInfo.isConnected()
                    && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                // On to ahem, Wi-Fi.

                WifiManager wifiMgr = Utility.getWifiManager(context);

                // Try and determine the frequency we are connected to
                WifiInfo info = wifiMgr.getConnectionInfo();
                if (info != null) {
                    String activeBSSID = info.getBSSID();
                    // The band comes from matching the connected BSSID against the last scan
                    // results; if the access point is missing from those results, no dialog
                    // appears.
                    List<ScanResult> results = wifiMgr.getScanResults();
                    for (ScanResult r : results) {
                        if (activeBSSID.equals(r.BSSID) == false) {
                            // Not the connected network.
                            continue;
                        }

                        // If frequency indicates we are using 2.4Ghz, display the warning.
                        int freq = r.frequency;
                        // Example: an access point at 2437 MHz falls inside 2400–2499 and triggers
                        // the dialog, while one at 5180 MHz does not.
                        if (freq >= WIFI_PERFORMANCE_WARNING_FREQUENCY_RANGE_LOW
                                && freq <= WIFI_PERFORMANCE_WARNING_FREQUENCY_RANGE_HIGH) {
                            Log.d(TAG, "Invoking the warning dialog activity");
                            // NEW_TASK is required because the context here may be a service
                            // rather than an activity.
                            Intent warningDialogArg = new Intent(context, HeadsetWarningDialog.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(warningDialogArg);
                        }
                        // Stops at the first result whose BSSID matches, whether or not its band
                        // triggered the dialog.
                        break;
                    }
                }
            }
        }
    }

    public static void setWifiWarningDialogPref(Context context) {
        // apply() writes asynchronously; later calls to showWifiWarningDialog read false and
        // return early.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(PREF_SHOW_WIFI_PERF_WARNING, false).apply();
    }

    public static String withHostName(Context context, String message) {
        String hostname = HostDeviceInfo.getInstance().isStick() ?
                context.getString(R.string.host_name_fire_tv_stick)
                : context.getString(R.string.host_name_fire_tv);
        // replaceAll takes a regex, so the braces are escaped; every literal "{host_name}" in the
        // message becomes the stick or non-stick host name.
        return message.replaceAll("\\{host_name\\}", hostname);
    }
}
