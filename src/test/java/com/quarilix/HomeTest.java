/*
 * Drives MainActivity's home screen under Robolectric against the test server reached through the
 * inherited server field. Each test stores a login id and a name in SharedPrefs, builds the
 * activity and reads views through the HomeFragment's binding. The tests cover the exam card for
 * each status, the notifications list, the cards' view intents, the two tab controls and the
 * medical slot booking. The booking's payment path runs createPayment, then a checkout that ends
 * cancelled, then onPaymentSuccess, then confirmPayment and selectMedicalDate, which are sent on a
 * later resume. launch must run before fragment(), which reads the controller that launch stores;
 * calling launch again replaces that controller.
 */
package com.quarilix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.quarilix.ui.home.HomeFragment;

import databinding.HomeBinding;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import util.SharedPrefs;

/** Home (exam details, notifications, cards, tabs) and the medical slot booking with payment. */
public class HomeTest extends BackendTest {
    /**
     * Toast text each booking test waits for after pressing the book button with a date and time
     * chosen. Checkout ends cancelled in this environment, so the tests must report a payment
     * success themselves.
     */
    private static final String UNPAID = "Payment failed: Payment cancelled";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Reassigned by every launch call, so fragment() and the payment calls act on whichever
     * activity was built last.
     */
    private ActivityController<MainActivity> controller;

    /** Signs the student in through the prefs, opens home and waits for the exam details. */
    private HomeBinding launch(String loginId) {
        // The prefs are written before buildActivity(...).setup(), which runs creation, start and
        // resume in one call, so home sees a signed-in student from its first pass.
        SharedPrefs.putString(app, "login_id", loginId);
        SharedPrefs.putString(app, "student_name", "Asha Verma");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        HomeBinding b = fragment().binding;
        // A non-empty title shows that the exam details reply has been applied, so callers can
        // assert on the returned binding straight away.
        waitFor(() -> text(b.title).length() > 0);
        return b;
    }

    private HomeFragment fragment() {
        // Looks the fragment up in the home_host container of the current controller's activity;
        // the cast throws ClassCastException if another fragment sits there.
        return (HomeFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.home_host);
    }

    private static String text(View view) {
        // The cast is unchecked, so passing a view that is not a TextView throws
        // ClassCastException.
        return ((TextView) view).getText().toString();
    }

    @Test
    public void showsRunningExamDetailsAndNotifications() {
        HomeBinding b = launch("STU1001");
        assertEquals("Asha Verma", text(b.name));
        assertEquals("STU1001", text(b.email));
        assertEquals("Diploma in Nursing", text(b.course));
        // The exam start must read as a four-digit year, a two-digit month and day, then two-digit
        // hours and minutes separated by a colon.
        assertTrue(text(b.exam).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        // An empty examStatus is the running state, in which the button offers to start the exam.
        assertEquals("", fragment().examStatus);
        assertEquals("Start Exam", text(b.submitted));
        assertEquals(View.VISIBLE, b.llMedicalCall.getVisibility());
        assertEquals("City Hospital, 12 Mall Road, Lucknow", text(b.location));
        assertEquals("2030-03-11", text(b.date2));
        assertEquals("03:00 PM", text(b.time13));
        // No slot is booked for this id yet, so the booked-date panel stays hidden; the paid
        // booking test shows it appearing.
        assertEquals(View.GONE, b.llDateSelected.getVisibility());
        assertEquals(View.VISIBLE, b.r.getVisibility());
        assertEquals("2030-04-01", text(b.date));
        // Loading the exam details also stores the medical fee and the payment key in SharedPrefs.
        assertEquals("500", SharedPrefs.getString(app, "medical_fee"));
        assertEquals("rzp_test_stand_in", SharedPrefs.getString(app, "razor_key"));
        // Notifications arrive separately from the exam details, so the list gets its own wait;
        // two rows are expected, and the second row's holder is fetched by adapter position 1.
        waitFor(() -> b.recycler.getChildCount() == 2);
        RecyclerView.ViewHolder second = b.recycler.findViewHolderForAdapterPosition(1);
        assertEquals("Entrance exam scheduled", text(second.itemView.findViewById(R.id.noteTitle)));
        assertEquals(View.VISIBLE, b.notice.getVisibility());
        ShadowActivity activity = shadowOf(controller.get());
        // Opening home asks for a permission, and the first permission in the latest request must
        // be CAMERA.
        assertEquals(Manifest.permission.CAMERA, activity.getLastRequestedPermission().requestedPermissions[0]);

        // A back press does not close home directly: it shows a confirm dialog, and the activity
        // starts finishing only after the positive button.
        controller.get().getOnBackPressedDispatcher().onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure to close Application?", text(dialog.findViewById(android.R.id.message)));
        assertFalse(controller.get().isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> controller.get().isFinishing());
    }

    @Test
    public void showsPendingExpiredAndSubmittedExams() {
        // Each launch builds a fresh activity for another seeded id, and fragment() then reads the
        // newest one.
        launch("STU1002");
        assertEquals("pending", fragment().examStatus);
        HomeBinding b = launch("STU1003");
        assertEquals("expired", fragment().examStatus);
        assertEquals("Exam Expired", text(b.submitted));
        HomeBinding submitted = launch("STU1004");
        assertEquals("Exam Submitted", text(submitted.submitted));
        // no notifications: the list and its title hide
        waitFor(() -> submitted.notice.getVisibility() == View.GONE);
        assertEquals(View.GONE, submitted.recycler.getVisibility());

        // A start at 12:00 in a zone where it is now 12:30 is running (hh would read 00:00: expired).
        TimeZone saved = TimeZone.getDefault();
        try {
            // Minute of the day in UTC: epoch millis divided by 60000, then taken modulo 1440.
            int minutes = (int) (System.currentTimeMillis() / 60_000 % 1440);
            // Picks the offset, from -720 to 719 minutes, that makes local time 750 minutes, which
            // is 12:30. At UTC 09:00, minutes is 540 and floorMod(930, 1440) - 720 gives 210,
            // which is +03:30. At UTC 23:00, minutes is 1380 and floorMod(90, 1440) - 720 gives
            // -630, which is -10:30. Both land on 12:30.
            int offset = Math.floorMod(750 - minutes + 720, 1440) - 720;
            ZoneOffset zone = ZoneOffset.ofTotalSeconds(offset * 60);
            // The default time zone is JVM-wide and affects every later time conversion in this
            // process, which is why the finally block restores the saved zone.
            TimeZone.setDefault(TimeZone.getTimeZone(zone));
            // The exam is set to start today at 12:00 in the chosen zone, half an hour before the
            // local time.
            server.setExamStart("STU1001", LocalDate.now(zone).atTime(12, 0));
            b = launch("STU1001");
            // The empty status and the start label show that the exam counts as running, not
            // expired.
            assertEquals("", fragment().examStatus);
            assertEquals("Start Exam", text(b.submitted));
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void cardsOpenTheirPageForTheLoginId() {
        HomeBinding b = launch("STU1001");
        ShadowActivity activity = shadowOf(controller.get());
        // getNextStartedActivity takes intents off the shadow's queue one at a time, so the second
        // call returns the intent from the second click.
        b.llExam.performClick();
        Intent admit = activity.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, admit.getAction());
        // The login id passed to launch is appended to the admit card path.
        assertEquals("https://ims.crewportal.example/api/admitCard/STU1001", admit.getDataString());
        b.llMedicalCall.performClick();
        assertEquals("https://ims.crewportal.example/api/selectionCard/STU1001",
                activity.getNextStartedActivity().getDataString());
    }

    @Test
    public void tabsSwitchSelectionAndTabOneContent() {
        HomeBinding b = launch("STU1001");
        assertTrue(b.l.isSelected());
        // Clicking saveSelection selects it, clears the other control's selection and hides llTop;
        // the click back reverses all three.
        b.saveSelection.performClick();
        assertTrue(b.saveSelection.isSelected());
        assertFalse(b.l.isSelected());
        assertEquals(View.GONE, b.llTop.getVisibility());
        b.l.performClick();
        assertTrue(b.l.isSelected());
        assertFalse(b.saveSelection.isSelected());
        assertEquals(View.VISIBLE, b.llTop.getVisibility());
    }

    @Test
    public void paidBookingIsConfirmedAndShown() {
        HomeBinding b = launch("STU1001");
        // date1 with time11 picks date 1, time 1, which the server later reports as slot 1/1.
        b.date1.performClick();
        b.time11.performClick();
        b.examButton.performClick();
        waitFor(() -> UNPAID.equals(ShadowToast.getTextOfLatestToast()));
        // Billing can't be had: the test reports the payment success itself.
        controller.get().onPaymentSuccess("pay_test_1");
        // The pause and resume mimic a return from checkout; the recorded payment is confirmed and
        // the slot booked only after this, so the panel has to be awaited.
        controller.pause().resume();
        waitFor(() -> b.llDateSelected.getVisibility() == View.VISIBLE);
        assertEquals("1/1", server.bookedSlot("STU1001"));
        assertEquals(2, server.booked("STU1001", 1, 1));
        // Once the slot is booked, its date and time show as one string and the radio group is
        // hidden.
        assertEquals("2030-03-10 10:00 AM", text(b.selectedDate));
        assertEquals(View.GONE, b.radioGroup.getVisibility());
        // A successful booking empties the stored payment id, whereas in the refused test a failed
        // step leaves it in place for the next resume.
        assertEquals("", SharedPrefs.getString(app, "paymentSuccess"));
    }

    @Test
    public void unpaidCheckoutBooksNothing() {
        HomeBinding b = launch("STU1001");
        // date2 with time13 picks date 2, time 3, the pair whose booking count is checked below.
        b.date2.performClick();
        b.time13.performClick();
        b.examButton.performClick();
        waitFor(() -> UNPAID.equals(ShadowToast.getTextOfLatestToast()));
        // Without onPaymentSuccess, resuming must book nothing; draining the looper lets any work
        // queued by the resume run before the checks.
        controller.pause().resume();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("", SharedPrefs.getString(app, "paymentSuccess"));
        assertNull(server.bookedSlot("STU1001"));
        assertEquals(0, server.booked("STU1001", 2, 3));
        assertEquals(View.GONE, b.llDateSelected.getVisibility());
    }

    /** Waits for the next toast, which must be text, shown with the loading overlay gone. */
    private static void expectToast(HomeBinding b, String text) {
        // Waits for any toast and then demands the expected text, so a wrong message fails at once
        // instead of timing out.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, b.loadingBinding.root.getVisibility());
        // Clearing the shadow's toast record makes the next call wait for a new toast rather than
        // match this one.
        ShadowToast.reset();
    }

    @Test
    public void refusedOrFailedPaymentStepsSayWhyAndBookNothing() {
        String failed = "Something went wrong at server!";
        HomeBinding b = launch("STU1001");
        b.date1.performClick();
        b.time11.performClick();
        // Clears toasts left from launching home, so the first expectToast waits for the one this
        // click causes.
        ShadowToast.reset();
        // overrideNext replaces only the next createPayment reply with a refusal, and the toast
        // shows that reply's message.
        server.overrideNext("createPayment", 200, "{\"success\":false,\"message\":\"No fee due\"}");
        b.examButton.performClick();
        expectToast(b, "No fee due");
        server.setStatus("createPayment", 500);
        b.examButton.performClick();
        expectToast(b, failed);
        // This third click gets through to checkout, which ends cancelled, so the payment id can
        // then be set by hand.
        b.examButton.performClick();
        expectToast(b, UNPAID);
        controller.get().onPaymentSuccess("pay_test_1");
        // Each row holds a route, a reply body and the expected toast. A null body means a 500
        // status, which shows the generic server message. The third row fails at
        // selectMedicalDate, so confirmPayment went through on that resume.
        String[][] steps = {{"confirmPayment", "{\"success\":false,\"message\":\"Payment not found\"}",
                "Payment not found"}, {"confirmPayment", null, failed}, {"selectMedicalDate", null, failed}};
        for (String[] step : steps) {
            server.overrideNext(step[0], step[1] == null ? 500 : 200, step[1]);
            // The payment id stays stored after each failure, so each pause and resume retries and
            // runs exactly one overridden step.
            controller.pause().resume();
            expectToast(b, step[2]);
        }
        server.overrideNext("selectMedicalDate", 200, "{\"success\":false,\"message\":\"Slot full\"}");
        controller.pause().resume();
        // A refusal from selectMedicalDate shows in a Snackbar instead of a toast.
        waitFor(() -> controller.get().findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals("Slot full", text(controller.get().findViewById(com.google.android.material.R.id.snackbar_text)));
        // After every one of these failures the payment id is kept and no slot is booked.
        assertEquals("pay_test_1", SharedPrefs.getString(app, "paymentSuccess"));
        assertNull(server.bookedSlot("STU1001"));

        server.setStatus("getEntranceExamList", 500);
        // loadExamDetails is called directly to reload the exam list, which fails here with status
        // 500.
        fragment().loadExamDetails();
        expectToast(b, "An unexpected error has occured. We're working to fix it! Sorry for inconvenience, "
                + "Please Try Again later message...Internal Server Error");
    }

    @Test
    public void bookingNeedsDateTimeAndRoom() {
        HomeBinding b = launch("STU1001");
        // Validation happens on the click itself, so the toast is read at once with no waiting.
        b.examButton.performClick();
        assertEquals("Please select medical exam date", ShadowToast.getTextOfLatestToast());
        b.date1.performClick();
        assertFalse(b.time12.isEnabled()); // date 1, time 2 is full
        assertTrue(b.time11.isEnabled() && b.time13.isEnabled());
        b.time11.performClick();
        b.date2.performClick(); // a new date clears the time
        // On date 2 the second time is open again, so each date enables its own times.
        assertTrue(b.time12.isEnabled());
        // -1 is the value RadioGroup returns when no button is checked.
        assertEquals(-1, b.radioGroupTime11.getCheckedRadioButtonId());
        b.examButton.performClick();
        assertEquals("Please select medical exam time", ShadowToast.getTextOfLatestToast());
        // Failed validation neither leaves the loading overlay showing nor saves a date to the
        // prefs.
        assertEquals(View.GONE, b.loadingBinding.root.getVisibility());
        assertEquals("", SharedPrefs.getString(app, "date"));
    }
}
