/*
 * Remote call that the API framework runs on a connected SMS retriever client. It keeps the task
 * source, gets the bound service and starts the SMS retriever with a callback that later completes
 * that task source through this request.
 */
package auth.sms;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class SmsRequestHandlerBase extends TaskApiCall<Api.Client, Void> {
  /** Completed with the outcome of the remote call. */
  public TaskCompletionSource<Void> resultCallback;

  public SmsRequestHandlerBase(SmsUserConsentRequest request) {
  }

  @Override
  public void doExecute(Api.Client objectProxy, TaskCompletionSource callback) throws RemoteException {
    final SmsRetrieverClientImpl smsRetrieverClientImpl = (SmsRetrieverClientImpl) objectProxy;
    // This is stored before the service call because the type 1 callback reads it from this
    // request.
    resultCallback = callback;
    SmsRetrieverApi service = (SmsRetrieverApi) smsRetrieverClientImpl.getService();
    // Only an SmsUserConsentRequest can run this call, or the cast fails.
    SmsUserConsentRequest newServiceRequest = (SmsUserConsentRequest)this;
    service.startSmsRetriever(new SmsResultCallbackImpl(newServiceRequest));
  }
}
