package k2;

import android.graphics.drawable.Drawable;

import g2.i_2;

/**
 * A target that receives a loaded resource and the drawables shown around its load.
 *
 * @param <R> The type of resource the target receives.
 */
public interface g_2<R> extends i_2 {


    /**
     * Counterpart to i. c_2 keeps no callback, so its version does nothing.
     */
    void a(f_2 callback);

    void b(Drawable placeholder);

    void c(Drawable placeholder);

    /**
     * Returns the request previously passed to {@link #h(j2.c_2)}.
     */
    j2.c_2 d();

    /**
     * Receives the loaded resource; each implementer decides whether to use the transition.
     */
    void e(R resource, l2.b_2<? super R> transition);

    void f(Drawable placeholder);

    /**
     * Sets the request that will be returned by {@link #d()}.
     */
    void h(j2.c_2 request);

    /**
     * Passes the target's size to the given callback.
     */
    void i(f_2 callback);

}
