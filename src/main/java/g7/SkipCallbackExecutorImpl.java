package g7;

import java.lang.annotation.Annotation;

public final class SkipCallbackExecutorImpl implements SkipCallbackExecutor {
    public static final SkipCallbackExecutor INSTANCE = new SkipCallbackExecutorImpl();

    @Override public Class<? extends Annotation> annotationType() {
        return SkipCallbackExecutor.class;
    }

    /**
     * It equals any SkipCallbackExecutor instance and has a constant hash, so all such annotations compare as
     * equal.
     */
    @Override public boolean equals(Object o) {
        return o instanceof SkipCallbackExecutor;
    }

    @Override public int hashCode() {
        return 0;
    }

    @Override public String toString() {
        return "@" + SkipCallbackExecutor.class.getName() + "()";
    }
}
