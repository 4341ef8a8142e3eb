/*
 * Inflates activity_start_exams and finds each view by id once, holding them as public final
 * fields for StartExams. StartExams sets messageView as its content view and works with the other
 * views through these fields. The constructor is private, so inflate is the only way to build one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;


import com.google.android.material.button.MaterialButton;
import com.quarilix.R;

import ui.radio.MaterialRadioButton;

/** View binding of activity_start_exams (the exam screen); messageView is its root. */
public final class StartExamsBinding {
    public final RelativeLayout messageView;
    public final TextView courseText, timerText, questionCountText, questionText;
    public final ImageView questionImage;
    public final OverlayBinding loadingLayout;
    public final LinearLayout questionsLayout;
    public final RadioGroup optionsGroup;
    public final MaterialRadioButton r1, r2, r3, r4;
    public final MaterialButton exitButton, previousButton, nextButton, submitButton;
    public final FrameLayout videoContainer;

    private StartExamsBinding(View root) {
        // The cast requires the layout's root to be a RelativeLayout.
        messageView = (RelativeLayout) root;
        courseText = root.findViewById(R.id.courseText);
        timerText = root.findViewById(R.id.timerText);
        questionCountText = root.findViewById(R.id.questionCountText);
        questionText = root.findViewById(R.id.questionText);
        questionImage = root.findViewById(R.id.questionImage);
        // OverlayBinding.bindLoading casts the included overlay to RelativeLayout. StartExams
        // toggles the overlay root's visibility around a submission.
        loadingLayout = OverlayBinding.bindLoading(root.findViewById(R.id.loading));
        questionsLayout = root.findViewById(R.id.questionsLayout);
        optionsGroup = root.findViewById(R.id.optionsGroup);
        r1 = root.findViewById(R.id.r1);
        r2 = root.findViewById(R.id.r2);
        r3 = root.findViewById(R.id.r3);
        r4 = root.findViewById(R.id.r4);
        exitButton = root.findViewById(R.id.exitButton);
        previousButton = root.findViewById(R.id.previousButton);
        nextButton = root.findViewById(R.id.nextButton);
        submitButton = root.findViewById(R.id.submitButton);
        videoContainer = root.findViewById(R.id.videoContainer);
    }

    public static StartExamsBinding inflate(LayoutInflater inflater) {
        // No parent is given, so layout parameters on the XML root are not resolved at inflation.
        // StartExams then hands the root to setContentView.
        return new StartExamsBinding(inflater.inflate(R.layout.activity_start_exams, null, false));
    }
}
