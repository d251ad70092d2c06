/*
 * Warns that Wi-Fi performance is poor, and lets the user either acknowledge the warning or turn
 * it off for good. The message depends on whether the host supports Ethernet, and its
 * "{host_name}" placeholder is filled in through Utility.withHostName. Choosing "do not show"
 * stores the opt-out preference that Utility.showWifiWarningDialog checks before launching this
 * activity. Every way out of the dialog finishes the activity.
 */
package com.amazon.uxcontrollerservice;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;

import com.amazon.uxcontroller.HostDeviceInfo;

public final class HeadsetWarningDialog extends Activity implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener,
        DialogInterface.OnShowListener {
    private AlertDialog mAlertDialog;

    private boolean supportsEthernet() {
        return HostDeviceInfo.getInstance().supportsEthernet();
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        int messageID;

        // Only Ethernet-capable hosts get the message variant that has its own string; others get
        // the no_ethernet text.
        if (supportsEthernet()) {
            messageID = com.amazon.uxcontrollerservice.R.string.wifi_performance_warning_message;
        } else {
            messageID = com.amazon.uxcontrollerservice.R.string.wifi_performance_warning_message_no_ethernet;
        }

        mAlertDialog = new AlertDialog.Builder(this)
                .setTitle(getString(com.amazon.uxcontrollerservice.R.string.wifi_performance_warning_label))
                .setMessage(Utility.withHostName(this, getString(messageID)))
                .setPositiveButton(getString(com.amazon.uxcontrollerservice.R.string.button_do_not_show), this)
                .setNegativeButton(getString(android.R.string.ok), this)
                .setOnCancelListener(this)
                .create();

        mAlertDialog.setOnShowListener(this);

        mAlertDialog.show();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling does not store the opt-out, so the warning can appear again.
        finish();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the "do not show" button writes the preference; OK just closes.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            Utility.setWifiWarningDialogPref(this);
        }
        finish();
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Set focus to the "OK" button
        Button okButton = mAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        okButton.requestFocus();
    }
}
