/*
 * Binder that receives results from the SMS retriever service. Transaction code 1 carries a Status
 * that may be absent. The stub casts itself to SmsResultCallbackImpl and completes a task source,
 * with null on success or with an ApiException wrapping the status otherwise.
 */
package auth.sms;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.TaskCompletionSource;

public class SmsRetrieverStub extends Binder implements IInterface {

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    boolean handled;
    // System codes above the user range go to Binder. User codes first check the caller's
    // interface token.
    if (code > IBinder.LAST_CALL_TRANSACTION) {
      handled = super.onTransact(code, data, reply, flags);
    } else {
      data.enforceInterface(getInterfaceDescriptor());
      handled = false;
    }
    if (handled) {
      return true;
    }
    // Only an SmsResultCallbackImpl can handle code 1; any other subclass fails these casts.
    SmsResultCallbackStub callbackImpl = (SmsResultCallbackStub) this;
    if (code == 1) {
      Parcelable.Creator<Status> creator = Status.CREATOR;
      Status status = data.readInt() == 0 ? null : creator.createFromParcel(data);
      SmsResultCallbackImpl callbackImpl2 = (SmsResultCallbackImpl) callbackImpl;
      // Type 0 completes the held task source; any other type completes the request's task source,
      // with null or an ApiException.
      switch (callbackImpl2.requestType) {
        case 0:
          TaskCompletionSource taskCompletionSource = (TaskCompletionSource) callbackImpl2.target;
          if (status.isSuccess()) {
            taskCompletionSource.setResult(null);
            break;
          } else {
            taskCompletionSource.setException(new ApiException(status));
            break;
          }
        default:
          // Type 1 reads the task source that the request stored in doExecute before it called the
          // service.
          TaskCompletionSource<Void> resultCallback = ((SmsUserConsentRequest) callbackImpl2.target).resultCallback;
          if (status.isSuccess()) {
            resultCallback.setResult(null);
            break;
          } else {
            resultCallback.setException(new ApiException(status));
            break;
          }
      }
      return true;
    }
    // Other user codes are reported as not handled.
    return false;
  }

  public SmsRetrieverStub(String descriptor) {
    this.attachInterface(this, descriptor);
  }

  @Override
  public IBinder asBinder() {
    return this;
  }
}
