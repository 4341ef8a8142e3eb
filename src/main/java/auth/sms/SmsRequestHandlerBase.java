package auth.sms;

import com.google.android.gms.common.api.a_2;

import calls.RemoteCall;
import tasks.TaskCompletionSource;

public abstract class SmsRequestHandlerBase extends RemoteCall {
  /** Completed with the outcome of the remote call. */
  public TaskCompletionSource<Void> resultCallback;

  public SmsRequestHandlerBase(SmsUserConsentRequest request) {
  }

  @Override
  public void doRemoteCall(a_2.b_2 objectProxy, TaskCompletionSource callback) {
    final SmsRetrieverClientImpl smsRetrieverClientImpl = (SmsRetrieverClientImpl) objectProxy;
    // Stored before the call so the callback finds it when the result arrives.
    resultCallback = callback;
    SmsRetrieverApi service = (SmsRetrieverApi) smsRetrieverClientImpl.B();
    SmsUserConsentRequest newServiceRequest = (SmsUserConsentRequest)this;
    service.startSmsRetriever(new SmsResultCallbackImpl(newServiceRequest));
  }
}
