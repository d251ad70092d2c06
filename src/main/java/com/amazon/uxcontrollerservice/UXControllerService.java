/*
 * Runs UX event intents one at a time on a background handler thread. Each start intent is posted
 * to that thread and added to a queue that holds at most one intent per action. The head of the
 * queue goes to a controller from UXControllerFactory, and the controller reports completion
 * through UXControllerCallback. Completion removes the finished intent and then either dispatches
 * the next one or stops the service when the queue is empty. onCreate must build the thread,
 * handler and controller before any intent is posted.
 */
package com.amazon.uxcontrollerservice;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.util.Log;

import com.amazon.uxcontrollerservice.controllers.BaseUXController;
import com.amazon.uxcontrollerservice.controllers.UXControllerFactory;

import java.util.ArrayList;
import java.util.List;

public final class UXControllerService extends Service {

    private static final String TAG = UXControllerService.class.getName();
    private static final String LED_SERVICE_PACKAGE = "com.amazon.firetvledservice";
    private static final String HANDLER_THREAD_NAME = "UXCtrlServiceHandler";
    /**
     * Intents in arrival order, with at most one per action; the head is the one the controller is
     * currently handling.
     */
    private List<Intent> mRequestQueue;
    private HandlerThread mHandlerThread;
    private Handler mHandler;
    private BaseUXController mUXController;
    /**
     * The controller may call back on any thread; posting to mHandler keeps completion ordered
     * with incoming events on the single handler thread.
     */
    private UXControllerCallback mUXControllerCallback = new UXControllerCallback() {

        @Override
        public void onUXEventHandled(final Intent uxIntent) {
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    handleUXEventCompletion(uxIntent);
                }

            });

        }

    };

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate");
        mRequestQueue = new ArrayList<Intent>();
        mHandlerThread = new HandlerThread(HANDLER_THREAD_NAME);
        mHandlerThread.start();
        // The handler uses the background looper, so each posted Runnable runs one at a time, in
        // order, on that thread.
        mHandler = new Handler(mHandlerThread.getLooper());
        mUXController = UXControllerFactory.getController(this);
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        // quitSafely lets messages already due run and then stops the looper; work posted after
        // this point is dropped.
        mHandlerThread.quitSafely();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleIntent(intent);
        // Not sticky: if the process is killed, the service is not restarted and the pending queue
        // is lost.
        return START_NOT_STICKY;
    }

    private void handleIntent(final Intent uxIntent) {
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                handleIncomingEvent(uxIntent);
            }
        });
    }

    /**
     * Queues the incoming UX event unless one with the same action is already
     * queued, and hands it to the controller if nothing else is pending.
     *
     * @param uxIntent
     */
    private void handleIncomingEvent(final Intent uxIntent) {
        if (uxIntent != null && uxIntent.getAction() != null) {
            // Deduplication compares actions only, so a second intent with a queued action is
            // dropped even if its extras differ.
            if (isIntentPresent(uxIntent)) {
                Log.d(TAG, "Incoming event already present");
                return;
            }
            synchronized (mRequestQueue) {
                mRequestQueue.add(uxIntent);
                // A size of 1 after the add means the queue was empty and nothing is in flight;
                // otherwise the event waits for the completion of the one ahead of it.
                if (mRequestQueue.size() <= 1) {
                    mUXController.handleEvent(uxIntent, mUXControllerCallback);
                }
            }
        } else {
            Log.e(TAG, "Invalid incoming event");
        }
    }

    private void checkAndRemoveIntent(Intent uxIntent) {
        if (uxIntent != null && uxIntent.getAction() != null) {
            synchronized (mRequestQueue) {
                if (mRequestQueue.size() > 0) {
                    for (Intent i : mRequestQueue) {
                        // Actions are unique in the queue, so this removes the finished entry; the
                        // break is needed because the for-each iterator would throw on its next
                        // step after a removal.
                        if (i.getAction().equals(uxIntent.getAction())) {
                            mRequestQueue.remove(i);
                            break;
                        }
                    }
                } else {
                    Log.e(TAG, "Empty request queue");
                }
            }
        } else {
            Log.e(TAG, "checkAndRemoveIntent..Invalid incoming event");
        }
    }

    private void handleUXEventCompletion(Intent uxIntent) {
        checkAndRemoveIntent(uxIntent);
        synchronized (mRequestQueue) {
            // Example: with A in flight and B queued, A completing leaves [B] and B is dispatched;
            // B completing leaves the queue empty and the service stops itself.
            if (mRequestQueue.size() > 0) {
                mUXController.handleEvent(mRequestQueue.get(0), mUXControllerCallback);
            } else {
                stopSelf();
            }
        }
    }

    private boolean isIntentPresent(Intent currentIntent) {
        boolean isIntentPresent = false;
        synchronized (mRequestQueue) {
            if (mRequestQueue.size() > 0) {
                for (Intent i : mRequestQueue) {
                    if (i.getAction().equals(currentIntent.getAction())) {
                        isIntentPresent = true;
                        break;
                    }
                }
            }
        }
        return isIntentPresent;
    }

    public interface UXControllerCallback {

        /**
         * Call back method to mark the completion of UX intent
         *
         * @param uxIntent
         */
        public void onUXEventHandled(Intent uxIntent);
    }
}
