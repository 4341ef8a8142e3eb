/*
 * Counts down the exam time for StartExams and writes the time left on each tick. When it
 * finishes, it saves the pending answer and submits the exam the same way the submit click does.
 */
package app.exam.ui;

import android.os.CountDownTimer;

import com.quarilix.ui.startExam.StartExams;

import java.util.concurrent.TimeUnit;

public class ExamCountDownTimer extends CountDownTimer {
    public final StartExams exams;

    public ExamCountDownTimer(StartExams startExams, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.exams = startExams;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Seconds are what is left after whole minutes: 125000 ms gives 2 minutes and 125 − 120 =
        // 5 seconds, shown as "2 min, 5 sec".
        this.exams.binding.timerText.setText(String.format("%d min, %d sec", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
    }

    // Saves the current answer and submits the exam when time runs out.
    @Override
    public void onFinish() {
        this.exams.binding.timerText.setText("done!");
        exams.answers.set(exams.currentIndex, exams.pendingAnswer);
        exams.submitExam(exams.examId, exams.questionIds.toString().replace("[", "").replace("]", ""), exams.answers.toString().replace("[", "").replace("]", ""));
    }
}
