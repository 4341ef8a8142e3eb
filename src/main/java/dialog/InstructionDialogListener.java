/*
 * Click handler for a bottom sheet: it dismisses the given BottomSheetDialog and starts StartExams
 * from the given HomeFragment's context.
 */
package dialog;

import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quarilix.ui.home.HomeFragment;
import com.quarilix.ui.startExam.StartExams;

/** The instructions sheet's dismiss button: closes the sheet and opens the exam screen. */
public final class InstructionDialogListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final BottomSheetDialog dialog;

    public InstructionDialogListener(HomeFragment fragment, BottomSheetDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismissing first keeps the sheet from still being open when the user comes back from the
        // exam screen.
        dialog.dismiss();
        fragment.startActivity(new Intent(fragment.getContext(), StartExams.class));
    }
}
