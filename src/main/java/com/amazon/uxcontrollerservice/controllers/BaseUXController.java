package com.amazon.uxcontrollerservice.controllers;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;

import com.amazon.uxcontrollerservice.HeadphoneJackWarningDialog;
import com.amazon.uxcontrollerservice.UXControllerService;
import com.amazon.uxcontrollerservice.Utility;

/**
 * Acts on one UX event by its action, then reports it handled so that the service runs the next
 * queued event.
 */
public class BaseUXController {

    private static final String TAG = BaseUXController.class.getName();
    private final Context mContext;

    BaseUXController(Context context) {
        mContext = context;
    }

    public void handleEvent(Intent uxIntent, UXControllerService.UXControllerCallback callback) {
        String action = uxIntent.getAction();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            Utility.showWifiWarningDialog(mContext);
        } else if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
            // The "state" extra is 1 when the headset is plugged in and 0 when it is unplugged.
            if (uxIntent.getIntExtra("state", 0) == 1) {
                mContext.startActivity(new Intent(mContext, HeadphoneJackWarningDialog.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        } else {
            Log.d(TAG, "Unhandled event: " + action);
        }
        callback.onUXEventHandled(uxIntent);
    }
}
