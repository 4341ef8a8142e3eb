package auth.sms;

import com.google.android.gms.common.Feature;

/** Features required by the SMS retriever service. */
public final class SmsFeatures {

  /**
   * Requires the user_consent feature at version 2.
   */
  public static final Feature USER_CONSENT_FEATURE = new Feature("user_consent", 2L);

  public static final Feature[] FEATURES = {USER_CONSENT_FEATURE};
}
