package app.exam.ui;

import android.util.Log;
import android.view.View;

import com.quarilix.ui.startExam.StartExams;

public final class ExamClickListener implements View.OnClickListener {
    // 0 submits, 1 goes to the next question, 2 to the previous one; other values call showExitDialog.
    public final int action;
    public final StartExams exams;

    public ExamClickListener(StartExams startExams, int action) {
        this.action = action;
        this.exams = startExams;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                StartExams exams = this.exams;
                // Stores the selection for the current question before submitting, so the last
                // answer is kept.
                exams.answers.set(exams.currentIndex, exams.pendingAnswer);
                // Both lists are sent comma-separated: [5, 7] becomes "5, 7" once the brackets are
                // stripped.
                exams.submitExam("" + exams.examId, "" + exams.questionIds.toString().replace("[", "").replace("]", ""), "" + exams.answers.toString().replace("[", "").replace("]", ""));
                return;
            case 1:
                StartExams exams2 = this.exams;
                int current = exams2.currentIndex;
                // Advances only while a later question exists; the last index is questionCount -
                // 1.
                if (current < exams2.questionCount - 1) {
                    exams2.answers.set(current, exams2.pendingAnswer);
                    // The checked option and the pending answer are reset so the next question
                    // starts unanswered; clearCheck reports the old option once more, so the
                    // answer is reset after it.
                    exams2.binding.optionsGroup.clearCheck();
                    exams2.pendingAnswer = "";
                    exams2.currentIndex++;
                    Log.d("ContentValues", "clicks: " + exams2.currentIndex + " " + exams2.questionCount);
                    Log.d("ContentValues", "answer: " + exams2.answers);
                    exams2.showQuestion(exams2.currentIndex);
                }
                // On the last question, the submit button replaces next.
                if (exams2.currentIndex == exams2.questionCount - 1) {
                    exams2.binding.submitButton.setVisibility(View.VISIBLE);
                    exams2.binding.nextButton.setVisibility(View.GONE);
                    return;
                }
                return;
            case 2:
                StartExams exams3 = this.exams;
                int index = exams3.currentIndex;
                // At index 0 the index stays put and no question is reloaded.
                if (index > 0) {
                    int previous = index - 1;
                    exams3.currentIndex = previous;
                    Log.d("ContentValues", "clicks: " + exams3.currentIndex);
                    exams3.showQuestion(exams3.currentIndex);
                }
                // Any index before the last swaps next back in for submit.
                if (exams3.currentIndex < exams3.questionCount - 1) {
                    exams3.binding.submitButton.setVisibility(View.GONE);
                    exams3.binding.nextButton.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            default:
                StartExams exams4 = this.exams;
                String[] permissions = StartExams.PERMISSIONS;
                exams4.showExitDialog();
                return;
        }
    }
}
