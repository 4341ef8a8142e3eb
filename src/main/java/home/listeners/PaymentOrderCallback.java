/*
 * Retrofit callback for the payment order request that HomeClickListener sends. It parses the
 * reply with org.json and hands any returned order id, with the stored medical_fee, to
 * HomeFragment.startPayment.
 */
package home.listeners;

import android.util.Log;
import android.view.View;

import com.quarilix.ui.home.HomeFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.SharedPrefs;
import util.ToastHelper;

import org.json.JSONObject;

import okhttp3.ResponseBody;

/**
 * Handles the createPayment reply. A parsed body hides the progress and starts payment when the
 * order was made; every other outcome hides the progress and shows a message.
 */
public class PaymentOrderCallback implements Callback<ResponseBody> {

    public final HomeFragment fragment;

    public PaymentOrderCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable error) {
        Log.i("Resp onFailure: ", "" + error.getMessage());
        fragment.binding.loadingBinding.root.setVisibility(View.GONE);
        ToastHelper.show(fragment.binding.container, "Something went wrong at server!");
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Collects the error detail for the log only; the user sees the same generic message in
        // every failing case.
        String message = "";
        if (response.isSuccessful()) {

            try {
                String body = response.body().string();
                JSONObject resp = new JSONObject(body);
                Log.d("Resp: ", "" + resp);
                // getBoolean and getString throw when success or message is missing, which sends
                // control to the catch and the generic toast.
                boolean success = resp.getBoolean("success");
                String serverMessage = resp.getString("message");

                fragment.binding.loadingBinding.root.setVisibility(View.GONE);
                // optString gives "" when the order id is absent: no order, so no payment.
                if (!success || resp.optString("razorpay_order_id").isEmpty()) {
                    ToastHelper.show(fragment.binding.container, serverMessage);
                    return;
                }
                // The fee is read from SharedPrefs at this point, not taken from the reply.
                fragment.startPayment(resp.optString("razorpay_order_id"),
                        SharedPrefs.getString(fragment.context, "medical_fee"));
                return;

            } catch (Exception e) {
                e.printStackTrace();
                message = "" + e.getMessage();
            }
        } else {
            // For a non-2xx reply, only the status code is logged.
            message = "" + response.code();
        }
        Log.i("Resp Exc: ", message);
        fragment.binding.loadingBinding.root.setVisibility(View.GONE);
        ToastHelper.show(fragment.binding.container, "Something went wrong at server!");
    }
}
