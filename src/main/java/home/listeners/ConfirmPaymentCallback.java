/*
 * Handles the reply to a payment-confirmation request made from HomeFragment. A 2xx status whose
 * JSON body has success true hides the loading overlay and passes control to
 * fragment.submitMedicalDate. A body with success false hides the overlay and toasts the server's
 * message. Transport failures, non-2xx statuses and bodies that cannot be parsed all hide the
 * overlay and show one generic toast.
 */
package home.listeners;

import android.util.Log;
import android.view.View;

import com.quarilix.ui.home.HomeFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

import okhttp3.ResponseBody;

import util.ToastHelper;

/**
 * On a parsed reply, hides the progress and calls submitMedicalDate when the payment was
 * confirmed. Other outcomes hide the progress and show a message.
 */
public class ConfirmPaymentCallback implements Callback<ResponseBody> {

    public final HomeFragment fragment;

    public ConfirmPaymentCallback(HomeFragment fragment) {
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
        String message = "";
        if (response.isSuccessful()) {

            try {
                // string() consumes the body. A null body throws here, so the catch below handles
                // it and the generic toast is shown.
                String body = response.body().string();
                JSONObject resp = new JSONObject(body);
                Log.d("Resp: ", "" + resp);
                // Both keys must be present with these types, or the catch skips
                // submitMedicalDate.
                boolean success = resp.getBoolean("success");
                String serverMessage = resp.getString("message");

                // The overlay is hidden before the branch, so it is gone after both the success
                // and refusal outcomes.
                fragment.binding.loadingBinding.root.setVisibility(View.GONE);

                if (!success) {
                    ToastHelper.show(fragment.binding.container, serverMessage);
                    return;
                }
                // An exception thrown inside submitMedicalDate is caught below too, so the generic
                // toast still appears.
                fragment.submitMedicalDate();

                return;

            } catch (Exception e) {
                e.printStackTrace();
                message = "" + e.getMessage();
            }
        } else {
            // Only the status code, for example "500", reaches the log. The user sees the same
            // generic text as for a parse error.
            message = "" + response.code();
        }
        Log.i("Resp Exc: ", message);
        fragment.binding.loadingBinding.root.setVisibility(View.GONE);
        ToastHelper.show(fragment.binding.container, "Something went wrong at server!");

    }
}
