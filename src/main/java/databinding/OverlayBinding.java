package databinding;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * View binding of the overlays that screens include: the loading overlay (layout_loading, bound
 * by bindLoading) and the no-data overlay (layout_no_data, bound by bindNoData).
 */
public final class OverlayBinding {
    public final RelativeLayout root;

    private OverlayBinding(RelativeLayout root) {
        this.root = root;
    }

    public static OverlayBinding bindLoading(View view) {
        return new OverlayBinding((RelativeLayout) view);
    }

    public static OverlayBinding bindNoData(View view) {
        return new OverlayBinding((RelativeLayout) view);
    }

    public View getRoot() {
        return root;
    }
}
