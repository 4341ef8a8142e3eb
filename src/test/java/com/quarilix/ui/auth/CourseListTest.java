/*
 * Checks AuthActivity's course list screen: the loaded rows and the image slider, the slider's
 * timing and indicator, the dial, sign-in and back-press controls, and the message shown for each
 * kind of failed or empty reply. loaded and message each build a new activity and then wait on the
 * main looper, loaded for rows and message for the first toast. A test can therefore call them
 * again after changing the server's replies.
 */
package com.quarilix.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.quarilix.BackendTest;
import com.quarilix.R;
import com.smarteist.autoimageslider.SliderView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1 and 2: the course list, its slider and its controls. */
public class CourseListTest extends BackendTest {
    /**
     * Replaced by every call to loaded or message.
     */
    private AuthActivity activity;

    /** Launches the app and waits for the seeded courses to show. */
    private RecyclerView loaded() {
        activity = Robolectric.buildActivity(AuthActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        // Waiting for more than one child lets the test read row 1 without racing the adapter.
        waitFor(() -> list.getChildCount() > 1);
        return list;
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listAndSliderLoad() {
        RecyclerView list = loaded();
        // The seeded list has three courses, and row 1 is the second of them.
        assertEquals(3, list.getAdapter().getItemCount());
        View row = list.getChildAt(1);
        assertEquals("Pharmacy Assistant", text(row, R.id.courseName));
        assertEquals("1 Year", text(row, R.id.courseDuration));
        assertEquals("30000", text(row, R.id.courseFee));
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
        SliderView slider = activity.findViewById(R.id.imageSlider);
        // The slider's first child holds one view per slide, three here.
        ViewGroup pages = (ViewGroup) slider.getChildAt(0);
        assertEquals(3, pages.getChildCount());
        // Images load asynchronously, so the first slide and row 1's course image must both have a
        // drawable before the timing is checked.
        waitFor(() -> ((ImageView) pages.getChildAt(0)).getDrawable() != null
                && ((ImageView) row.findViewById(R.id.courseImage)).getDrawable() != null);
        // The slider moves on every four seconds and wraps after the last slide
        assertEquals(0, slider.getCurrentPagePosition());
        // idleFor advances the main looper's clock. At 4 seconds the slider is on page 1 with page
        // 0 hidden. Eight more seconds give two more steps, 1 to 2 and then 2 back to 0, which
        // shows the wrap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1, slider.getCurrentPagePosition());
        assertEquals(View.VISIBLE, pages.getChildAt(1).getVisibility());
        assertEquals(View.GONE, pages.getChildAt(0).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(0, slider.getCurrentPagePosition());
    }

    @Test
    public void controls() {
        loaded();
        SliderView slider = activity.findViewById(R.id.imageSlider);
        ((ViewGroup) slider.getChildAt(1)).getChildAt(2).performClick();
        assertEquals(2, slider.getCurrentPagePosition());

        activity.findViewById(R.id.phone).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
        assertEquals("tel:+15555550100", dial.getDataString());

        activity.findViewById(R.id.signin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.login, Navigation.findNavController(activity, R.id.nav_host).getCurrentDestination().getId());
        // Popping login returns to the list, so the back presses below are handled on the course
        // list screen.
        Navigation.findNavController(activity, R.id.nav_host).popBackStack();
        shadowOf(Looper.getMainLooper()).idle();

        // Negative comes first because it must dismiss the dialog and leave the activity running;
        // positive finishes the activity, so it has to be the last check.
        for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            activity.getOnBackPressedDispatcher().onBackPressed();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("Are you sure to close Application?",
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            dialog.getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
            assertEquals(button == DialogInterface.BUTTON_POSITIVE, activity.isFinishing());
        }

    }

    /** Launches the app and returns the first message it shows. */
    private String message() {
        // Resetting toasts before building the activity makes the wait return on the first toast
        // of this launch.
        ShadowToast.reset();
        activity = Robolectric.buildActivity(AuthActivity.class).setup().get();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // Whatever the failure, the loading overlay must already be hidden when the message
        // appears.
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void failedAndEmptyReplies() {
        // getSlider's reply goes to CourseListCallback, getCourses' to CourseList.loadCourses
        for (String route : new String[] {"getSlider", "getCourses"}) {
            // A 404 status gives a message that includes the code, and a 500 gives the generic
            // error text ending with the status reason.
            server.setStatus(route, 404);
            assertEquals("Aww Snap. Error Code: 404. Please Try again later", message());
            server.setStatus(route, 500);
            assertEquals("An unexpected error has occured. We're working to fix it! Sorry for inconvenience, "
                    + "Please Try Again later message...Internal Server Error", message());
            // A successful reply with no data field counts as no result and leaves the list empty.
            server.overrideNext(route, 200, "{\"success\":true}");
            assertEquals("No Result", message());
            assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler)).getChildCount());
        }
        // An empty data array gives the same No Result message, while a refusal shows the server's
        // own message.
        server.overrideNext("getCourses", 200, "{\"success\":true,\"data\":[]}");
        assertEquals("No Result", message());
        server.overrideNext("getCourses", 200, "{\"success\":false,\"message\":\"No courses open\"}");
        assertEquals("No courses open", message());
        // Pointing the API base at port 1 on the loopback address makes the request fail without
        // any reply, so the fallback message shows.
        System.setProperty("api.url", "http://127.0.0.1:1/api/");
        assertEquals("Something went wrong at server!", message());
    }
}
