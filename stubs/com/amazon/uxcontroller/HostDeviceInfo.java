/*
 * Stand-in for the device: the host device's own library, which tells about the device that the app
 * runs on, is not to be had here. It answers from the Java system properties hostdevice.stick and
 * hostdevice.ethernet, false when unset.
 */
package com.amazon.uxcontroller;

public final class HostDeviceInfo {

    private static final HostDeviceInfo INSTANCE = new HostDeviceInfo();

    public static HostDeviceInfo getInstance() {
        return INSTANCE;
    }

    public boolean isStick() {
        return Boolean.getBoolean("hostdevice.stick");
    }

    public boolean supportsEthernet() {
        return Boolean.getBoolean("hostdevice.ethernet");
    }
}
