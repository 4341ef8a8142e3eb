package app.ui.courselist;

import com.quarilix.ui.auth.courseList.CourseList;

import t6.q_2;

// Holds either a CourseList or a q_2 instance
public final class ClickTargetHolder implements u5.a_2.a_3, q_2.b_2 {
    public final Object target;

    /**
     * The int argument is ignored; only the course list is stored.
     */
    public ClickTargetHolder(CourseList course, int i) {
        this.target = course;
    }

    public ClickTargetHolder(q_2 qChecker) {
        this.target = qChecker;
    }
}
