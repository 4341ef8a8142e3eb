/*
 * Remote SMS retriever service calls, each reporting its outcome to a callback.
 */
package auth.sms;

import android.os.IInterface;

public interface SmsRetrieverApi extends IInterface {
  void startSmsRetriever(SmsRetrieverCallback callback);

  void startSmsUserConsent(String phoneNumber, SmsRetrieverCallback callback);
}
