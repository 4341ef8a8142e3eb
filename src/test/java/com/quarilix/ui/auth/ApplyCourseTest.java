/*
 * Fills in and submits the course enquiry form that opens when a course on the list is tapped,
 * then checks what the server stored and where navigation ends up. openAndFill builds
 * AuthActivity, taps the second row, types the required fields and picks a gender from the
 * dropdown. proceed clicks submit and waits for a named toast. destination drains the main looper
 * before reading the nav controller, so any pending navigation has already happened.
 */
package com.quarilix.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.quarilix.BackendTest;
import com.quarilix.R;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 3 and 4: a tapped course opens the apply form, which sends the enquiry. */
public class ApplyCourseTest extends BackendTest {
    /**
     * Set by openAndFill; type, proceed and destination all use it, so openAndFill must run first.
     */
    private AuthActivity activity;

    /** Taps the second course (id 2, branch 1) and fills the required fields and the gender. */
    private void openAndFill() {
        activity = Robolectric.buildActivity(AuthActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        // More than one child must be laid out before the row at index 1 can be clicked.
        waitFor(() -> list.getChildCount() > 1);
        list.getChildAt(1).performClick();
        // Draining the main looper completes the navigation to the form before its fields are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        type(R.id.fullName, "Ravi Kumar");
        type(R.id.fatherName, "Mohan Kumar");
        type(R.id.mobile, "9876543210");
        type(R.id.email, "ravi@example.com");
        type(R.id.city, "Lucknow");
        AutoCompleteTextView gender = activity.findViewById(R.id.gender);
        gender.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        // Item 1 of the gender popup is the entry that the first test finds stored as Female.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(1);
    }

    private void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks proceed and waits for the message. */
    private void proceed(String message) {
        // Resetting first means an earlier toast with the same text can't satisfy the wait.
        ShadowToast.reset();
        activity.findViewById(R.id.btn_proceed).performClick();
        waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    private int destination() {
        shadowOf(Looper.getMainLooper()).idle();
        return Navigation.findNavController(activity, R.id.nav_host).getCurrentDestination().getId();
    }

    @Test
    public void completeFormIsStored() {
        openAndFill();
        activity.findViewById(R.id.cbTerms).performClick();
        proceed("Enquiry submitted successfully");
        Map<String, String> enquiry = server.enquiries().get(0);
        assertEquals("Ravi Kumar", enquiry.get("full_name"));
        assertEquals("9876543210", enquiry.get("mobile"));
        assertEquals("Lucknow", enquiry.get("city"));
        assertEquals("Female", enquiry.get("gender"));
        // The course and branch ids come from the tapped row, not from anything typed in the form.
        assertEquals("2", enquiry.get("course_id"));
        assertEquals("1", enquiry.get("branch_id"));
        // A successful enquiry navigates back to the course list.
        assertEquals(R.id.courses, destination());
    }

    @Test
    public void refusedEnquiries() {
        openAndFill();
        // Email is checked before the terms box, so a blank email is reported even though the
        // terms are still unticked.
        type(R.id.email, "");
        proceed("Please enter Email");
        type(R.id.email, "ravi@example.com");
        proceed("Please accept the terms and conditions");
        activity.findViewById(R.id.cbTerms).performClick();
        // Only the next createEnquiry reply is replaced; its message is shown and nothing is
        // stored.
        server.overrideNext("createEnquiry", 200, "{\"success\":false,\"message\":\"Mobile already registered\"}");
        proceed("Mobile already registered");
        assertTrue(server.enquiries().isEmpty());
        assertEquals(R.id.applyCourse, destination());
        activity.findViewById(R.id.back).performClick();
        assertEquals(R.id.courses, destination());
    }
}
