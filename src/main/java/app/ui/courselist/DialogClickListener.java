/*
 * Dialog button handler shared by three screens. The constructor used fixes kind, and onClick
 * casts target back to the matching type. Both exit callbacks close their activity's task, while
 * the exam page submits its answers.
 */
package app.ui.courselist;

import android.content.DialogInterface;

import com.quarilix.ui.auth.courseList.CourseList;
import com.quarilix.ui.home.HomeFragment;
import com.quarilix.ui.startExam.StartExams;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(StartExams examPage) {
        this.kind = 2;
        this.target = examPage;
    }

    public DialogClickListener(CourseList.ExitCallback courseListCallback) {
        this.kind = 0;
        this.target = courseListCallback;
    }

    public DialogClickListener(HomeFragment.ExitCallback homeCallback) {
        this.kind = 1;
        this.target = homeCallback;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int i) {
        switch (this.kind) {
            // finishAffinity finishes this activity and the ones below it in the task that share
            // its affinity.
            case 0:
                ((CourseList.ExitCallback) this.target).courseList.getActivity().finishAffinity();
                return;
            case 1:
                ((HomeFragment.ExitCallback) this.target).fragment.getActivity().finishAffinity();
                return;
            // Kind 2, set only by the StartExams constructor, lands here.
            default:
                StartExams examPage = (StartExams) this.target;
                // A list's toString gives "[3, 7]", and stripping the brackets leaves "3, 7", so
                // ids and answers are sent as comma-and-space separated text in list order.
                examPage.submitExam(examPage.examId, examPage.questionIds.toString().replace("[", "").replace("]", ""), examPage.answers.toString().replace("[", "").replace("]", ""));
                return;
        }
    }
}
