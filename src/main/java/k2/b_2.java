package k2;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * An {@link e_2} used to display {@link Bitmap}s in {@link ImageView}s.
 */
public class b_2 extends e_2<Bitmap> {
    public b_2(ImageView view) {
        super(view);
    }

    /**
     * Also receives null, because e_2 clears the view with k(null) before showing a placeholder.
     */
    @Override
    public void j(Bitmap resource) {
        a_5.setImageBitmap(resource);
    }
}
