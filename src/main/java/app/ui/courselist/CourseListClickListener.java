package app.ui.courselist;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.k_2;

import c1.l_2;

import com.quarilix.R;
import com.quarilix.ui.auth.courseList.CourseList;

public final class CourseListClickListener implements View.OnClickListener {
    public final int action;
    public final CourseList courseList;

    /**
     * i picks the action: 0 opens the dialer with a fixed number, and any other value goes to
     * login.
     */
    public CourseListClickListener(CourseList course, int i) {
        this.action = i;
        this.courseList = course;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            case 0:
                k_2 fragment = courseList;
                // ACTION_DIAL only fills in the dialer and places no call.
                final Intent intent = new Intent("android.intent.action.DIAL");
                intent.setData(Uri.parse("tel:+15555550100"));
                fragment.t0(intent);
                return;
            default:
                l_2.b(this.courseList.binding.root).f(R.id.action_courses_to_login, null, null);
                return;
        }
    }
}
