package home.listeners;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.quarilix.ui.home.HomeFragment;

import app.net.adapter.a0_2;
import app.net.adapter.b_2;
import app.net.adapter.d_2;

import org.json.JSONObject;

import t6.h0_2;

/**
 * On a parsed reply, hides the progress and calls submitMedicalDate. Other outcomes are only
 * logged.
 */
public class RefreshCallback implements d_2<h0_2> {

    public final HomeFragment fragment;

    public RefreshCallback(HomeFragment fragment) {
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
                // Both keys must be present with these types, or the catch skips
                // submitMedicalDate.
                boolean success = resp.getBoolean("success");
                String message1 = resp.getString("message");

                ((RelativeLayout) fragment.binding.progressLayout.rootView).setVisibility(View.GONE);

                fragment.submitMedicalDate();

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
