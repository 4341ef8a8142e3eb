/*
 * Client-side proxy that turns SmsRetrieverApi calls into binder transactions. Each call writes
 * the interface token and its arguments into a parcel. It then sends the parcel with a call code:
 * 1 starts the retriever and 2 starts user consent.
 */
package auth.sms;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class SmsRetrieverProxy implements SmsRetrieverApi, IInterface {
  public final IBinder remote;

  public SmsRetrieverProxy(IBinder remote) {
    this.remote = remote;
  }

  public final void transact(int code, Parcel data) {
    try {
      Parcel reply = Parcel.obtain();
      try {
        this.remote.transact(code, data, reply, 0);
        // readException rethrows any exception the remote side wrote into the reply. The finally
        // block recycles both parcels whether or not the call succeeds.
        reply.readException();
      } finally {
        data.recycle();
        reply.recycle();
      }
    } catch (Throwable e) {
      // This passes checked exceptions such as RemoteException through without declaring them.
      throw sneakyThrow(e);
    }
  }

  @Override
  public IBinder asBinder() {
    return this.remote;
  }

  @Override
  public final void startSmsRetriever(SmsRetrieverCallback callback) {
    Parcel data = Parcel.obtain();
    data.writeInterfaceToken("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService");
    // The callback must be an SmsRetrieverStub, because it is sent as a binder that the service
    // calls back on.
    data.writeStrongBinder((SmsRetrieverStub) callback);
    transact(1, data);
  }

  @Override
  public final void startSmsUserConsent(String phoneNumber, SmsRetrieverCallback callback) {
    Parcel data = Parcel.obtain();
    data.writeInterfaceToken("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService");
    data.writeString(phoneNumber);
    data.writeStrongBinder((SmsRetrieverStub) callback);
    transact(2, data);
  }

  /** Rethrows a checked exception without declaring it. */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
