package util;

import android.view.View;
import android.widget.Toast;

/** Shows a short message over the screen that holds the given view. */
public final class ToastHelper {

    public static void show(View view, String message) {
        Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
