/*
 * Click handler for CourseList views whose behaviour is fixed by the action given at construction:
 * it either opens the system dialer or navigates from the course list to login.
 */
package app.ui.courselist;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.quarilix.R;
import com.quarilix.ui.auth.courseList.CourseList;

public final class CourseListClickListener implements View.OnClickListener {
    public final int action;
    public final CourseList courseList;

    /**
     * The action: 0 opens the dialer with a fixed number, and any other value goes to
     * login.
     */
    public CourseListClickListener(CourseList courseList, int action) {
        this.action = action;
        this.courseList = courseList;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            case 0:
                Fragment fragment = courseList;
                final Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:+15555550100"));
                // ACTION_DIAL only fills the number into the dialer and the user still places the
                // call, so no call permission is needed.
                fragment.startActivity(intent);
                return;
            // Every action other than 0, negatives included, takes this branch.
            default:
                Navigation.findNavController(this.courseList.binding.root).navigate(R.id.action_courses_to_login, null, null);
                return;
        }
    }
}
