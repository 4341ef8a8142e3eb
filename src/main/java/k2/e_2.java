package k2;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.transition.Transition;

/**
 * A base {@link g_2} for displaying resources in an {@link ImageView}.
 *
 * @param <Z> The type of resource that will be displayed in the view wrapped by this target.
 */
public abstract class e_2<Z> extends h_2<ImageView, Z> {

    /**
     * The Animatable of the resource now shown, or null. onStart and onStop restart and pause it.
     */
    public Animatable c;

    public e_2(ImageView view) {
        super(view);
    }

    @Override
    public void b(Drawable drawable) {
        k(null);
        a_5.setImageDrawable(drawable);
    }

    @Override
    public void c(Drawable drawable) {
        k(null);
        a_5.setImageDrawable(drawable);
    }

    @Override
    public void f(Drawable drawable) {
        b.a();
        // Stops the animation first, because k(null) only drops the reference and does not stop
        // it.
        Animatable animatable = this.c;
        if (animatable != null) {
            animatable.stop();
        }
        k(null);
        a_5.setImageDrawable(drawable);
    }

    /**
     * Shows the resource through j, then tracks it so the lifecycle callbacks can control it. A
     * null resource clears c.
     */
    public final void k(Z resource) {
        j(resource);
        // Animated resources are started as soon as they are shown.
        if (resource instanceof Animatable) {
            c = (Animatable) resource;
            c.start();
        } else {
            c = null;
        }
    }

    /**
     * The transition is ignored; the resource is shown at once.
     */
    @Override
    public void e(Z resource, Transition<? super Z> transition) {

        k(resource);
    }

    public abstract void j(Z resource);

    @Override
    public void onStart() {
        Animatable animatable = this.c;
        if (animatable != null) {
            animatable.start();
        }
    }

    @Override
    public void onStop() {
        Animatable animatable = this.c;
        if (animatable != null) {
            animatable.stop();
        }
    }
}
