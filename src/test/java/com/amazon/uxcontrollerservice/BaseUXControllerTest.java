/*
 * Checks which warning activity the service starts for each kind of event. Each test delivers
 * intents through Start.deliver and takes started activities one at a time, starting from a
 * freshly created service. Wi-Fi tests set up the network first.
 */
package com.amazon.uxcontrollerservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseUXControllerTest {

    private UXControllerService mService;

    @Before
    public void setUp() {
        mService = Robolectric.buildService(UXControllerService.class).create().get();
    }

    @Test
    public void wifiOn2437MHzOpensTheWarningAndOn5180MHzNothing() {
        Start.connectWifi(2437);
        Start.deliver(mService, ConnectivityManager.CONNECTIVITY_ACTION, 1);
        assertEquals(HeadsetWarningDialog.class.getName(), Start.nextStartedActivity().getComponent().getClassName());

        // connectWifi replaces the single scan entry, so the same connected network now reports
        // 5180 instead of 2437.
        Start.connectWifi(5180);
        Start.deliver(mService, ConnectivityManager.CONNECTIVITY_ACTION, 1);
        assertNull(Start.nextStartedActivity());
    }

    @Test
    public void aNetworkOtherThanWifiOpensNothing() {
        // This test never calls connectWifi, so the active network is Robolectric's default rather
        // than a Wi-Fi one.
        Start.deliver(mService, ConnectivityManager.CONNECTIVITY_ACTION, 1);

        assertNull(Start.nextStartedActivity());
    }

    @Test
    public void headsetPluggedInOpensTheHeadphoneWarningAndUnpluggedNothing() {
        Start.deliver(mService, Intent.ACTION_HEADSET_PLUG, 1);
        assertEquals(HeadphoneJackWarningDialog.class.getName(),
                Start.nextStartedActivity().getComponent().getClassName());

        // State 0 means unplugged, which BaseUXController skips.
        Start.deliver(mService, Intent.ACTION_HEADSET_PLUG, 0);
        assertNull(Start.nextStartedActivity());
    }

    @Test
    public void anOtherActionOpensNothingAndIsStillReportedDone() {
        // ACTION_SCREEN_ON reaches BaseUXController's logging branch, which still reports the
        // event handled, so the service is expected to stop itself.
        Start.deliver(mService, Intent.ACTION_SCREEN_ON, 1);

        assertNull(Start.nextStartedActivity());
        assertTrue(shadowOf(mService).isStoppedBySelf());
    }
}
