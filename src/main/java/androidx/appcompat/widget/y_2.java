package androidx.appcompat.widget;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * View binding of the overlays that screens include: the loading overlay (layout_loading, bound
 * by c) and the no-data overlay (layout_no_data, bound by f). a is the overlay's root.
 */
public final class y_2 {
    public final RelativeLayout a;

    private y_2(RelativeLayout root) {
        this.a = root;
    }

    public static y_2 c(View view) {
        return new y_2((RelativeLayout) view);
    }

    public static y_2 f(View view) {
        return new y_2((RelativeLayout) view);
    }

    public View h() {
        return a;
    }
}
