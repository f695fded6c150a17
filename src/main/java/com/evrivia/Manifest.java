package com.evrivia;

public final class Manifest  {
   public static final class permission {
    /**
     * Permission name, prefixed with the com.evrivia package name.
     */
    public static final String C2D_MESSAGE="com.evrivia.permission.C2D_MESSAGE";
  }
}
