/*
 * Single-method callback with no arguments or result; implementers define its effect.
 */
package com.evrivia.Interfaces;

public interface NotifyList {


    public void notifyList();

}
