/*
 * Handles the exam screen's button clicks by a fixed action code, reading and changing the state
 * shared on StartExams: the answers list, currentIndex, pendingAnswer and questionCount. Answers
 * are saved with answers.set at currentIndex, so answers must already hold a slot for every
 * question before any click arrives. Moving between questions calls showQuestion and then swaps
 * which of the submit and next buttons is visible.
 */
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
                exams.answers.set(exams.currentIndex, exams.pendingAnswer);
                // Both lists become comma-separated text by removing the brackets from toString;
                // for example [3, 7] becomes "3, 7", with the space kept.
                exams.submitExam(exams.examId, exams.questionIds.toString().replace("[", "").replace("]", ""), exams.answers.toString().replace("[", "").replace("]", ""));
                return;
            case 1:
                int current = exams.currentIndex;
                // Moves forward only when not already on the last question; on the last one, the
                // click only runs the visibility check below.
                if (current < exams.questionCount - 1) {
                    exams.answers.set(current, exams.pendingAnswer);
                    // The checked option and the pending answer are reset so the next question
                    // starts unanswered; clearCheck reports the old option once more, so the
                    // answer is reset after it.
                    exams.binding.optionsGroup.clearCheck();
                    exams.pendingAnswer = "";
                    exams.currentIndex++;
                    Log.d("ContentValues", "clicks: " + exams.currentIndex + " " + exams.questionCount);
                    Log.d("ContentValues", "answer: " + exams.answers);
                    exams.showQuestion(exams.currentIndex);
                }
                // Runs even when no move happened; with questionCount 3, moving from index 1 to 2
                // reaches the last question, so next hides and submit shows.
                if (exams.currentIndex == exams.questionCount - 1) {
                    exams.binding.submitButton.setVisibility(View.VISIBLE);
                    exams.binding.nextButton.setVisibility(View.GONE);
                    return;
                }
                return;
            case 2:
                int index = exams.currentIndex;
                // Going back does not copy pendingAnswer into answers, unlike moving forward.
                if (index > 0) {
                    exams.currentIndex = index - 1;
                    Log.d("ContentValues", "clicks: " + exams.currentIndex);
                    exams.showQuestion(exams.currentIndex);
                }
                // With a single question (count 1, index 0) this check fails, so the buttons stay
                // as they are.
                if (exams.currentIndex < exams.questionCount - 1) {
                    exams.binding.submitButton.setVisibility(View.GONE);
                    exams.binding.nextButton.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            default:
                exams.showExitDialog();
                return;
        }
    }
}
