/*
 * Opens the warning activities the service starts and checks their dialog text and buttons through
 * Robolectric's latest-dialog shadow. The host wording comes from the hostdevice.* system
 * properties. HostDeviceInfo reads these on every call, so a test can change them between
 * openings.
 */
package com.amazon.uxcontrollerservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WarningDialogTest {

    private UXControllerService mService;

    @Before
    public void setUp() {
        // 2437 makes a connectivity event start the Wi-Fi warning.
        Start.connectWifi(2437);
        mService = Robolectric.buildService(UXControllerService.class).create().get();
    }

    @After
    public void tearDown() {
        // System properties are JVM-wide, so leftovers would change the wording other tests see.
        System.clearProperty("hostdevice.stick");
        System.clearProperty("hostdevice.ethernet");
    }

    private Activity open(String action) {
        Start.deliver(mService, action, 1);
        // Expects the delivery to have started an activity; Start.open throws a
        // NullPointerException when none was started.
        return Start.open(Start.nextStartedActivity());
    }

    private static String message() {
        // Reads the dialog shown most recently, so call it after the activity whose text is wanted
        // has been opened.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void wifiWarningNamesTheHostWithTheEthernetOrTheNoEthernetText() {
        // Set before the activity is opened and its dialog built.
        System.setProperty("hostdevice.stick", "true");
        System.setProperty("hostdevice.ethernet", "true");
        open(ConnectivityManager.CONNECTIVITY_ACTION);
        assertTrue(message().startsWith("Your Fire TV Stick is"));
        assertTrue(message().contains("Ethernet"));

        System.setProperty("hostdevice.stick", "false");
        System.setProperty("hostdevice.ethernet", "false");
        // A second delivery opens a new activity, whose dialog becomes the latest one that
        // message() reads.
        open(ConnectivityManager.CONNECTIVITY_ACTION);
        assertTrue(message().startsWith("Your Fire TV is"));
        assertFalse(message().contains("Ethernet"));
    }

    @Test
    public void doNotShowStoresTheChoiceAndCloses() {
        Activity activity = open(ConnectivityManager.CONNECTIVITY_ACTION);
        // On the Wi-Fi warning the positive button is the do-not-show choice; the next
        // connectivity event then starts nothing.
        Start.press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());

        Start.deliver(mService, ConnectivityManager.CONNECTIVITY_ACTION, 1);
        assertNull(Start.nextStartedActivity());
    }

    @Test
    public void okClosesTheWifiWarningAndLeavesItOn() {
        Activity activity = open(ConnectivityManager.CONNECTIVITY_ACTION);
        // The negative button only closes the dialog, so the next connectivity event starts the
        // warning again.
        Start.press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());

        Start.deliver(mService, ConnectivityManager.CONNECTIVITY_ACTION, 1);
        assertEquals(HeadsetWarningDialog.class.getName(), Start.nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void headphoneWarningShowsItsTextAndOkCloses() {
        Activity activity = open(Intent.ACTION_HEADSET_PLUG);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Headphones plugged in", shadowOf(dialog).getTitle().toString());
        assertTrue(message().startsWith("Sound now plays through the headphones"));

        // On the headphone warning the positive button is the one that closes it.
        Start.press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }
}
