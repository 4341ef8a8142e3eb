/*
 * Binder callback stub registered under the result callback interface descriptor.
 */
package auth.sms;

public abstract class SmsResultCallbackStub extends SmsRetrieverStub implements SmsRetrieverCallback {

  public SmsResultCallbackStub() {
    super("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverResultCallback");
  }
}
