package k2;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;

/**
 * A target that receives a loaded resource and the drawables shown around its load.
 *
 * @param <R> The type of resource the target receives.
 */
public interface g_2<R> extends LifecycleListener {


    /**
     * Counterpart to i. c_2 keeps no callback, so its version does nothing.
     */
    void a(SizeReadyCallback callback);

    void b(Drawable placeholder);

    void c(Drawable placeholder);

    /**
     * Returns the request previously passed to {@link #h(Request)}.
     */
    Request d();

    /**
     * Receives the loaded resource; each implementer decides whether to use the transition.
     */
    void e(R resource, Transition<? super R> transition);

    void f(Drawable placeholder);

    /**
     * Sets the request that will be returned by {@link #d()}.
     */
    void h(Request request);

    /**
     * Passes the target's size to the given callback.
     */
    void i(SizeReadyCallback callback);

}
