package com.evrivia;

/**
 * Empty class with no fields or methods; it carries no state.
 */
public class DataBindingInfo {
}
