package auth.sms;

import android.app.Activity;

import clients.ApiClient;

/** Client for the SMS retriever service, bound to an activity. */
public final class SmsRetrieverClient extends ApiClient {

  /**
   * Client bound to the given activity for SMS retriever calls.
   */
  public SmsRetrieverClient(Activity activity) {
    super(activity);
  }
}
