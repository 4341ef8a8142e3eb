package k2;

import android.view.View;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link Target} that shows its resource in a View (Glide's ViewTarget does this for Glide's own
 * Target): it keeps its request in the view's tag and reports the view's size once it is laid out.
 */
public abstract class ViewTarget<T extends View, Z> implements Target<Z> {
    public final T view;
    public final SizeDeterminer sizeDeterminer = new SizeDeterminer();

    public ViewTarget(T view) {
        this.view = view;
    }

    @Override
    public void getSize(SizeReadyCallback callback) {
        sizeDeterminer.getSize(callback);
    }

    @Override
    public void removeCallback(SizeReadyCallback callback) {
        sizeDeterminer.callbacks.remove(callback);
    }

    @Override
    public void setRequest(Request request) {
        view.setTag(request);
    }

    @Override
    public Request getRequest() {
        Object tag = view.getTag();
        return tag instanceof Request ? (Request) tag : null;
    }

    @Override
    public void onDestroy() {
    }

    /** Holds the size callbacks until the view has a size. */
    public final class SizeDeterminer implements View.OnLayoutChangeListener {
        public final List<SizeReadyCallback> callbacks = new ArrayList<>();

        void getSize(SizeReadyCallback callback) {
            int width = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
            int height = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
            if (width > 0 && height > 0) {
                callback.onSizeReady(width, height);
                return;
            }
            if (callbacks.isEmpty()) {
                view.addOnLayoutChangeListener(this);
            }
            callbacks.add(callback);
        }

        /** Drops the waiting callbacks and stops listening to the view. */
        public void clearCallbacksAndListener() {
            view.removeOnLayoutChangeListener(this);
            callbacks.clear();
        }

        @Override
        public void onLayoutChange(View v, int l, int t, int r, int bottom, int ol, int ot, int or, int ob) {
            List<SizeReadyCallback> waiting = new ArrayList<>(callbacks);
            clearCallbacksAndListener();
            for (SizeReadyCallback callback : waiting) {
                getSize(callback);
            }
        }
    }
}
