/*
 * Handles the reply to the login request. A successful HTTP response is parsed as JSON. If its
 * success flag is true, the code saves any data fields, sets the login flag and navigates to the
 * main activity; otherwise it shows the server's message in a snackbar. Parse errors, non-2xx
 * codes and failed calls all hide the loading indicator and show a generic server error toast.
 */
package ui.login;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.quarilix.R;
import com.quarilix.ui.auth.login.Login;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.ResponseBody;

import androidx.navigation.Navigation;

import util.SharedPrefs;
import util.ToastHelper;

import org.json.JSONObject;

public class LoginResponseCallback implements Callback<ResponseBody> {
  public final Login login;

  @Override
  public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
    String exceptionMsg = "";
    if (response.isSuccessful()) {
      try {
        String jsonBodyString = response.body().string();
        JSONObject jsonObject = new JSONObject(jsonBodyString);

        Log.d("Resp: ", "" + jsonObject);

        // getBoolean and getString throw when a key is missing, which sends control to the catch
        // block before the indicator is hidden.
        boolean success = jsonObject.getBoolean("success");
        String message = jsonObject.getString("message");
        login.binding.loadingIndicator.root.setVisibility(View.GONE);

        if (success) { // checking the login status
          if (jsonObject.has("data")) { // checking the json output key has data
            JSONObject data = jsonObject.optJSONObject("data");
            // optString returns an empty string for a missing key, so each preference is written
            // as a string.
            SharedPrefs.putString(login.getContext(), "login_id", "" + data.optString("login_id"));
            SharedPrefs.putString(login.getContext(), "course_id", "" + data.optString("course_id"));
            SharedPrefs.putString(login.getContext(), "batch", "" + data.optString("batch"));
            SharedPrefs.putString(login.getContext(), "student_name", "" + data.optString("student_name"));
          }
          SharedPreferences defaultsp = PreferenceManager.getDefaultSharedPreferences(login.getContext());
          SharedPreferences.Editor spEditor = defaultsp.edit();
          spEditor.putBoolean("login", true);
          // commit writes synchronously, so the flag is stored before navigation starts.
          spEditor.commit();
          Navigation.findNavController(login.binding.root)
                  .navigate(R.id.action_login_to_main_activity, null, null);
          // Returning here skips the shared error path below.
          return;
        } else {
          Snackbar.make(login.binding.loginIdInput, "" + message, Snackbar.LENGTH_LONG).show();
          return;
        }
      } catch (Exception e) {
        e.printStackTrace();
        exceptionMsg = "" + e.getMessage();
      }
    } else {
      // For example, a 500 response logs "500".
      exceptionMsg = "" + response.code();
    }
    Log.i("Resp Exc: ", exceptionMsg);
    login.binding.loadingIndicator.root.setVisibility(View.GONE);
    ToastHelper.show(login.binding.loginIdInput, "Something went wrong at server!");
  }

  public LoginResponseCallback(Login login) {
    this.login = login;
  }

  @Override
  public void onFailure(Call<ResponseBody> call, Throwable throwable) {
    Log.i("Resp onFailure: ", "" + throwable.getMessage());
    login.binding.loadingIndicator.root.setVisibility(View.GONE);
    ToastHelper.show(login.binding.loginIdInput, "Something went wrong at server!");
  }
}
