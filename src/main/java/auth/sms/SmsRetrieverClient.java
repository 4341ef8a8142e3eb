/*
 * Defines the SMS retriever API and a GoogleApi client for it, so calls made through the client go
 * to connections built as SmsRetrieverClientImpl. The API's builder creates those connections. The
 * client binds them to an activity with no options and default settings.
 */
package auth.sms;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

/** Client for the SMS retriever service, bound to an activity. */
public final class SmsRetrieverClient extends GoogleApi<Api.ApiOptions.NoOptions> {

  /** The SMS retriever API, whose connections are SmsRetrieverClientImpl. */
  public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("SmsRetriever.API",
      new Api.AbstractClientBuilder<SmsRetrieverClientImpl, Api.ApiOptions.NoOptions>() {
        @Override
        public SmsRetrieverClientImpl buildClient(Context context, Looper looper, ClientSettings settings,
            Api.ApiOptions.NoOptions options, GoogleApiClient.ConnectionCallbacks connected,
            GoogleApiClient.OnConnectionFailedListener failed) {
          // The options argument is dropped because the API takes none.
          return new SmsRetrieverClientImpl(context, looper, settings, connected, failed);
        }
      }, new Api.ClientKey<>());

  public SmsRetrieverClient(Activity activity) {
    super(activity, API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
  }
}
