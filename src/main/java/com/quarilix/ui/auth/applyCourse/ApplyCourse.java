/*
 * Builds the course application form: onCreateView inflates the layout, looks up each required
 * child view in a fixed order and, only when all are found, wraps them in an ApplyCourseBinding
 * kept in binding; a missing view ends the call with an exception naming it. Once bound, it reads
 * the chosen course and branch ids from the fragment arguments, fills the gender dropdown and
 * attaches ApplyCourseClickListener to the back and proceed buttons with codes 0 and 1. Static
 * lists and strings hold values shared across instances, and CourseList clears three of the lists
 * before each course fetch. enquiryApi declares the form-encoded createEnquiry request that
 * carries the applicant's details.
 */
package com.quarilix.ui.auth.applyCourse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import databinding.OverlayBinding;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import databinding.ApplyCourseBinding;

import enquiry.ApplyCourseClickListener;
import enquiry.GenderItemClickListener;

import retrofit2.Call;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.ArrayList;

import okhttp3.ResponseBody;

/**
 * As a Fragment, its view can be created more than once over the fragment's life; each
 * onCreateView call builds a new ApplyCourseBinding and overwrites binding, so the listeners set
 * in that call go on the new view's widgets.
 */
public class ApplyCourse extends Fragment {

    /**
     * Assigned only in onCreateView, after every view was found. Until then it stays null.
     */
    public ApplyCourseBinding binding;
    /**
     * Instance fields, so each ApplyCourse starts with its own pair; onCreateView replaces both
     * with the course_id and branch_id arguments, and Bundle.getString returns null for an absent
     * key, so after that call either one can be null instead of its initial value.
     */
    public String selectedCourseId = "";
    public String selectedBranchId = "";
    /**
     * Static, so these lists belong to the class rather than to one fragment: they outlive any
     * single ApplyCourse and every instance sees the same contents. CourseList.loadCourses clears
     * courseNames, branchNames and durations before it requests courses, so right after that call
     * all three are empty until something refills them.
     */
    public static ArrayList<String> courseNames = new ArrayList<>();
    public static ArrayList<String> branchNames = new ArrayList<>();
    public static ArrayList<String> durations = new ArrayList<>();
    /**
     * Also static and shared by every instance, but CourseList.loadCourses does not clear these
     * three, so whatever they hold stays across its course fetches.
     */
    public static ArrayList<String> selectedCourseIds = new ArrayList<>();
    public static ArrayList<String> selectedCourseNames = new ArrayList<>();
    public static ArrayList<String> selectedCourseAmounts = new ArrayList<>();
    /**
     * Static strings, so a value stored while one form is open is still there when the next
     * ApplyCourse is shown in the same process; onCreateView does not reset either of them.
     */
    public static String selectedGender = "";
    public static String selectedVehicleType = "";

    /**
     * Works all-or-nothing: the view is returned only when every lookup below finds its view, and
     * every other path ends in the NullPointerException at the end, so a layout edit that drops or
     * renames one of these ids makes this screen fail at creation rather than later at first use.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; container is still passed so the root gets layout parameters from it. This
        // inflated root is the view later wrapped in the binding.
        View view = inflater.inflate(com.quarilix.R.layout.fragment_apply_course, container, false);

        // Look up every view of the layout; a missing one ends in the exception below
        int id = com.quarilix.R.id.HighSchoolBoard;
        // ViewBindings.findChildViewById searches the children of the inflated root and their
        // descendants, never the root itself, and returns null when no child has the id; that null
        // is what each if below tests.
        TextInputEditText highSchoolBoard = (TextInputEditText) ViewBindings.findChildViewById(view, com.quarilix.R.id.HighSchoolBoard);
        // Each check gates the next lookup, and id is updated before every lookup, so when a check
        // fails id still names the view that was just missing. For example, if email is absent the
        // chain stops there and fatherName and every later id are never looked up.
        if (highSchoolBoard != null) {
            id = com.quarilix.R.id.address;
            TextInputEditText address = (TextInputEditText) ViewBindings.findChildViewById(view, com.quarilix.R.id.address);
            if (address != null) {
                id = com.quarilix.R.id.altMobile;
                TextInputEditText altMobile = (TextInputEditText) ViewBindings.findChildViewById(view, com.quarilix.R.id.altMobile);
                if (altMobile != null) {
                    id = com.quarilix.R.id.back;
                    // The cast happens before the null check, so a view that exists under this id
                    // but is not an ImageView throws ClassCastException here instead of the
                    // missing-view message; the same holds for every typed lookup in the chain.
                    ImageView back = (ImageView) ViewBindings.findChildViewById(view, com.quarilix.R.id.back);
                    if (back != null) {
                        id = com.quarilix.R.id.btn_proceed;
                        // This button becomes binding.btnProceed, which gets
                        // ApplyCourseClickListener with code 1 once the binding exists; the back
                        // image above gets code 0, and that code is the only thing separating the
                        // two listener instances.
                        MaterialButton btnProceed = (MaterialButton) ViewBindings.findChildViewById(view, com.quarilix.R.id.btn_proceed);
                        if (btnProceed != null) {
                            id = com.quarilix.R.id.cbTerms;
                            CheckBox cbTerms = (CheckBox) ViewBindings.findChildViewById(view, com.quarilix.R.id.cbTerms);
                            if (cbTerms != null) {
                                id = com.quarilix.R.id.city;
                                TextInputEditText city = (TextInputEditText) ViewBindings.findChildViewById(view, com.quarilix.R.id.city);
                                if (city != null) {
                                    id = com.quarilix.R.id.country;
                                    TextInputEditText country = (TextInputEditText) ViewBindings.findChildViewById(view,
                                            com.quarilix.R.id.country);
                                    if (country != null) {
                                        id = com.quarilix.R.id.cv_login;
                                        LinearLayout cvLogin = (LinearLayout) ViewBindings.findChildViewById(view, com.quarilix.R.id.cv_login);
                                        if (cvLogin != null) {
                                            id = com.quarilix.R.id.cv_otp;
                                            LinearLayout cvOtp = (LinearLayout) ViewBindings.findChildViewById(view,
                                                    com.quarilix.R.id.cv_otp);
                                            if (cvOtp != null) {
                                                id = com.quarilix.R.id.dob;
                                                TextInputEditText dob = (TextInputEditText) ViewBindings.findChildViewById(view,
                                                        com.quarilix.R.id.dob);
                                                if (dob != null) {
                                                    id = com.quarilix.R.id.email;
                                                    TextInputEditText email = (TextInputEditText) ViewBindings.findChildViewById(view,
                                                            com.quarilix.R.id.email);
                                                    if (email != null) {
                                                        id = com.quarilix.R.id.fatherName;
                                                        TextInputEditText fatherName = (TextInputEditText) ViewBindings.findChildViewById(view,
                                                                com.quarilix.R.id.fatherName);
                                                        if (fatherName != null) {
                                                            id = com.quarilix.R.id.fullName;
                                                            TextInputEditText fullName = (TextInputEditText) ViewBindings.findChildViewById(view,
                                                                    com.quarilix.R.id.fullName);
                                                            if (fullName != null) {
                                                                id = com.quarilix.R.id.gender;
                                                                // Looked up as an AutoCompleteTextView because, as
                                                                // binding.gender, it receives the ArrayAdapter and
                                                                // the item-click listener after binding.
                                                                AutoCompleteTextView genderView = (AutoCompleteTextView) ViewBindings.findChildViewById(view,
                                                                        com.quarilix.R.id.gender);
                                                                if (genderView != null) {
                                                                    id = com.quarilix.R.id.height;
                                                                    TextInputEditText height = (TextInputEditText) ViewBindings.findChildViewById(view,
                                                                            com.quarilix.R.id.height);
                                                                    if (height != null) {
                                                                        id = com.quarilix.R.id.intermediateBoard;
                                                                        TextInputEditText intermediateBoard = (TextInputEditText) ViewBindings.findChildViewById(view,
                                                                                com.quarilix.R.id.intermediateBoard);
                                                                        if (intermediateBoard != null) {
                                                                            id = com.quarilix.R.id.intermediateMarks;
                                                                            TextInputEditText intermediateMarks = (TextInputEditText) ViewBindings.findChildViewById(view,
                                                                                    com.quarilix.R.id.intermediateMarks);
                                                                            if (intermediateMarks != null) {
                                                                                id = com.quarilix.R.id.intermediateYear;
                                                                                TextInputEditText intermediateYear = (TextInputEditText) ViewBindings.findChildViewById(view,
                                                                                        com.quarilix.R.id.intermediateYear);
                                                                                if (intermediateYear != null) {
                                                                                    id = com.quarilix.R.id.l;
                                                                                    LinearLayout lLayout = (LinearLayout) ViewBindings.findChildViewById(view,
                                                                                            com.quarilix.R.id.l);
                                                                                    if (lLayout != null) {
                                                                                        id = com.quarilix.R.id.loading;
                                                                                        // Kept as a plain View with no cast because the
                                                                                        // loading id is wrapped by OverlayBinding below
                                                                                        // rather than used directly; the binding receives
                                                                                        // the OverlayBinding, not this view.
                                                                                        View loadingView = ViewBindings.findChildViewById(view,
                                                                                                com.quarilix.R.id.loading);
                                                                                        if (loadingView != null) {
                                                                                            // OverlayBinding.bindLoading is called only after the null check, so it
                                                                                            // is never given a missing view.
                                                                                            OverlayBinding loading = OverlayBinding.bindLoading(loadingView);
                                                                                            id = com.quarilix.R.id.mobile;
                                                                                            TextInputEditText mobile = (TextInputEditText) ViewBindings.findChildViewById(view,
                                                                                                    com.quarilix.R.id.mobile);
                                                                                            if (mobile != null) {
                                                                                                id = com.quarilix.R.id.pb;
                                                                                                ProgressBar pb = (ProgressBar) ViewBindings.findChildViewById(view,
                                                                                                        com.quarilix.R.id.pb);
                                                                                                if (pb != null) {
                                                                                                    id = com.quarilix.R.id.percentOfMarks;
                                                                                                    TextInputEditText percentOfMarks = (TextInputEditText) ViewBindings.findChildViewById(view,
                                                                                                            com.quarilix.R.id.percentOfMarks);
                                                                                                    if (percentOfMarks != null) {
                                                                                                        id = com.quarilix.R.id.pincode;
                                                                                                        TextInputEditText pincode = (TextInputEditText) ViewBindings.findChildViewById(view,
                                                                                                                com.quarilix.R.id.pincode);
                                                                                                        if (pincode != null) {
                                                                                                            id = com.quarilix.R.id.post;
                                                                                                            TextInputEditText post = (TextInputEditText) ViewBindings.findChildViewById(view,
                                                                                                                    com.quarilix.R.id.post);
                                                                                                            if (post != null) {
                                                                                                                id = com.quarilix.R.id.resp;
                                                                                                                TextView resp = (TextView) ViewBindings.findChildViewById(view,
                                                                                                                        com.quarilix.R.id.resp);
                                                                                                                if (resp != null) {
                                                                                                                    id = com.quarilix.R.id.spBloodGroup;
                                                                                                                    Spinner spBloodGroup = (Spinner) ViewBindings.findChildViewById(view,
                                                                                                                            com.quarilix.R.id.spBloodGroup);
                                                                                                                    if (spBloodGroup != null) {
                                                                                                                        id = com.quarilix.R.id.spVehicleType;
                                                                                                                        Spinner spVehicleType = (Spinner) ViewBindings.findChildViewById(view,
                                                                                                                                com.quarilix.R.id.spVehicleType);
                                                                                                                        if (spVehicleType != null) {
                                                                                                                            id = com.quarilix.R.id.state;
                                                                                                                            TextInputEditText state = (TextInputEditText) ViewBindings.findChildViewById(view,
                                                                                                                                    com.quarilix.R.id.state);
                                                                                                                            if (state != null) {
                                                                                                                                id = com.quarilix.R.id.weight;
                                                                                                                                TextInputEditText weight = (TextInputEditText) ViewBindings.findChildViewById(view,
                                                                                                                                        com.quarilix.R.id.weight);
                                                                                                                                if (weight != null) {
                                                                                                                                    id = com.quarilix.R.id.year;
                                                                                                                                    TextInputEditText year = (TextInputEditText) ViewBindings.findChildViewById(view,
                                                                                                                                            com.quarilix.R.id.year);
                                                                                                                                    if (year != null) {
                                                                                                                                        // Reached only when every lookup succeeded. The root
                                                                                                                                        // is cast to LinearLayout, so the layout's top
                                                                                                                                        // element must be a LinearLayout; otherwise a
                                                                                                                                        // ClassCastException is thrown here even though all
                                                                                                                                        // children were found.
                                                                                                                                        binding = new ApplyCourseBinding((LinearLayout) view, highSchoolBoard, address,
                                                                                                                                                altMobile, back, btnProceed, cbTerms, city, country,
                                                                                                                                                cvLogin, cvOtp, dob, email, fatherName,
                                                                                                                                                fullName, genderView, height, intermediateBoard, intermediateMarks,
                                                                                                                                                intermediateYear, lLayout, loading, mobile, pb,
                                                                                                                                                percentOfMarks, pincode, post, resp, spBloodGroup,
                                                                                                                                                spVehicleType, state, weight, year);

                                                                                                                                        // The course list passes the chosen course's ids
                                                                                                                                        selectedCourseId = requireArguments().getString("course_id");
                                                                                                                                        // requireArguments throws IllegalStateException when
                                                                                                                                        // the fragment was created without an arguments
                                                                                                                                        // Bundle, so whoever opens this screen must set one;
                                                                                                                                        // a Bundle lacking either key yields null for that
                                                                                                                                        // id instead of an exception.
                                                                                                                                        selectedBranchId = requireArguments().getString("branch_id");

                                                                                                                                        // Gender dropdown
                                                                                                                                        String[] gender = {"Male", "Female", "Other"};
                                                                                                                                        // ArrayAdapter keeps the array order, so getItem(0)
                                                                                                                                        // is Male and getItem(2) is Other; each row uses the
                                                                                                                                        // platform's single-line dropdown item layout.
                                                                                                                                        android.widget.ArrayAdapter<String> adapter =
                                                                                                                                                new android.widget.ArrayAdapter<>(
                                                                                                                                                        getActivity(),
                                                                                                                                                        android.R.layout.simple_dropdown_item_1line,
                                                                                                                                                        gender
                                                                                                                                                );
                                                                                                                                        // ArrayAdapter's filter matches case-insensitively
                                                                                                                                        // by prefix, also at the start of any word, so
                                                                                                                                        // typing Fe narrows the suggestions to Female while
                                                                                                                                        // Ma matches only Male.
                                                                                                                                        binding.gender.setAdapter(adapter);

                                                                                                                                        // The item-click listener fires when a suggestion is
                                                                                                                                        // picked from the dropdown, not when text is typed
                                                                                                                                        // by hand, so a gender typed without choosing a
                                                                                                                                        // suggestion does not reach GenderItemClickListener.
                                                                                                                                        // It gets both this fragment and the adapter built
                                                                                                                                        // above.
                                                                                                                                        binding.gender.setOnItemClickListener(new GenderItemClickListener(this, adapter));

                                                                                                                                        // Back button
                                                                                                                                        binding.back.setOnClickListener(new ApplyCourseClickListener(this, 0));

                                                                                                                                        // Proceed button
                                                                                                                                        binding.btnProceed.setOnClickListener(new ApplyCourseClickListener(this, 1));

                                                                                                                                        // The only normal return; every path where a check
                                                                                                                                        // failed skips it and falls through to the exception
                                                                                                                                        // below.
                                                                                                                                        return binding.root;
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the last id tried, which is the missing view. getResourceName gives the full
        // package:type/entry form, for example com.quarilix:id/email, so the message points at the
        // layout entry.
        String resourceName = view.getResources().getResourceName(id);
        // Thrown out of onCreateView, so no view is returned for a layout that lacks a required
        // child and the exception propagates out of the fragment's view creation.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Retrofit interface: an implementation comes from Retrofit.create, and createEnquiry returns
     * an unexecuted Call that sends one POST to createEnquiry, resolved against the Retrofit base
     * URL, when executed or enqueued. The body comes back raw as ResponseBody, so parsing is left
     * to the caller.
     */
    public interface enquiryApi {
        @FormUrlEncoded
        @POST("createEnquiry")
        Call<ResponseBody> createEnquiry(
                @Field("full_name") String fullName,
                @Field("father_name") String fatherName,
                @Field("mobile") String mobile,
                @Field("address") String address,
                @Field("city") String city,
                @Field("state") String state,
                @Field("country") String country,
                @Field("high_school_name") String highSchoolName,
                @Field("high_school_year") String highSchoolYear,
                @Field("high_school_marks") String highSchoolMarks,
                @Field("intermediate_name") String intermediateName,
                @Field("intermediate_year") String intermediateYear,
                @Field("intermediate_marks") String intermediateMarks,
                @Field("course_id") String courseId,
                @Field("branch_id") String branchId,
                @Field("alternate_no") String alternateNo,
                @Field("email") String email,
                @Field("gender") String gender,
                @Field("dob") String dob,
                @Field("pincode") String pincode
        );
    }
}
