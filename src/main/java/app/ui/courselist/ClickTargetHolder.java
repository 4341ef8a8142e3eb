package app.ui.courselist;

import android.os.Bundle;

import androidx.navigation.Navigation;

import com.quarilix.R;
import com.quarilix.ui.auth.courseList.CourseList;
import com.smarteist.autoimageslider.IndicatorView.draw.controller.DrawController;

import model.Course;

import okhttp3.Call;
import okhttp3.EventListener;

// Holds either a CourseList or an EventListener instance
public final class ClickTargetHolder implements DrawController.ClickListener, EventListener.Factory {
    public final Object target;
    public int kind;

    /**
     * The kind picks what a reported position does: 0 shows that slide of the slider,
     * 1 opens the apply form for that course.
     */
    public ClickTargetHolder(CourseList courseList, int kind) {
        this.target = courseList;
        this.kind = kind;
    }

    public ClickTargetHolder(EventListener listener) {
        this.target = listener;
    }

    @Override
    public void onIndicatorClicked(int position) {
        CourseList courseList = (CourseList) target;
        if (kind == 0) {
            courseList.binding.imageSlider.setCurrentPagePosition(position);
            return;
        }
        Course course = CourseList.courses.get(position);
        Bundle args = new Bundle();
        args.putString("course_id", "" + course.id);
        args.putString("branch_id", "" + course.branchId);
        Navigation.findNavController(courseList.binding.root).navigate(R.id.action_courses_to_apply, args, null);
    }

    @Override
    public EventListener create(Call call) {
        return (EventListener) target;
    }
}
