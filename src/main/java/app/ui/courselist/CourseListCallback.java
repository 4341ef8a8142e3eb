package app.ui.courselist;

import android.util.Log;
import android.widget.Toast;

import com.quarilix.ui.auth.courseList.CourseList;

import app.net.adapter.a0_2;
import app.net.adapter.b_2;
import app.net.adapter.d_2;

import org.json.JSONArray;
import org.json.JSONObject;

import t6.h0_2;

/**
 * Fills CourseList.imageUrls from the course response, then reloads the list and the slider.
 */
public class CourseListCallback implements d_2<h0_2> {
    public final CourseList courseList;

    public CourseListCallback(CourseList courseList) {
        this.courseList = courseList;
    }

    @Override
    public void b(final b_2<h0_2> call, final a0_2<h0_2> response) {
        if (response.c()) {
            try {
                String result = response.b.k();
                Log.i("resultCourse", result + "");
                JSONObject jSONObject = new JSONObject(result);
                // optString turns a JSON boolean true into "true", so both a string and a boolean
                // success value match.
                if (jSONObject.optString("success").equals("true")) {
                    if (jSONObject.has("data")) {
                        JSONArray optJSONArray = jSONObject.optJSONArray("data");
                        // An empty data array skips the reload and shows no message.
                        if (optJSONArray.length() > 0) {
                            for (int i = 0; i < optJSONArray.length(); i++) {
                                JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                                // URLs are appended to a static list, so each successful response
                                // adds to what it already holds.
                                CourseList.imageUrls.add(optJSONObject.getString("image"));
                            }
                            this.courseList.loadCourses();
                            this.courseList.setupSlider();
                        }
                    } else {
                        Toast.makeText(this.courseList.context, "No Result", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                Log.i("resultCourse", e + "");
                e.printStackTrace();
            }
        } else if (response.a.c == 404) {
            Log.i("resultCourse", "" + response.a.d);
            Toast.makeText(this.courseList.context, "Aww Snap. Error Code: " + 404 + ". " + "Please Try again later", Toast.LENGTH_LONG).show();
        } else {
            Log.d("Message", "code..." + response.a.c + " message..." + response.a.d + " body..." + response.b);
            Toast.makeText(this.courseList.context, ("An unexpected error has occured. We're working to fix it! " + "Sorry for inconvenience, " + "Please Try Again later " + "message..." + response.a.d), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void a(final b_2<h0_2> call, final Throwable t) {
        Toast.makeText(this.courseList.context, "Something went wrong at server!", Toast.LENGTH_SHORT).show();
    }
}
