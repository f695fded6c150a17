/*
 * Integer ids for bindable variables; the binding mapper maps them back to names.
 */
package com.evrivia;

public class BR {
  public static final int _all = 0;

  public static final int notification = 2;

  public static final int notificationAdapter = 1;
}
