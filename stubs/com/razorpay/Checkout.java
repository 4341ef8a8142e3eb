/*
 * Stand-in for Razorpay's Checkout (a payment service that can't be had here). No payment can be
 * taken, so open always answers unpaid through the activity's PaymentResultListener.onPaymentError.
 */
package com.razorpay;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

public class Checkout {

    /** Razorpay's code for a payment that was not completed. */
    public static final int PAYMENT_CANCELED = 0;

    public static void preload(Context context) {
    }

    public void setKeyID(String keyId) {
    }

    public void setFullScreenDisable(boolean disable) {
    }

    public void open(Activity activity, JSONObject options) {
        if (activity instanceof PaymentResultListener) {
            ((PaymentResultListener) activity).onPaymentError(PAYMENT_CANCELED, "Payment cancelled");
        }
    }
}
