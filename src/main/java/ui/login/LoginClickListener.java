package ui.login;

import android.view.View;
import android.widget.RelativeLayout;

import com.quarilix.ui.auth.login.Login;

import app.net.adapter.RestClient;

import converter.JsonConverterFactory;

import util.ToastHelper;

/**
 * Mode 0 goes back; any other mode submits the login id.
 */
public final class LoginClickListener implements View.OnClickListener {
  public final int mode;
  public final Login login;

  @Override
  public final void onClick(View view) {
    switch (mode) {
      case 0:
        login.l().onBackPressed();
        break;
      default:
        final String loginId = login.binding.loginIdInput.getText().toString();
        // Only an exactly empty string is rejected; spaces pass.
        if (loginId.equals("")) {
          ToastHelper.show(login.binding.loginIdInput, "Please enter login id");
        } else {
          ((RelativeLayout)login.binding.loadingIndicator.root).setVisibility(View.VISIBLE);

          // A new client is built on every click.
          final RestClient.Builder builder = new RestClient.Builder();
          builder.baseUrl("https://ims.example/api/");

          final JsonConverterFactory converterFactory = JsonConverterFactory.create();
          builder.converterFactories.add(converterFactory);

          // login process
          builder.build()
                  .create(Login.LoginApi.class)
                  .login(loginId)
                  .enqueue(new LoginResponseCallback(login));
        }
    }
  }

  public LoginClickListener(Login login, int i) {
    mode = i;
    this.login = login;
  }
}
