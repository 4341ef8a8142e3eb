/*
 * Connection to the Play services SMS retriever service. It names the start action and interface
 * descriptor used to bind, declares its required features and minimum APK version, and wraps the
 * returned binder as an SmsRetrieverApi.
 */
package auth.sms;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

import com.google.android.gms.common.Feature;

public final class SmsRetrieverClientImpl extends GmsClient {

  public SmsRetrieverClientImpl(Context context, Looper looper, ClientSettings clientSettings,
      GoogleApiClient.ConnectionCallbacks connectedListener,
      GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
    super(context, looper, 126, clientSettings, connectedListener, connectionFailedListener);
  }
  
  @Override
  public final Feature[] getApiFeatures() {
    return SmsFeatures.FEATURES;
  }

  @Override
  public final int getMinApkVersion() {
    return 12451000;
  }

  @Override
  public final IInterface createServiceInterface(IBinder iBinder) {
    if (iBinder == null) {
      return null;
    }
    IInterface queryLocalInterface = iBinder.queryLocalInterface(this.getServiceDescriptor());
    // A binder in the same process that already implements SmsRetrieverApi is used directly. Any
    // other binder is wrapped in SmsRetrieverProxy, which marshals each call into a transaction.
    return queryLocalInterface instanceof SmsRetrieverApi
        ? (SmsRetrieverApi) queryLocalInterface : new SmsRetrieverProxy(iBinder);
    }

  @Override
  public final String getServiceDescriptor() {
    // This is the same descriptor that SmsRetrieverProxy writes as its interface token, so the
    // local lookup and remote calls name one interface.
    return "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService";
  }

  @Override
  public final String getStartServiceAction() {
    return
        "com.google.android.gms.auth.api.phone.service.SmsRetrieverApiService.START";
  }
}
