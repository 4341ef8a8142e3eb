package home.listeners;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.quarilix.ui.home.HomeFragment;

import app.net.adapter.a0_2;
import app.net.adapter.b_2;
import app.net.adapter.d_2;

import util.SharedPrefs;

import org.json.JSONObject;

import t6.h0_2;

/**
 * Handles the createOrder reply. A parsed body hides the progress and starts payment, and every
 * other outcome is only logged.
 */
public class PaymentOrderCallback implements d_2<h0_2> {

    public final HomeFragment fragment;

    public PaymentOrderCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(b_2<h0_2> call, Throwable error) {
        Log.i("Resp onFailure: ", "" + error.getMessage());
    }

    @Override
    public void b(b_2<h0_2> call, a0_2<h0_2> response) {
        String message = "";
        if (response.c()) {

            try {
                String body = response.b.k();
                JSONObject resp = new JSONObject(body);
                Log.d("Resp: ", "" + resp);
                // These throw when the key is missing or has another type, which ends in the catch
                // and skips payment.
                boolean success = resp.getBoolean("success");
                String message1 = resp.getString("message");

                ((RelativeLayout) fragment.binding.progressLayout.rootView).setVisibility(View.GONE);
                // optString gives "" when the order id is absent, and that empty id is still
                // passed on.
                fragment.startPayment(resp.optString("razorpay_order_id"),
                        SharedPrefs.getString(fragment.context, "medical_fee"));
                return;

            } catch (Exception e) {
                e.printStackTrace();
                message = "" + e.getMessage();
            }
        } else {
            message = "" + response.a.c;
        }
        Log.i("Resp Exc: ", message);
    }
}
