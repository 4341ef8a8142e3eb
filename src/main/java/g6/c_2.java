package g6;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.CompletedContinuation;
import kotlin.jvm.internal.Intrinsics;

// Continuation that keeps the context of the continuation it was created with
public abstract class c_2 extends BaseContinuationImpl {
    public transient Continuation<Object> intercepted;
    public final CoroutineContext context;

    public c_2(final Continuation<Object> delegate) {
        super(delegate);
        // The context is captured once at construction; a null delegate leaves it null.
        this.context = delegate != null ? delegate.getContext() : null;
    }

    @Override
    public CoroutineContext getContext() {
        CoroutineContext context = this.context;
        Intrinsics.checkNotNull(context);
        return context;
    }

    @Override
    public void releaseIntercepted() {
        final Continuation<Object> cont = this.intercepted;
        // Nothing is handed to the interceptor when intercepted is null or refers to this object.
        if (cont != null && cont != this) {
            CoroutineContext context = getContext();
            final CoroutineContext.Element element = context.get(ContinuationInterceptor.Key);
            Intrinsics.checkNotNull(element);
            ((ContinuationInterceptor) element).releaseInterceptedContinuation(cont);
        }
        // intercepted is always replaced, so the value checked above goes to the interceptor at most once.
        this.intercepted = CompletedContinuation.INSTANCE;
    }
}
