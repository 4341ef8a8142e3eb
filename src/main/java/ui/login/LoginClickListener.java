/*
 * Click handler for the login screen. Mode 0 goes back. Any other mode reads the login id, shows
 * the loading indicator and posts the id to the login endpoint through Retrofit, and
 * LoginResponseCallback handles the reply.
 */
package ui.login;

import android.view.View;

import com.quarilix.ui.auth.login.Login;

import retrofit2.Retrofit;

import retrofit2.converter.gson.GsonConverterFactory;

import util.ToastHelper;

public final class LoginClickListener implements View.OnClickListener {
  public final int mode;
  public final Login login;

  @Override
  public final void onClick(View view) {
    switch (mode) {
      case 0:
        login.getActivity().onBackPressed();
        break;
      default:
        final String loginId = login.binding.loginIdInput.getText().toString();
        // An empty id only shows a message, so no request is sent and the indicator is not shown.
        if (loginId.equals("")) {
          ToastHelper.show(login.binding.loginIdInput, "Please enter login id");
        } else {
          login.binding.loadingIndicator.root.setVisibility(View.VISIBLE);

          final Retrofit.Builder builder = new Retrofit.Builder();
          // The api.url system property overrides the default base URL.
          builder.baseUrl(System.getProperty("api.url", "https://ims.example/api/"));

          final GsonConverterFactory converterFactory = GsonConverterFactory.create();
          builder.addConverterFactory(converterFactory);

          // login process
          builder.build()
                  .create(Login.LoginApi.class)
                  .login(loginId)
                  .enqueue(new LoginResponseCallback(login));
        }
    }
  }

  public LoginClickListener(Login login, int mode) {
    this.mode = mode;
    this.login = login;
  }
}
