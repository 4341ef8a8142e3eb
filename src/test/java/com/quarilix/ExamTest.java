/*
 * Robolectric tests that drive the exam flow against the backend set up by BackendTest. home and
 * exam store a login id, build the screen, and pump the main looper until server data shows, so
 * tests call them before touching views. Students STU1001 to STU1004 select different exam states
 * on the server. Submitted answers are read back through server.submission.
 */
package com.quarilix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quarilix.ui.home.HomeFragment;
import com.quarilix.ui.startExam.StartExams;

import databinding.StartExamsBinding;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import util.SharedPrefs;

/** Jobs 11 and 12: starting the exam from Home, then the exam screen. */
public class ExamTest extends BackendTest {

    /**
     * This is the application context whose preferences the activities built below read.
     */
    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Home of a signed-in student, once the exam details have loaded. */
    private static HomeFragment home(String loginId) {
        // The id is written before the activity is built, so it is present when the screen starts.
        SharedPrefs.putString(app(), "login_id", loginId);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.home_host);
        // examInstructions fills only after the server reply is handled on the main looper.
        // waitFor idles that looper until the list is filled.
        waitFor(() -> !home.examInstructions.isEmpty());
        return home;
    }

    private ActivityController<StartExams> controller;

    /** The exam screen of the student, once its questions show. */
    private StartExams exam(String loginId) {
        SharedPrefs.putString(app(), "login_id", loginId);
        // setup() runs the activity through create, start and resume. The controller is kept so a
        // test can later pause, stop and destroy the screen.
        controller = Robolectric.buildActivity(StartExams.class).setup();
        StartExams exam = controller.get();
        waitFor(() -> exam.binding.questionsLayout.getVisibility() == View.VISIBLE);
        return exam;
    }

    @Test
    public void runningExamOpensFromInstructions() {
        HomeFragment home = home("STU1001");
        home.binding.llSelected.performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        // The sheet opened by llSelected holds the instruction text, and tvDismiss closes it and
        // starts StartExams.
        assertTrue(((TextView) sheet.findViewById(R.id.subTitle)).getText().toString().contains("Read each question carefully."));
        sheet.findViewById(R.id.tvDismiss).performClick();
        assertFalse(sheet.isShowing());
        assertEquals(StartExams.class.getName(),
                shadowOf(home.requireActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void examNotRunningIsRefused() {
        // Each student's refusal is shown as a toast, and no dialog opens.
        String[][] cases = {{"STU1002", "You can start exam on their time."}, {"STU1003", "Your exam time expired."},
                {"STU1004", "Exam submitted already"}};
        for (String[] c : cases) {
            HomeFragment home = home(c[0]);
            home.binding.llSelected.performClick();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            // This holds in every round only because no earlier round opened a dialog either.
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void examAnsweredAndSubmitted() {
        StartExams exam = exam("STU1001");
        StartExamsBinding b = exam.binding;
        assertEquals("Course :Diploma in Nursing", b.courseText.getText().toString());
        assertEquals("Solve 3 questions", b.questionCountText.getText().toString());
        assertEquals("Q.1 What is 12 x 8?", b.questionText.getText().toString());
        // r2 on Q1 and Q2 and r3 on Q3 map to "96", "Square" and "Carbon dioxide", as the expected
        // submission below shows.
        b.r2.performClick();
        b.nextButton.performClick();
        b.r2.performClick();
        b.nextButton.performClick();
        assertEquals("Carbon dioxide", b.r3.getText().toString());
        b.r3.performClick();
        b.submitButton.performClick();
        waitFor(exam::isFinishing);
        assertEquals("Exam submitted successfully", ShadowToast.getTextOfLatestToast());
        // Question ids and answers are each joined with ", " in question order.
        assertEquals(Map.of("exam_id", "1", "question_ids", "101, 102, 103", "answers", "96, Square, Carbon dioxide"),
                server.submission("STU1001"));
        // The screen goes, and its timer with it: the end of the exam time submits nothing more.
        controller.pause().stop().destroy();
        // Two simulated hours pass the exam end, so a timer still running would have set "done!".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2));
        assertNotEquals("done!", b.timerText.getText().toString());
    }

    @Test
    public void nextAndPreviousStayInBoundsAndExitSubmits() {
        StartExams exam = exam("STU1001");
        StartExamsBinding b = exam.binding;
        // Previous on the first question keeps the index at 0.
        b.previousButton.performClick();
        assertEquals(0, exam.currentIndex);
        b.r2.performClick();
        b.nextButton.performClick();
        // Two Next clicks from index 0 reach the last index, 2, where Next hides and Submit shows.
        // A further click leaves the index at 2.
        b.nextButton.performClick();
        assertEquals(View.GONE, b.nextButton.getVisibility());
        assertEquals(View.VISIBLE, b.submitButton.getVisibility());
        b.nextButton.performClick();
        assertEquals(2, exam.currentIndex);
        b.previousButton.performClick();
        assertEquals("Q.2 Which shape is shown in the picture?", b.questionText.getText().toString());
        assertEquals(View.VISIBLE, b.nextButton.getVisibility());
        assertEquals(View.GONE, b.submitButton.getVisibility());
        // The exit button asks first; No stays, and Yes after back submits the stored answers.
        b.exitButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(exam.isFinishing());
        exam.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(exam::isFinishing);
        // Only Q1 was answered (r2, which is 96), so the other two answers are empty, giving "96,
        // , ".
        assertEquals("96, , ", server.submission("STU1001").get("answers"));
    }

    @Test
    public void timerEndSubmits() {
        // The start is moved back 58 minutes so that the timer ends within the three simulated
        // minutes idled below.
        server.setExamStart("STU1001", LocalDateTime.now().minusMinutes(58));
        StartExams exam = exam("STU1001");
        assertTrue(exam.binding.timerText.getText().toString().matches("\\d+ min, \\d+ sec"));
        exam.binding.r1.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertEquals("done!", exam.binding.timerText.getText().toString());
        waitFor(exam::isFinishing);
        // r1 of Q1 is 86. The timer's own submission sends it with the two unanswered questions
        // left empty.
        assertEquals("86, , ", server.submission("STU1001").get("answers"));
    }

    @Test
    public void proctorWhoJoinsIsShown() {
        SharedPrefs.putString(app(), "agora_app_id", "app1");
        SharedPrefs.putString(app(), "agora_channel_name", "exam_room");
        SharedPrefs.putString(app(), "agora_token", "token1");
        StartExams exam = exam("STU1001");
        // The engine joins with the channel and token stored in preferences above.
        assertEquals("exam_room token1", exam.rtcEngine.channel + " " + exam.rtcEngine.token);
        // This simulates uid 7 joining. The screen is expected to add a SurfaceView to
        // videoContainer and record it with that uid in remoteVideos.
        exam.rtcEngine.handler.onUserJoined(7, 0);
        View view = exam.binding.videoContainer.getChildAt(0);
        assertTrue(view instanceof SurfaceView);
        assertSame(view, exam.rtcEngine.remoteVideos.get(0).view);
        assertEquals(7, exam.rtcEngine.remoteVideos.get(0).uid);
    }
}
