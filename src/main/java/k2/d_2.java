package k2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * An {@link ImageViewTarget} used to display {@link Drawable}s in {@link ImageView}s.
 */
public class d_2 extends ImageViewTarget<Drawable>{
    public d_2(ImageView view) {
        super(view);
    }

    /**
     * Receives null when ImageViewTarget replaces the resource with a placeholder drawable.
     */
    @Override
    public void setResource(Drawable resource) {
        view.setImageDrawable(resource);
    }
}
