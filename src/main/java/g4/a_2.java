package g4;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.navigation.NavigationView;

import f4.h_2;

/**
 * Layout listener that decides, on every layout pass, whether the NavigationView draws its top and
 * bottom inset foregrounds.
 */
public class a_2 implements ViewTreeObserver.OnGlobalLayoutListener {
    public final NavigationView a;

    public a_2(NavigationView navigationView) {
        this.a = navigationView;
    }

    @Override
    public void onGlobalLayout() {
        this.a.getLocationOnScreen(this.a.o);
        boolean drawBottom = true;
        // The top inset is drawn only when the view sits at screen y = 0.
        boolean atTop = this.a.o[1] == 0;
        h_2 presenter = this.a.g_3;
        // The presenter is told only when the flag actually changes, so o() does not run on every
        // layout pass.
        if (presenter.u != atTop) {
            presenter.u = atTop;
            presenter.o();
        }
        this.a.setDrawTopInsetForeground(atTop);
        Context context = this.a.getContext();
        Activity activity = null;
        // Walk the wrapped contexts until an Activity is found
        while (true) {
            // A context that is not a ContextWrapper ends the search with no activity, and the
            // bottom inset setting is then left as it was.
            if (!(context instanceof ContextWrapper)) {
                break;
            } else if (context instanceof Activity) {
                activity = (Activity) context;
                break;
            } else {
                context = ((ContextWrapper) context).getBaseContext();
            }
        }
        if (activity != null) {
            View findViewById = activity.findViewById(android.R.id.content);
            // The bottom inset is drawn only if the view is as tall as the content view and the
            // navigation bar colour is not fully transparent.
            if (findViewById.getHeight() != this.a.getHeight()) {
                drawBottom = false;
            }
            if (Color.alpha(activity.getWindow().getNavigationBarColor()) == 0) {
                drawBottom = false;
            }
            this.a.setDrawBottomInsetForeground(drawBottom);
        }
    }
}
