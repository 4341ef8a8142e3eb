package auth.sms;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

/**
 * Marshals calls to ISmsRetrieverApiService; each parcel starts with its interface token so the
 * service's check accepts it.
 */
public final class SmsRetrieverProxy implements SmsRetrieverApi, IInterface {
  public final IBinder remote;

  public SmsRetrieverProxy(IBinder remote) {
    this.remote = remote;
  }

  /**
   * Blocking call (flags 0). Both parcels are recycled here, so callers must not reuse the one
   * they pass.
   */
  public final void transact(int i, Parcel parcel) {
    try {
      Parcel reply = Parcel.obtain();
      try {
        this.remote.transact(i, parcel, reply, 0);
        reply.readException();
      } finally {
        parcel.recycle();
        reply.recycle();
      }
    } catch (Throwable e) {
      // Lets RemoteException and service-side exceptions escape without being declared.
      throw sneakyThrow(e);
    }
  }

  @Override
  public IBinder asBinder() {
    return this.remote;
  }

  @Override
  public final void startSmsRetriever(SmsRetrieverCallback stub) {
    Parcel obtain = Parcel.obtain();
    obtain.writeInterfaceToken("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService");
    obtain.writeStrongBinder((SmsRetrieverStub) stub);
    transact(1, obtain);
  }

  @Override
  public final void startSmsUserConsent(String str, SmsRetrieverCallback stub) {
    Parcel obtain = Parcel.obtain();
    obtain.writeInterfaceToken("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService");
    obtain.writeString(str);
    obtain.writeStrongBinder((SmsRetrieverStub) stub);
    // Code 2 writes the string before the binder; the service reads in this order.
    transact(2, obtain);
  }

  /** Rethrows a checked exception without declaring it. */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
