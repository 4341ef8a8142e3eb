package auth.sms;

/** Remote call that starts the SMS retriever on the connected service. */
public final class SmsUserConsentRequest extends SmsRequestHandlerBase {

  /**
   * Base constructor ignores its argument, so null is harmless.
   */
  public SmsUserConsentRequest() {
    super(null);
  }
}
