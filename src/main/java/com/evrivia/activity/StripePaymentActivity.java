package com.evrivia.activity;

/**
 * The same checkout as {@link PayPalPaymentActivity}, paid with Stripe.
 */
public class StripePaymentActivity extends PayPalPaymentActivity {

    @Override
    protected String methodName() {
        return "Stripe";
    }
}
