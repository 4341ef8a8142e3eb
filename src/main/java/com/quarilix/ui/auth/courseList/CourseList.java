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

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.y_2;
import androidx.fragment.app.k_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.scwang.wave.MultiWaveHeader;
import com.quarilix.ui.auth.applyCourse.ApplyCourse;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import app.ui.courselist.CancelDialogListener;
import app.ui.courselist.CourseListCallback;
import app.ui.courselist.CourseListClickListener;
import courselist.CourseListItemListener;
import app.ui.courselist.DialogClickListener;

import databinding.CourseListBinding;

import app.net.adapter.a0_2;
import app.net.adapter.b0_2;

import i7.f_2;

import java.util.ArrayList;

import model.Course;

import org.json.JSONArray;
import org.json.JSONObject;

import t6.h0_2;

/**
 * Course list screen. courses and imageUrls are static, so their contents outlive a single view
 * and are shared by every instance. Each load clears them first.
 */
public class CourseList extends k_2 {

    CourseListBinding binding;
    public static ArrayList<String> imageUrls = new ArrayList<>();
    Context context;
    public static ArrayList<Course> courses = new ArrayList<>();


    @Override
    public View P(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(com.quarilix.R.layout.fragment_course_list, container, false);

        // Look up every view of the layout; a missing one ends in the exception below
        int id = com.quarilix.R.id.imageSlider;
        SliderView imageSlider = (SliderView) g.d_2.c(view, com.quarilix.R.id.imageSlider);
        if (imageSlider != null) {
            id = com.quarilix.R.id.ll;
            LinearLayout ll = (LinearLayout) g.d_2.c(view, com.quarilix.R.id.ll);
            if (ll != null) {
                id = com.quarilix.R.id.loading;
                View loadingView = g.d_2.c(view, com.quarilix.R.id.loading);
                if (loadingView != null) {
                    y_2 loading = y_2.c(loadingView);
                    id = com.quarilix.R.id.phone;
                    TextView phone = (TextView) g.d_2.c(view, com.quarilix.R.id.phone);
                    if (phone != null) {
                        id = com.quarilix.R.id.recycler;
                        RecyclerView recycler = (RecyclerView) g.d_2.c(view, com.quarilix.R.id.recycler);
                        if (recycler != null) {
                            id = com.quarilix.R.id.signin;
                            MaterialButton signin = (MaterialButton) g.d_2.c(view, com.quarilix.R.id.signin);
                            if (signin != null) {
                                id = com.quarilix.R.id.t;
                                TextView t = (TextView) g.d_2.c(view, com.quarilix.R.id.t);
                                if (t != null) {
                                    id = com.quarilix.R.id.waveHeader;
                                    MultiWaveHeader waveHeader = (MultiWaveHeader) g.d_2.c(view,
                                            com.quarilix.R.id.waveHeader);
                                    if (waveHeader != null) {
                                        binding = new CourseListBinding((RelativeLayout) view, imageSlider, ll, loading, phone,
                                                recycler, signin, t, waveHeader);

                                        // Captured once per view creation. The toasts in
                                        // loadCourses use this value even when their callback runs
                                        // later.
                                        context = h0();

                                        ((RelativeLayout) binding.loading.a).setVisibility(View.VISIBLE);

                                        // Fetch the slider images
                                        imageUrls.clear();
                                        // imageUrls was cleared just above, before the request, so
                                        // entries from an earlier view do not mix with the new
                                        // response.
                                        b0_2.b_2 builder = new b0_2.b_2();
                                        // loadCourses uses the same base string, so keep the two
                                        // in step if it changes.
                                        builder.a("https://portal.example/api/");
                                        builder.b().b(CourseApi.class).getSlider().c(new CourseListCallback(this));

                                        binding.phone.setOnClickListener(new CourseListClickListener(this, 0));

                                        binding.signin.setOnClickListener(new CourseListClickListener(this, 1));

                                        // Inside this anonymous class, bare this refers to the
                                        // callback object itself, not the fragment.
                                        c.b_2 callback = new c.b_2(true) {
                                            @Override
                                            public void a() {
                                                androidx.appcompat.app.b_2.a_2 dialogBuilder =
                                                        new androidx.appcompat.app.b_2.a_2(CourseList.this.l());
                                                AlertController.b_2 params = dialogBuilder.a;
                                                // Set the title and message for the dialog
                                                params.d = "Alert";
                                                params.f = "Are you sure to close Application?";
                                                params.i = "No";
                                                params.j = CancelDialogListener.INSTANCE;
                                                params.g = "Yes";
                                                // this here is the anonymous callback, so
                                                // DialogClickListener receives the callback object,
                                                // not CourseList.
                                                params.h = new DialogClickListener(this);

                                                dialogBuilder.b();
                                            }
                                        };

                                        // Runs on every call of P, so a new callback object is
                                        // made and passed for each view creation.
                                        h0().g_3.a(l(), callback);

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


    //All courses are fetched from API
    public void loadCourses() {
        // ApplyCourse's static lists are emptied here although this method does not fill them.
        // ApplyCourse sees them empty from this point on.
        ApplyCourse.courseNames.clear();
        ApplyCourse.branchNames.clear();
        ApplyCourse.durations.clear();
        ((RelativeLayout) binding.loading.a).setVisibility(View.VISIBLE);
        // Cleared before the request, so a repeat load replaces the list instead of appending
        // duplicates.
        courses.clear();
        b0_2.b_2 builder = new b0_2.b_2();
        builder.a("https://portal.example/api/");
        builder.b().b(CourseApi.class).getCourses().c(new g7.d_2<h0_2>() {
            @Override
            public void b(g7.b_2<h0_2> call, a0_2<h0_2> response) {
                if (response.c()) {
                    try {

                        String result = response.b.k();
                        Log.i("resultCourse", "" + result);
                        JSONObject jsonObject = new JSONObject(result);  // Parse string to JSONObject
                        // optString gives a value other than "true" when success is absent. It
                        // also turns a JSON boolean into text, so both {"success":true} and
                        // {"success":"true"} pass.
                        String success = jsonObject.optString("success");
                        if (success.equals("true")) {
                            // Only a missing data key shows "No Result". An empty array skips both
                            // the loop and showCourses.
                            if (jsonObject.has("data")) {
                                // If data is not an array, this is null and the length call
                                // throws. The catch below then logs it.
                                JSONArray jsonArray = jsonObject.optJSONArray("data");
                                if (jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject courseObject = jsonArray.optJSONObject(i);
                                        Course course = new Course();

                                        // Directly map fields from the JSON to your model
                                        course.id = courseObject.getInt("id");
                                        course.branchId = courseObject.getInt("branch_id");
                                        course.name = courseObject.getString("name");
                                        course.duration = courseObject.getString("duration");
                                        course.fee = courseObject.getString("fee");
                                        course.image = courseObject.getString("image");
                                        // Status is read but not kept
                                        courseObject.getInt("status");
                                        courses.add(course);
                                    }

                            ((RelativeLayout) binding.loading.a).setVisibility(View.GONE);
                            showCourses();
                                }

                            } else {
                                Toast.makeText(context, "No Result", Toast.LENGTH_SHORT).show();
                            }


                        }

                    } catch (Exception e) {
                        Log.d("Message", "code..." + e);
                        e.printStackTrace();


                    }
                } else {

                    // Both branches log the same line. Only the 404 branch uses a fixed message.
                    if (response.a.c == 404) {
                        Log.d("Message", "code..." + response.a.c + " message..." + response.a.d + " body..." + response.b);
                        Toast.makeText(context, "Aww Snap. Error Code: 404. Please Try again later", Toast.LENGTH_LONG).show();
                    } else {
                        Log.d("Message", "code..." + response.a.c + " message..." + response.a.d + " body..." + response.b);
                        Toast.makeText(context, "An unexpected error has occured. We're working to fix it! Sorry for inconvenience, Please Try Again later message..." + response.a.d, Toast.LENGTH_LONG).show();
                    }


                }

            }

            @Override
            public void a(g7.b_2<h0_2> call, Throwable t) {
                Toast.makeText(context, "Something went wrong at server!", Toast.LENGTH_SHORT).show();

            }
        });
    }

    public void setupSlider() {

        SliderAdapter sliderAdapter = new SliderAdapter(o());
        // count is a snapshot of imageUrls' size at this call. URLs added later are not counted
        // until setupSlider runs again.
        sliderAdapter.count = imageUrls.size();

        // Load images
        binding.imageSlider.setSliderAdapter(sliderAdapter);
        binding.imageSlider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        binding.imageSlider.setIndicatorSelectedColor(Color.WHITE);
        binding.imageSlider.setIndicatorUnselectedColor(Color.GRAY);
        // Start auto cycling
        SliderView slider = binding.imageSlider;
        slider.a.removeCallbacks(slider);
        slider.a.postDelayed(slider, slider.e);
        binding.imageSlider.setScrollTimeInSec(4);

        // Click handling
        binding.imageSlider.setOnIndicatorClickListener(new CourseListItemListener(this, 0));
    }

    public void showCourses() {
        // A span count of 1 gives a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
        binding.recycler.setLayoutManager(gridLayoutManager);
        // This is the same listener class as the slider, with 1 instead of 0, which is what tells
        // the two uses apart.
        CourseAdapter adapter = new CourseAdapter(context, courses, new CourseListItemListener(this, 1));
        binding.recycler.setAdapter(adapter);


    }


    public interface CourseApi {
        @f_2("getSlider")
        g7.b_2<h0_2> getSlider();

        @f_2("getCourses")
        g7.b_2<h0_2> getCourses();
    }


}
