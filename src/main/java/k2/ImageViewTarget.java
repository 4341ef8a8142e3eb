package k2;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.transition.Transition;

/**
 * A base {@link Target} for displaying resources in an {@link ImageView}.
 *
 * @param <Z> The type of resource that will be displayed in the view wrapped by this target.
 */
public abstract class ImageViewTarget<Z> extends ViewTarget<ImageView, Z> {

    /**
     * The Animatable of the resource now shown, or null. onStart and onStop restart and pause it.
     */
    public Animatable animatable;

    public ImageViewTarget(ImageView view) {
        super(view);
    }

    @Override
    public void onLoadStarted(Drawable drawable) {
        setResourceInternal(null);
        view.setImageDrawable(drawable);
    }

    @Override
    public void onLoadFailed(Drawable drawable) {
        setResourceInternal(null);
        view.setImageDrawable(drawable);
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
        sizeDeterminer.clearCallbacksAndListener();
        // Stops the animation first, because setResourceInternal(null) only drops the reference and
        // does not stop it.
        Animatable animatable = this.animatable;
        if (animatable != null) {
            animatable.stop();
        }
        setResourceInternal(null);
        view.setImageDrawable(drawable);
    }

    /**
     * Shows the resource through setResource, then tracks it so the lifecycle callbacks can control
     * it. A null resource clears animatable.
     */
    public final void setResourceInternal(Z resource) {
        setResource(resource);
        // Animated resources are started as soon as they are shown.
        if (resource instanceof Animatable) {
            animatable = (Animatable) resource;
            animatable.start();
        } else {
            animatable = null;
        }
    }

    /**
     * The transition is ignored; the resource is shown at once.
     */
    @Override
    public void onResourceReady(Z resource, Transition<? super Z> transition) {

        setResourceInternal(resource);
    }

    public abstract void setResource(Z resource);

    @Override
    public void onStart() {
        Animatable animatable = this.animatable;
        if (animatable != null) {
            animatable.start();
        }
    }

    @Override
    public void onStop() {
        Animatable animatable = this.animatable;
        if (animatable != null) {
            animatable.stop();
        }
    }
}
