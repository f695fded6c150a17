/*
 * Declares a public class with no members or behaviour.
 */
package com.evrivia.adapter;

public class AcceptedAdapter  {
}
