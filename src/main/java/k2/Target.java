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
public interface Target<R> extends LifecycleListener {


    /**
     * Counterpart to getSize. CustomTarget keeps no callback, so its version does nothing.
     */
    void removeCallback(SizeReadyCallback callback);

    void onLoadStarted(Drawable placeholder);

    void onLoadFailed(Drawable placeholder);

    /**
     * Returns the request previously passed to {@link #setRequest(Request)}.
     */
    Request getRequest();

    /**
     * Receives the loaded resource; each implementer decides whether to use the transition.
     */
    void onResourceReady(R resource, Transition<? super R> transition);

    void onLoadCleared(Drawable placeholder);

    /**
     * Sets the request that will be returned by {@link #getRequest()}.
     */
    void setRequest(Request request);

    /**
     * Passes the target's size to the given callback.
     */
    void getSize(SizeReadyCallback callback);

}
