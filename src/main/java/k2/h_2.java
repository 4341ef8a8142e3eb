package k2;

import android.view.View;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link g_2} that shows its resource in a View (Glide's ViewTarget does this for Glide's own
 * Target): it keeps its request in the view's tag and reports the view's size once it is laid out.
 */
public abstract class h_2<T extends View, Z> implements g_2<Z> {
    public final T a_5;
    public final a_2 b = new a_2();

    public h_2(T view) {
        a_5 = view;
    }

    @Override
    public void i(SizeReadyCallback callback) {
        b.b(callback);
    }

    @Override
    public void a(SizeReadyCallback callback) {
        b.c.remove(callback);
    }

    @Override
    public void h(Request request) {
        a_5.setTag(request);
    }

    @Override
    public Request d() {
        Object tag = a_5.getTag();
        return tag instanceof Request ? (Request) tag : null;
    }

    @Override
    public void onDestroy() {
    }

    /** Holds the size callbacks until the view has a size. */
    public final class a_2 implements View.OnLayoutChangeListener {
        public final List<SizeReadyCallback> c = new ArrayList<>();

        void b(SizeReadyCallback callback) {
            int width = a_5.getWidth() - a_5.getPaddingLeft() - a_5.getPaddingRight();
            int height = a_5.getHeight() - a_5.getPaddingTop() - a_5.getPaddingBottom();
            if (width > 0 && height > 0) {
                callback.onSizeReady(width, height);
                return;
            }
            if (c.isEmpty()) {
                a_5.addOnLayoutChangeListener(this);
            }
            c.add(callback);
        }

        /** Drops the waiting callbacks and stops listening to the view. */
        public void a() {
            a_5.removeOnLayoutChangeListener(this);
            c.clear();
        }

        @Override
        public void onLayoutChange(View v, int l, int t, int r, int bottom, int ol, int ot, int or, int ob) {
            List<SizeReadyCallback> waiting = new ArrayList<>(c);
            a();
            for (SizeReadyCallback callback : waiting) {
                b(callback);
            }
        }
    }
}
