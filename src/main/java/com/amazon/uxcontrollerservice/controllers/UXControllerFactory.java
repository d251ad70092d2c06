package com.amazon.uxcontrollerservice.controllers;

import android.content.Context;

/**
 * Creates the controller that UXControllerService hands its UX events to.
 */
public final class UXControllerFactory {

    public static BaseUXController getController(Context context) {
        return new BaseUXController(context);
    }
}
