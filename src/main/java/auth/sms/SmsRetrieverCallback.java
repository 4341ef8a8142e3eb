package auth.sms;

import android.os.IInterface;

/** ISmsRetrieverResultCallback: the binder the service reports a request's Status to. */
public interface SmsRetrieverCallback extends IInterface {
}
