// Stand-in for Play services' SMS retriever service (in the com.google.android.gms app, which this
// host lacks). Bound with its START action, it answers as Play services' service broker (getService
// hands this binder back as the ISmsRetrieverApiService) and as that service (startSmsRetriever
// reports `status` to the request's result callback).
package com.google.android.gms.auth.api.phone.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.function.Consumer;

public final class SmsRetrieverApiService extends Binder {
    /** What startSmsRetriever reports; a test may set a failing Status. */
    public Status status = Status.RESULT_SUCCESS;

    public SmsRetrieverApiService() {
        attachInterface(null, "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService");
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 46) {
            // IGmsServiceBroker.getService(callbacks, request): onPostInitComplete(SUCCESS, this, no Bundle).
            data.enforceInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
            call(data.readStrongBinder(), "com.google.android.gms.common.internal.IGmsCallbacks", p -> {
                p.writeInt(0);
                p.writeStrongBinder(this);
                p.writeInt(0);
            });
        } else if (code == 1) {
            // startSmsRetriever(callback): the callback gets the Status.
            data.enforceInterface(getInterfaceDescriptor());
            call(data.readStrongBinder(), "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverResultCallback", p -> {
                p.writeInt(1);
                status.writeToParcel(p, 0);
            });
        } else {
            return super.onTransact(code, data, reply, flags);
        }
        reply.writeNoException();
        return true;
    }

    /** Calls method 1 of the given binder's interface with the arguments written by args. */
    private static void call(IBinder binder, String descriptor, Consumer<Parcel> args) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        args.accept(data);
        binder.transact(1, data, reply, 0);
        data.recycle();
        reply.recycle();
    }
}
