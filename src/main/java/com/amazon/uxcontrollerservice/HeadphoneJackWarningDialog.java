/*
 * Shows an OK-only warning dialog about the headphone jack, with its title and message taken from
 * string resources, and finishes the activity when the dialog is dismissed. The activity acts as
 * the dialog's click, cancel and show listener, so every way out of the dialog ends the activity.
 */
package com.amazon.uxcontrollerservice;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;

public final class HeadphoneJackWarningDialog extends Activity implements DialogInterface.OnCancelListener,
        DialogInterface.OnClickListener, DialogInterface.OnShowListener {
    /**
     * Built in onCreate and read again in onShow to find the OK button.
     */
    private AlertDialog mAlertDialog;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        mAlertDialog = new AlertDialog.Builder(this)
                .setTitle(getString(com.amazon.uxcontrollerservice.R.string.wifi_headphone_warning_label))
                .setMessage(getString(com.amazon.uxcontrollerservice.R.string.wifi_headphone_warning_message))
                .setPositiveButton(getString(android.R.string.ok), this)
                .setCancelable(true)
                .setOnCancelListener(this)
                .create();

        // Dialog buttons exist only once the dialog is shown, so focusing OK has to wait for this
        // show callback.
        mAlertDialog.setOnShowListener(this);

        mAlertDialog.show();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Back or an outside touch cancels the dialog; finishing stops an empty activity from
        // staying on screen.
        finish();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        finish();
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Set focus to the "OK" button.
        Button okButton = mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        okButton.requestFocus();
    }
}
