/*
 * Declares the permission name constant used by this package.
 */
package com.amazon.uxcontrollerservice;

public final class Manifest
{
  public static final class permission
  {
    public static final String UX_CONTROLLER = "com.amazon.device.permission.UX_CONTROLLER";
  }
}
