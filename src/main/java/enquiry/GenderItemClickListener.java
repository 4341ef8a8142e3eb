/*
 * Puts the string at the clicked drop-down position into ApplyCourse's static selectedGender, so
 * the choice is held per class rather than per screen.
 */
package enquiry;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.quarilix.ui.auth.applyCourse.ApplyCourse;

/**
 * The gender picked from the drop-down becomes ApplyCourse.selectedGender.
 */
public final class GenderItemClickListener implements AdapterView.OnItemClickListener {
    public final ApplyCourse applyCourse;
    public final ArrayAdapter<String> adapter;

    public GenderItemClickListener(ApplyCourse applyCourse, ArrayAdapter<String> adapter) {
        this.applyCourse = applyCourse;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the adapter, not from parent, and the applyCourse field is never
        // read here.
        ApplyCourse.selectedGender = adapter.getItem(position);
    }
}
