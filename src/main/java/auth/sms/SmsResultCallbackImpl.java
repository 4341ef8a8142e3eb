package auth.sms;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Result callback that completes either a task source directly (type 0) or the task source held
 * by a pending request (type 1).
 */
public final class SmsResultCallbackImpl extends SmsResultCallbackStub {

  public final Object target;
  /**
   * SmsRetrieverStub casts target by this: 0 as TaskCompletionSource, anything else as
   * SmsUserConsentRequest.
   */
  public final int requestType;

  public SmsResultCallbackImpl(TaskCompletionSource<Void> task) {
    requestType = 0;
    this.target = task;
  }

  public SmsResultCallbackImpl(SmsUserConsentRequest request) {
    requestType = 1;
    this.target = request;
  }
}
