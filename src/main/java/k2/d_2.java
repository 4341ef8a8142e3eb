package k2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class d_2 extends e_2<Drawable>{
    public d_2(ImageView view) {
        super(view);
    }

    /**
     * Receives null when e_2 replaces the resource with a placeholder drawable.
     */
    @Override
    public void j(Drawable resource) {
        a_5.setImageDrawable(resource);
    }
}
