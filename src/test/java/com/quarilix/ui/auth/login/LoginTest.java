/*
 * Exercises sign-in on AuthActivity's login screen, which is reached through the course list's
 * sign-in button. A known id stores the student data and starts MainActivity; empty, unknown,
 * failing or unreachable logins leave the student signed out. login opens the screen only on its
 * first call, so one test can retry ids on the same activity. The carousel test checks that the
 * login pager stops stepping once the activity is destroyed, and the last test checks that a
 * stored login flag sends the app straight to home.
 */
package com.quarilix.ui.auth.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quarilix.BackendTest;
import com.quarilix.MainActivity;
import com.quarilix.R;
import com.quarilix.ui.auth.AuthActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import util.SharedPrefs;

/** Login (job 5) on the backend stand-in, reached by the course list's sign-in, and the start (job 6). */
public class LoginTest extends BackendTest {
    /**
     * Kept so the carousel test can drive the activity through pause, stop and destroy.
     */
    private ActivityController<AuthActivity> controller;
    private AuthActivity activity;

    private void open() {
        controller = Robolectric.buildActivity(AuthActivity.class).setup();
        activity = controller.get();
        activity.findViewById(R.id.signin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void login(String id) {
        // Opening the screen only once keeps later attempts on the same login screen, so their
        // messages show there.
        if (activity == null) {
            open();
        }
        ((EditText) activity.findViewById(R.id.login_id)).setText(id);
        activity.findViewById(R.id.submit).performClick();
    }

    private static SharedPreferences prefs() {
        // The login flag is read from the default shared preferences directly rather than through
        // SharedPrefs.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static void assertOpensHome(AuthActivity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void knownIdSavesStudentAndOpensHome() {
        login("STU1001");
        // Waiting on the flag also waits until the login reply has been handled, before the
        // started activity is checked.
        waitFor(() -> prefs().getBoolean("login", false));
        assertOpensHome(activity);
        // Id, course id, batch and name are joined into one string so a single assertion checks
        // all four.
        assertEquals("STU1001 1 2024-A Asha Verma", SharedPrefs.getString(activity, "login_id") + " "
                + SharedPrefs.getString(activity, "course_id") + " " + SharedPrefs.getString(activity, "batch")
                + " " + SharedPrefs.getString(activity, "student_name"));
    }

    @Test
    public void refusedIdsStayOnLogin() {
        // An empty id is refused with a toast straight away, with no waiting needed.
        login("");
        assertEquals("Please enter login id", ShadowToast.getTextOfLatestToast());
        login("NOBODY");
        // An unknown id is reported in a Snackbar rather than a toast.
        waitFor(() -> activity.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        TextView snack = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Invalid login id", snack.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
        // No activity was started and the login flag is still unset.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(prefs().getBoolean("login", false));

        // A server error, then no server at all: the loading overlay goes and a message shows.
        server.setStatus("login", 500);
        // Attempt 0 gets the 500 reply. The property set at the end of that attempt points the API
        // at port 1, so attempt 1 fails with no server at all and must show the same message.
        for (int attempt = 0; attempt < 2; attempt++) {
            ShadowToast.reset();
            login("STU1001");
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("Something went wrong at server!", ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
            System.setProperty("api.url", "http://127.0.0.1:1/api/");
        }
        assertFalse(prefs().getBoolean("login", false));
    }

    @Test
    public void carouselAdvancesUntilViewGoes() throws InterruptedException {
        open();
        ViewPager pager = activity.findViewById(R.id.pager);
        // The first step shows page 0 again; the second moves to page 1.
        waitFor(() -> pager.getCurrentItem() == 1);
        // After destroy, real time passes and the main looper is drained, yet the pager stays on
        // page 1, so no step ran once the activity had gone.
        controller.pause().stop().destroy();
        Thread.sleep(3500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void startWithLoginFlagOpensHome() {
        // commit writes synchronously, so the flag is in place before the activity starts and
        // reads it.
        prefs().edit().putBoolean("login", true).commit();
        assertOpensHome(Robolectric.buildActivity(AuthActivity.class).setup().get());
    }
}
