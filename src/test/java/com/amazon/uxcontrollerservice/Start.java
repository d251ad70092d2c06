/*
 * The static helpers are shared with the other tests. connectWifi shapes the network and deliver
 * runs an intent through the service's handler thread. open and press drive the activity and
 * dialog that result. start() only reads its settings from system properties: wifi.frequency,
 * ux.events, headset.state and press. It writes everything it observes to standard output.
 */
package com.amazon.uxcontrollerservice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.HandlerThread;
import android.os.Looper;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * Starts the app in Robolectric, which does the host's part that Android does on a device: it
 * delivers the events of -Dux.events to UXControllerService and opens the activities that the
 * service starts. See README.md. Surefire's default patterns leave it out of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    private static final String BSSID = "02:00:00:00:00:01";

    @Test
    public void start() {
        // Sends android.util.Log output, such as the controller's unhandled-event line, to the
        // console.
        ShadowLog.stream = System.out;
        // Wi-Fi is set before the service is built and before any event is delivered; without
        // wifi.frequency the default network stays.
        String frequency = System.getProperty("wifi.frequency");
        if (frequency != null) {
            connectWifi(Integer.parseInt(frequency));
        }
        UXControllerService service = Robolectric.buildService(UXControllerService.class).create().get();
        String press = System.getProperty("press");
        // The limit -1 keeps empty entries, so "a,,b" or a trailing comma delivers an intent with
        // no action.
        for (String action : System.getProperty("ux.events").split(",", -1)) {
            System.out.println("Event: " + (action.isEmpty() ? "(no action)" : action));
            // Integer.getInteger falls back to 1 when headset.state is unset or not a number;
            // every event gets the same state.
            deliver(service, action.isEmpty() ? null : action, Integer.getInteger("headset.state", 1));
            Intent started;
            // Each call removes one started intent, so the loop ends once every activity this
            // event started has been opened.
            while ((started = nextStartedActivity()) != null) {
                System.out.println("Started: " + started.getComponent().getClassName());
                Activity activity = open(started);
                // The activity just set up is expected to have shown a dialog, and the latest one
                // is taken as its dialog.
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                System.out.println("Title: " + shadowOf(dialog).getTitle());
                System.out.println("Message: " + shadowOf(dialog).getMessage());
                System.out.println("Positive button: " + label(dialog, DialogInterface.BUTTON_POSITIVE));
                System.out.println("Negative button: " + label(dialog, DialogInterface.BUTTON_NEGATIVE));
                if (press != null) {
                    // Any value other than "positive" presses the negative button.
                    press(dialog, "positive".equals(press) ? DialogInterface.BUTTON_POSITIVE
                            : DialogInterface.BUTTON_NEGATIVE);
                    System.out.println("Pressed " + press + ", finished: " + activity.isFinishing());
                }
            }
        }
        System.out.println("Service stopped itself: " + shadowOf(service).isStoppedBySelf());
    }

    /** Makes the device's network a connected Wi-Fi whose BSSID the scan lists at the frequency. */
    static void connectWifi(int frequency) {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiManager wifi = RuntimeEnvironment.getApplication().getSystemService(WifiManager.class);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setBSSID(BSSID);
        shadowOf(wifi).setConnectionInfo(info);
        ScanResult result = new ScanResult();
        result.BSSID = BSSID;
        result.frequency = frequency;
        shadowOf(wifi).setScanResults(List.of(result));
    }

    /** Delivers an intent to the service, then waits until its handler thread has run what it queued. */
    static void deliver(UXControllerService service, String action, int headsetState) {
        // Flags 0 and start id 1 are passed for every delivery.
        service.onStartCommand(new Intent(action).putExtra("state", headsetState), 0, 1);
        // Idling runs what onStartCommand queued on the handler thread, so the caller sees started
        // activities right after this returns.
        shadowOf(handlerLooper(service)).idle();
    }

    static Looper handlerLooper(UXControllerService service) {
        // Reads the service's private mHandlerThread by reflection; renaming that field breaks
        // every caller.
        return ((HandlerThread) ReflectionHelpers.getField(service, "mHandlerThread")).getLooper();
    }

    static Intent nextStartedActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    static Activity open(Intent started) {
        try {
            Class<? extends Activity> activity = (Class<? extends Activity>) Class.forName(started.getComponent().getClassName());
            // setup() takes the activity through create, start and resume before returning it.
            return Robolectric.buildActivity(activity, started).setup().get();
        } catch (ClassNotFoundException e) {
            // Wraps the checked exception so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    private static CharSequence label(AlertDialog dialog, int which) {
        Button button = dialog.getButton(which);
        // A button the dialog keeps hidden prints as "(none)".
        return button.getVisibility() == Button.VISIBLE ? button.getText() : "(none)";
    }

    static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Runs the click's posted work on the main looper, so dismissal and finishing are visible
        // to the caller.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
