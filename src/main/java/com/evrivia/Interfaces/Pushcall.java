/*
 * Single-method callback, Call, taking nothing and returning nothing.
 */
package com.evrivia.Interfaces;

public interface Pushcall {
        public  void Call();
}
