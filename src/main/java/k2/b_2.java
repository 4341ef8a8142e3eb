package k2;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * An {@link ImageViewTarget} used to display {@link Bitmap}s in {@link ImageView}s.
 */
public class b_2 extends ImageViewTarget<Bitmap> {
    public b_2(ImageView view) {
        super(view);
    }

    /**
     * Also receives null, because ImageViewTarget clears the view with setResourceInternal(null)
     * before showing a placeholder.
     */
    @Override
    public void setResource(Bitmap resource) {
        view.setImageBitmap(resource);
    }
}
