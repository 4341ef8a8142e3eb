package g7;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a call whose callback runs on the calling thread (Retrofit's SkipCallbackExecutor, not public). */
@Retention(RetentionPolicy.RUNTIME)
public @interface SkipCallbackExecutor {
}
