/*
 * A shared, stateless click listener that cancels whichever dialog was clicked, whatever the
 * action value is.
 */
package home.listeners;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public static final DismissDialogListener INSTANCE = new DismissDialogListener();


    @Override
    public final void onClick(DialogInterface dialogInterface, int action) {
        dialogInterface.cancel();
    }
}
