/*
 * Tests the service's queue. Events are expected to run in arrival order on its handler thread,
 * and a repeated action already waiting to be dropped. An intent with no action should start
 * nothing, and destroying the service should end its thread. Pausing the handler looper lets
 * several intents pile up before any runs.
 */
package com.amazon.uxcontrollerservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UXControllerServiceTest {

    private UXControllerService mService;
    private Looper mLooper;

    @Before
    public void setUp() {
        // At 2437 a connectivity event is expected to open HeadsetWarningDialog, as
        // BaseUXControllerTest checks.
        Start.connectWifi(2437);
        mService = Robolectric.buildService(UXControllerService.class).create().get();
        mLooper = Start.handlerLooper(mService);
    }

    @Test
    public void queuedEventsOfTwoActionsRunInOrderThenTheServiceStops() {
        // Paused, so both intents wait in the queue and neither is handled before the idle below.
        shadowOf(mLooper).pause();
        mService.onStartCommand(new Intent(ConnectivityManager.CONNECTIVITY_ACTION), 0, 1);
        mService.onStartCommand(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1), 0, 2);
        // The service must not stop while events are still queued.
        assertFalse(shadowOf(mService).isStoppedBySelf());

        shadowOf(mLooper).idle();

        // The most recently started activity comes first.
        assertEquals(HeadphoneJackWarningDialog.class.getName(),
                Start.nextStartedActivity().getComponent().getClassName());
        assertEquals(HeadsetWarningDialog.class.getName(), Start.nextStartedActivity().getComponent().getClassName());
        assertTrue(shadowOf(mService).isStoppedBySelf());
    }

    @Test
    public void destroyingTheServiceEndsItsHandlerThread() throws InterruptedException {
        // Taken before onDestroy, while the looper still gives its thread.
        Thread thread = mLooper.getThread();
        mService.onDestroy();

        // Bounded at 5000 ms, so a thread that never quits fails the test instead of hanging it.
        thread.join(5000);
        assertFalse(thread.isAlive());
    }

    @Test
    public void anIntentWhoseActionIsAlreadyQueuedIsDropped() {
        shadowOf(mLooper).pause();
        mService.onStartCommand(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1), 0, 1);
        // Arrives while the first plug event is still queued, so only one warning is expected.
        mService.onStartCommand(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1), 0, 2);
        shadowOf(mLooper).idle();

        assertEquals(HeadphoneJackWarningDialog.class.getName(),
                Start.nextStartedActivity().getComponent().getClassName());
        assertNull(Start.nextStartedActivity());
    }

    @Test
    public void anIntentWithNoActionIsDropped() {
        Start.deliver(mService, null, 1);

        assertNull(Start.nextStartedActivity());
        // With no action the event is not expected to be reported handled, so the service keeps
        // running.
        assertFalse(shadowOf(mService).isStoppedBySelf());
    }
}
