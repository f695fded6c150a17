/*
 * Fixed settings for a payment request: an environment code, the accepted network and method
 * codes, the shipping countries, the currency and the gateway tokenization name with its key-value
 * parameters. All fields are static and final, and the private constructor means no instance is
 * ever made.
 */
package com.evrivia.googlepay;

import android.util.Pair;

import java.util.Arrays;
import java.util.List;

/** Contains the required constants */
public class Constants {
  public static final int PAYMENTS_ENVIRONMENT = 3;

  // Supported networks
  public static final List<Integer> SUPPORTED_NETWORKS =
      Arrays.asList(1, 2, 5, 4);

  // Supported Methods
  public static final List<Integer> SUPPORTED_METHODS =
      Arrays.asList(1, 2);

  // Supported Shipping Countries
  public static final List<String> SHIPPING_SUPPORTED_COUNTRIES =
      Arrays.asList(
          "US", "GB"
      );

  public static final String CURRENCY_CODE = "USD";

  // Gateway/ Tokenization Parameters
  public static final String DIRECT_TOKENIZATION_PUBLIC_KEY = "Stripe";
  public static final String GATEWAY_TOKENIZATION_NAME = "stripe";
  /**
   * Each pair is a parameter name and value sent to the gateway named above.
   */
  public static final List<Pair<String, String>> GATEWAY_TOKENIZATION_PARAMETERS =
      Arrays.asList(
          Pair.create("stripe:version", "5.0.0"),
          Pair.create("stripe:publishableKey", "YOUR_STRIPE_PUBLISHABLE_KEY"));

  // Disable constructor
  private Constants() {}
}
