/*
 * Shows the course catalogue: onCreateView inflates the layout, requires each child view the same
 * way ApplyCourse does, builds a CourseListBinding, then shows the loading overlay, starts the
 * slider request handled by CourseListCallback, and registers click listeners and a back-press
 * callback tied to the view's lifecycle. loadCourses clears the shared course data, fetches the
 * course list and, on a non-empty success, fills the static courses list and calls showCourses to
 * put it in the RecyclerView through CourseAdapter. setupSlider configures the image slider from
 * the size of imageUrls. Both requests build a Retrofit client whose base URL comes from the
 * api.url system property, with a built-in fallback.
 */
package com.quarilix.ui.auth.courseList;

import adapters.CourseAdapter;
import adapters.SliderAdapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import databinding.OverlayBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.scwang.wave.MultiWaveHeader;
import com.quarilix.ui.auth.applyCourse.ApplyCourse;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import app.ui.courselist.CancelDialogListener;
import app.ui.courselist.CourseListCallback;
import app.ui.courselist.CourseListClickListener;
import app.ui.courselist.ClickTargetHolder;
import app.ui.courselist.DialogClickListener;

import databinding.CourseListBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import retrofit2.http.GET;

import java.util.ArrayList;

import model.Course;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.ResponseBody;

public class CourseList extends Fragment {

    public CourseListBinding binding;
    /**
     * Static and shared; onCreateView clears it before the slider request, and setupSlider reads
     * only its size, so the slider's page count is whatever the list holds when setupSlider runs.
     */
    public static ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Set from requireActivity in onCreateView before any request starts, so the Toasts in
     * loadCourses' callbacks have a context; it holds the activity, not the fragment.
     */
    public Context context;
    public static ArrayList<Course> courses = new ArrayList<>();


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(com.quarilix.R.layout.fragment_course_list, container, false);

        // Look up every view of the layout; a missing one ends in the exception below
        int id = com.quarilix.R.id.imageSlider;
        SliderView imageSlider = (SliderView) ViewBindings.findChildViewById(view, com.quarilix.R.id.imageSlider);
        if (imageSlider != null) {
            id = com.quarilix.R.id.ll;
            LinearLayout ll = (LinearLayout) ViewBindings.findChildViewById(view, com.quarilix.R.id.ll);
            if (ll != null) {
                id = com.quarilix.R.id.loading;
                View loadingView = ViewBindings.findChildViewById(view, com.quarilix.R.id.loading);
                if (loadingView != null) {
                    OverlayBinding loading = OverlayBinding.bindLoading(loadingView);
                    id = com.quarilix.R.id.phone;
                    TextView phone = (TextView) ViewBindings.findChildViewById(view, com.quarilix.R.id.phone);
                    if (phone != null) {
                        id = com.quarilix.R.id.recycler;
                        RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(view, com.quarilix.R.id.recycler);
                        if (recycler != null) {
                            id = com.quarilix.R.id.signin;
                            MaterialButton signin = (MaterialButton) ViewBindings.findChildViewById(view, com.quarilix.R.id.signin);
                            if (signin != null) {
                                id = com.quarilix.R.id.t;
                                TextView t = (TextView) ViewBindings.findChildViewById(view, com.quarilix.R.id.t);
                                if (t != null) {
                                    id = com.quarilix.R.id.waveHeader;
                                    MultiWaveHeader waveHeader = (MultiWaveHeader) ViewBindings.findChildViewById(view,
                                            com.quarilix.R.id.waveHeader);
                                    if (waveHeader != null) {
                                        binding = new CourseListBinding((RelativeLayout) view, imageSlider, ll, loading, phone,
                                                recycler, signin, t, waveHeader);

                                        context = requireActivity();

                                        binding.loading.root.setVisibility(View.VISIBLE);

                                        // Fetch the slider images
                                        imageUrls.clear();
                                        Retrofit.Builder builder = new Retrofit.Builder();
                                        // System.getProperty returns the fallback when api.url is
                                        // unset. Retrofit.Builder.baseUrl rejects a base whose
                                        // path does not end in a slash with
                                        // IllegalArgumentException, so a value like .../api fails
                                        // here, while .../api/ makes getSlider resolve to
                                        // .../api/getSlider.
                                        builder.baseUrl(System.getProperty("api.url", "https://portal.example/api/"));
                                        // No converter factory is added; ResponseBody return types
                                        // work with Retrofit's built-in converters. enqueue runs
                                        // the request in the background and hands the result to
                                        // CourseListCallback, which receives this fragment.
                                        builder.build().create(CourseApi.class).getSlider().enqueue(new CourseListCallback(this));

                                        binding.phone.setOnClickListener(new CourseListClickListener(this, 0));

                                        binding.signin.setOnClickListener(new CourseListClickListener(this, 1));

                                        ExitCallback callback = new ExitCallback(this);

                                        // Runs on every call of onCreateView; each callback goes with
                                        // the view that made it.
                                        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);

                                        return binding.root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Back-press callback of the course list; courseList is the list that made it.
     */
    public static class ExitCallback extends OnBackPressedCallback {
        public final CourseList courseList;

        ExitCallback(CourseList courseList) {
            // super(true) enables the callback from the start, so once registered it takes each
            // back press while the view's lifecycle is at least STARTED, and the default back
            // handling does not run.
            super(true);
            this.courseList = courseList;
        }

        // Inside this class, bare this refers to the
        // callback object itself, not the fragment.
        @Override
        public void handleOnBackPressed() {
            AlertDialog.Builder dialogBuilder =
                    new AlertDialog.Builder(courseList.getActivity());
            // Set the title and message for the dialog
            dialogBuilder.setTitle("Alert");
            dialogBuilder.setMessage("Are you sure to close Application?");
            dialogBuilder.setNegativeButton("No",
                    CancelDialogListener.INSTANCE);
            dialogBuilder.setPositiveButton("Yes",
            // this here is the callback, so
            // DialogClickListener receives the callback object,
            // not CourseList.
                    new DialogClickListener(this));

            dialogBuilder.show();
        }
    }


    //All courses are fetched from API
    public void loadCourses() {
        // The three ApplyCourse lists and courses are cleared before the request, not when the
        // response arrives, so they stay empty if the call fails, returns an error code or has no
        // data.
        ApplyCourse.courseNames.clear();
        ApplyCourse.branchNames.clear();
        ApplyCourse.durations.clear();
        binding.loading.root.setVisibility(View.VISIBLE);
        courses.clear();
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(System.getProperty("api.url", "https://portal.example/api/"));
        builder.build().create(CourseApi.class).getCourses().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                binding.loading.root.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    try {

                        // string() reads the whole body once; an IOException from it, and any
                        // JSONException below, lands in the catch, which only logs, so the overlay
                        // is already hidden but no message is shown.
                        String result = response.body().string();
                        Log.i("resultCourse", "" + result);
                        JSONObject jsonObject = new JSONObject(result);  // Parse string to JSONObject
                        String success = jsonObject.optString("success");
                        // optString turns a JSON boolean true into "true", so both "success": true
                        // and "success": "true" pass; any other value or a missing key goes to the
                        // message branch.
                        if (success.equals("true")) {
                            // A missing data key or an empty array shows "No Result".
                            if (jsonObject.has("data")) {
                                JSONArray jsonArray = jsonObject.optJSONArray("data");
                                if (jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject courseObject = jsonArray.optJSONObject(i);
                                        Course course = new Course();

                                        // Directly map fields from the JSON to your model
                                        course.id = courseObject.getInt("id");
                                        // getInt accepts numbers and numeric strings, so "id": "7"
                                        // becomes 7; a key that is missing or not numeric throws
                                        // JSONException, which ends the loop with courses holding
                                        // only the earlier entries and skips showCourses.
                                        course.branchId = courseObject.getInt("branch_id");
                                        course.name = courseObject.getString("name");
                                        course.duration = courseObject.getString("duration");
                                        course.fee = courseObject.getString("fee");
                                        course.image = courseObject.getString("image");
                                        // Status is read but not kept
                                        courseObject.getInt("status");
                                        courses.add(course);
                                    }

                            showCourses();
                                } else {
                                    Toast.makeText(context, "No Result", Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                Toast.makeText(context, "No Result", Toast.LENGTH_SHORT).show();
                            }


                        } else {
                            Toast.makeText(context, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        Log.d("Message", "code..." + e);
                        e.printStackTrace();


                    }
                } else {

                    // Only responses outside 200-299 reach here; a 404 gets its own message and
                    // every other code, such as 500, shows the generic text with
                    // response.message(). Retrofit leaves body() null for these, so the log prints
                    // body...null; the error text is in errorBody().
                    if (response.code() == 404) {
                        Log.d("Message", "code..." + response.code() + " message..." + response.message() + " body..." + response.body());
                        Toast.makeText(context, "Aww Snap. Error Code: 404. Please Try again later", Toast.LENGTH_LONG).show();
                    } else {
                        Log.d("Message", "code..." + response.code() + " message..." + response.message() + " body..." + response.body());
                        Toast.makeText(context, "An unexpected error has occured. We're working to fix it! Sorry for inconvenience, Please Try Again later message..." + response.message(), Toast.LENGTH_LONG).show();
                    }


                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Called for network failures or exceptions while making the request, not for HTTP
                // error codes; the lists cleared at the start stay empty.
                binding.loading.root.setVisibility(View.GONE);
                Toast.makeText(context, "Something went wrong at server!", Toast.LENGTH_SHORT).show();

            }
        });
    }

    public void setupSlider() {

        SliderAdapter sliderAdapter = new SliderAdapter(getContext());
        // count is taken from imageUrls at this moment; URLs added later do not change it unless
        // setupSlider runs again.
        sliderAdapter.count = imageUrls.size();

        // Load images
        binding.imageSlider.setSliderAdapter(sliderAdapter);
        binding.imageSlider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        binding.imageSlider.setIndicatorSelectedColor(Color.WHITE);
        binding.imageSlider.setIndicatorUnselectedColor(Color.GRAY);
        // Start auto cycling
        SliderView slider = binding.imageSlider;
        // slider is itself a Runnable. Removing pending posts first keeps a single auto-cycle
        // scheduled even if setupSlider runs twice. The first delay uses scrollTimeInMillis as it
        // stands here, read before setScrollTimeInSec(4) on the next line.
        slider.handler.removeCallbacks(slider);
        slider.handler.postDelayed(slider, slider.scrollTimeInMillis);
        binding.imageSlider.setScrollTimeInSec(4);

        // Click handling
        binding.imageSlider.setOnIndicatorClickListener(new ClickTargetHolder(this, 0));
    }

    public void showCourses() {
        // A span count of 1 gives one column, so the grid lays courses out as a single vertical
        // list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
        binding.recycler.setLayoutManager(gridLayoutManager);
        // The adapter receives the courses list object itself, and the ClickTargetHolder code 1
        // here differs from the code 0 used for slider indicator clicks.
        CourseAdapter adapter = new CourseAdapter(context, courses, new ClickTargetHolder(this, 1));
        binding.recycler.setAdapter(adapter);


    }


    /**
     * Both endpoints are parameterless GETs returning raw bodies; the getCourses body is parsed in
     * loadCourses.
     */
    public interface CourseApi {
        @GET("getSlider")
        Call<ResponseBody> getSlider();

        @GET("getCourses")
        Call<ResponseBody> getCourses();
    }


}
