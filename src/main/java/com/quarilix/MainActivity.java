package com.quarilix;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.razorpay.PaymentResultListener;

import util.SharedPrefs;

/**
 * The signed-in student's activity: it hosts HomeFragment and receives Razorpay's result. A
 * success is stored as paymentSuccess for HomeFragment.onResume to confirm.
 */
public class MainActivity extends AppCompatActivity implements PaymentResultListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {
        SharedPrefs.putString(this, "paymentSuccess", razorpayPaymentID);
    }

    @Override
    public void onPaymentError(int code, String response) {
        Toast.makeText(this, "Payment failed: " + response, Toast.LENGTH_LONG).show();
    }
}
