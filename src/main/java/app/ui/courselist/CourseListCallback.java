/*
 * Handles the reply to the course-list slider request. It hides the loading overlay first. On a
 * successful reply it parses a JSON object whose "data" array holds slide objects and appends each
 * "image" URL to the shared CourseList.imageUrls list. It then asks the CourseList to load courses
 * and set up the slider. Error status codes and network failures end in a toast instead.
 */
package app.ui.courselist;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.quarilix.ui.auth.courseList.CourseList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.ResponseBody;

public class CourseListCallback implements Callback<ResponseBody> {
    public final CourseList courseList;

    public CourseListCallback(CourseList courseList) {
        this.courseList = courseList;
    }

    @Override
    public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
        // loadCourses shows the loading overlay again while the courses load.
        this.courseList.binding.loading.root.setVisibility(View.GONE);
        if (response.isSuccessful()) {
            try {
                String result = response.body().string();
                Log.i("resultCourse", result + "");
                JSONObject jsonObject = new JSONObject(result);
                // success is compared as text, so a JSON boolean true and the string "true" both
                // pass; any other value or a missing key ends here with no toast.
                if (jsonObject.optString("success").equals("true")) {
                    if (jsonObject.has("data")) {
                        JSONArray slides = jsonObject.optJSONArray("data");
                        // An empty data array does nothing, so no courses load and the slider is
                        // not set up.
                        if (slides.length() > 0) {
                            for (int i = 0; i < slides.length(); i++) {
                                JSONObject slide = slides.optJSONObject(i);
                                // URLs are appended to whatever the list already holds. If a slide
                                // lacks "image", getString throws and the catch below ends the
                                // loop, keeping the URLs added so far and skipping loadCourses and
                                // setupSlider.
                                CourseList.imageUrls.add(slide.getString("image"));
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
        } else if (response.code() == 404) {
            Log.i("resultCourse", "" + response.message());
            Toast.makeText(this.courseList.context, "Aww Snap. Error Code: " + 404 + ". " + "Please Try again later", Toast.LENGTH_LONG).show();
        } else {
            Log.d("Message", "code..." + response.code() + " message..." + response.message() + " body..." + response.body());
            Toast.makeText(this.courseList.context, ("An unexpected error has occured. We're working to fix it! " + "Sorry for inconvenience, " + "Please Try Again later " + "message..." + response.message()), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(final Call<ResponseBody> call, final Throwable t) {
        // Hiding the overlay here as well keeps it from staying on screen when no reply ever
        // arrives.
        this.courseList.binding.loading.root.setVisibility(View.GONE);
        Toast.makeText(this.courseList.context, "Something went wrong at server!", Toast.LENGTH_SHORT).show();
    }
}
