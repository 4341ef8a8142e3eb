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

import androidx.appcompat.widget.y_2;
import androidx.fragment.app.k_2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import databinding.ApplyCourseBinding;

import enquiry.ApplyCourseClickListener;
import enquiry.GenderItemClickListener;

import app.net.adapter.b_2;

import i7.c_2;
import i7.e_2;
import i7.o_2;

import java.util.ArrayList;

import t6.h0_2;

/**
 * Form fragment for a course application. The selection state lives in static fields, so it is
 * shared by every instance and outlives any one view. CourseList empties the three lists at the
 * start of each course load.
 */
public class ApplyCourse extends k_2 {

    /**
     * Assigned only in P, after every view was found. Until then it stays null.
     */
    public ApplyCourseBinding binding;
    /**
     * Per-instance, unlike the static selections below, so each new fragment starts from its own
     * initial value.
     */
    public String selectedCourseId = "";
    /**
     * These lists are static and mutable, so one filled by one instance is visible to all.
     * CourseList clears them before each course fetch, so readers must not assume they are
     * non-empty.
     */
    public static ArrayList<String> courseNames = new ArrayList<>();
    public static ArrayList<String> branchNames = new ArrayList<>();
    public static ArrayList<String> durations = new ArrayList<>();
    /**
     * Static like the lists, so a value set on one form carries over to later instances until
     * something assigns it again.
     */
    public static String selectedGender = "";
    public static String selectedVehicleType = "";

    /**
     * Builds the form view. It returns the inflated root only when every view below is present.
     * Otherwise it throws rather than returning a partly bound view.
     */
    @Override
    public View P(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false, so container only supplies layout parameters and the view is
        // returned unattached.
        View view = inflater.inflate(com.quarilix.R.layout.fragment_apply_course, container, false);

        // Look up every view of the layout; a missing one ends in the exception below
        int id = com.quarilix.R.id.HighSchoolBoard;
        // id is updated before each lookup, so when a check fails it still holds the id of the
        // missing view. Lookups run in this fixed order and only the first missing view is
        // reported. For example, if both email and mobile are absent, the message names email.
        TextInputEditText highSchoolBoard = (TextInputEditText) g.d_2.c(view, com.quarilix.R.id.HighSchoolBoard);
        if (highSchoolBoard != null) {
            id = com.quarilix.R.id.address;
            // Each cast runs before its null check. A view of the wrong type therefore throws
            // ClassCastException here, not the NullPointerException at the end.
            TextInputEditText address = (TextInputEditText) g.d_2.c(view, com.quarilix.R.id.address);
            if (address != null) {
                id = com.quarilix.R.id.altMobile;
                TextInputEditText altMobile = (TextInputEditText) g.d_2.c(view, com.quarilix.R.id.altMobile);
                if (altMobile != null) {
                    id = com.quarilix.R.id.back;
                    ImageView back = (ImageView) g.d_2.c(view, com.quarilix.R.id.back);
                    if (back != null) {
                        id = com.quarilix.R.id.btn_proceed;
                        MaterialButton btnProceed = (MaterialButton) g.d_2.c(view, com.quarilix.R.id.btn_proceed);
                        if (btnProceed != null) {
                            id = com.quarilix.R.id.cbTerms;
                            CheckBox cbTerms = (CheckBox) g.d_2.c(view, com.quarilix.R.id.cbTerms);
                            if (cbTerms != null) {
                                id = com.quarilix.R.id.city;
                                TextInputEditText city = (TextInputEditText) g.d_2.c(view, com.quarilix.R.id.city);
                                if (city != null) {
                                    id = com.quarilix.R.id.country;
                                    TextInputEditText country = (TextInputEditText) g.d_2.c(view,
                                            com.quarilix.R.id.country);
                                    if (country != null) {
                                        id = com.quarilix.R.id.cv_login;
                                        LinearLayout cvLogin = (LinearLayout) g.d_2.c(view, com.quarilix.R.id.cv_login);
                                        if (cvLogin != null) {
                                            id = com.quarilix.R.id.cv_otp;
                                            LinearLayout cvOtp = (LinearLayout) g.d_2.c(view,
                                                    com.quarilix.R.id.cv_otp);
                                            if (cvOtp != null) {
                                                id = com.quarilix.R.id.dob;
                                                TextInputEditText dob = (TextInputEditText) g.d_2.c(view,
                                                        com.quarilix.R.id.dob);
                                                if (dob != null) {
                                                    id = com.quarilix.R.id.email;
                                                    TextInputEditText email = (TextInputEditText) g.d_2.c(view,
                                                            com.quarilix.R.id.email);
                                                    if (email != null) {
                                                        id = com.quarilix.R.id.fatherName;
                                                        TextInputEditText fatherName = (TextInputEditText) g.d_2.c(view,
                                                                com.quarilix.R.id.fatherName);
                                                        if (fatherName != null) {
                                                            id = com.quarilix.R.id.fullName;
                                                            TextInputEditText fullName = (TextInputEditText) g.d_2.c(view,
                                                                    com.quarilix.R.id.fullName);
                                                            if (fullName != null) {
                                                                id = com.quarilix.R.id.gender;
                                                                AutoCompleteTextView genderView = (AutoCompleteTextView) g.d_2.c(view,
                                                                        com.quarilix.R.id.gender);
                                                                if (genderView != null) {
                                                                    id = com.quarilix.R.id.height;
                                                                    TextInputEditText height = (TextInputEditText) g.d_2.c(view,
                                                                            com.quarilix.R.id.height);
                                                                    if (height != null) {
                                                                        id = com.quarilix.R.id.intermediateBoard;
                                                                        TextInputEditText intermediateBoard = (TextInputEditText) g.d_2.c(view,
                                                                                com.quarilix.R.id.intermediateBoard);
                                                                        if (intermediateBoard != null) {
                                                                            id = com.quarilix.R.id.intermediateMarks;
                                                                            TextInputEditText intermediateMarks = (TextInputEditText) g.d_2.c(view,
                                                                                    com.quarilix.R.id.intermediateMarks);
                                                                            if (intermediateMarks != null) {
                                                                                id = com.quarilix.R.id.intermediateYear;
                                                                                TextInputEditText intermediateYear = (TextInputEditText) g.d_2.c(view,
                                                                                        com.quarilix.R.id.intermediateYear);
                                                                                if (intermediateYear != null) {
                                                                                    id = com.quarilix.R.id.l;
                                                                                    LinearLayout lLayout = (LinearLayout) g.d_2.c(view,
                                                                                            com.quarilix.R.id.l);
                                                                                    if (lLayout != null) {
                                                                                        id = com.quarilix.R.id.loading;
                                                                                        View loadingView = g.d_2.c(view,
                                                                                                com.quarilix.R.id.loading);
                                                                                        if (loadingView != null) {
                                                                                            // y_2.c is called only after the null check, so it
                                                                                            // is never given a missing view.
                                                                                            y_2 loading = y_2.c(loadingView);
                                                                                            id = com.quarilix.R.id.mobile;
                                                                                            TextInputEditText mobile = (TextInputEditText) g.d_2.c(view,
                                                                                                    com.quarilix.R.id.mobile);
                                                                                            if (mobile != null) {
                                                                                                id = com.quarilix.R.id.pb;
                                                                                                ProgressBar pb = (ProgressBar) g.d_2.c(view,
                                                                                                        com.quarilix.R.id.pb);
                                                                                                if (pb != null) {
                                                                                                    id = com.quarilix.R.id.percentOfMarks;
                                                                                                    TextInputEditText percentOfMarks = (TextInputEditText) g.d_2.c(view,
                                                                                                            com.quarilix.R.id.percentOfMarks);
                                                                                                    if (percentOfMarks != null) {
                                                                                                        id = com.quarilix.R.id.pincode;
                                                                                                        TextInputEditText pincode = (TextInputEditText) g.d_2.c(view,
                                                                                                                com.quarilix.R.id.pincode);
                                                                                                        if (pincode != null) {
                                                                                                            id = com.quarilix.R.id.post;
                                                                                                            TextInputEditText post = (TextInputEditText) g.d_2.c(view,
                                                                                                                    com.quarilix.R.id.post);
                                                                                                            if (post != null) {
                                                                                                                id = com.quarilix.R.id.resp;
                                                                                                                TextView resp = (TextView) g.d_2.c(view,
                                                                                                                        com.quarilix.R.id.resp);
                                                                                                                if (resp != null) {
                                                                                                                    id = com.quarilix.R.id.spBloodGroup;
                                                                                                                    Spinner spBloodGroup = (Spinner) g.d_2.c(view,
                                                                                                                            com.quarilix.R.id.spBloodGroup);
                                                                                                                    if (spBloodGroup != null) {
                                                                                                                        id = com.quarilix.R.id.spVehicleType;
                                                                                                                        Spinner spVehicleType = (Spinner) g.d_2.c(view,
                                                                                                                                com.quarilix.R.id.spVehicleType);
                                                                                                                        if (spVehicleType != null) {
                                                                                                                            id = com.quarilix.R.id.state;
                                                                                                                            TextInputEditText state = (TextInputEditText) g.d_2.c(view,
                                                                                                                                    com.quarilix.R.id.state);
                                                                                                                            if (state != null) {
                                                                                                                                id = com.quarilix.R.id.weight;
                                                                                                                                TextInputEditText weight = (TextInputEditText) g.d_2.c(view,
                                                                                                                                        com.quarilix.R.id.weight);
                                                                                                                                if (weight != null) {
                                                                                                                                    id = com.quarilix.R.id.year;
                                                                                                                                    TextInputEditText year = (TextInputEditText) g.d_2.c(view,
                                                                                                                                            com.quarilix.R.id.year);
                                                                                                                                    if (year != null) {
                                                                                                                                        // Argument order must match the ApplyCourseBinding
                                                                                                                                        // constructor exactly. Many arguments share the type
                                                                                                                                        // TextInputEditText, so a swap still compiles and
                                                                                                                                        // wires the wrong field. The root cast requires
                                                                                                                                        // fragment_apply_course to have a LinearLayout as
                                                                                                                                        // its top element.
                                                                                                                                        binding = new ApplyCourseBinding((LinearLayout) view, highSchoolBoard, address,
                                                                                                                                                altMobile, back, btnProceed, cbTerms, city, country,
                                                                                                                                                cvLogin, cvOtp, dob, email, fatherName,
                                                                                                                                                fullName, genderView, height, intermediateBoard, intermediateMarks,
                                                                                                                                                intermediateYear, lLayout, loading, mobile, pb,
                                                                                                                                                percentOfMarks, pincode, post, resp, spBloodGroup,
                                                                                                                                                spVehicleType, state, weight, year);

                                                                                                                                        // Gender dropdown
                                                                                                                                        String[] gender = {"Male", "Female", "Other"};
                                                                                                                                        // Positions 0, 1 and 2 follow the order of the
                                                                                                                                        // gender array, so reordering it changes which label
                                                                                                                                        // a given position yields.
                                                                                                                                        android.widget.ArrayAdapter<String> adapter =
                                                                                                                                                new android.widget.ArrayAdapter<>(
                                                                                                                                                        l(),
                                                                                                                                                        android.R.layout.simple_dropdown_item_1line,
                                                                                                                                                        gender
                                                                                                                                                );
                                                                                                                                        binding.gender.setAdapter(adapter);

                                                                                                                                        binding.gender.setOnItemClickListener(new GenderItemClickListener(this, adapter));

                                                                                                                                        // Back button
                                                                                                                                        binding.back.setOnClickListener(new ApplyCourseClickListener(this, 0));

                                                                                                                                        // Proceed button
                                                                                                                                        binding.btnProceed.setOnClickListener(new ApplyCourseClickListener(this, 1));

                                                                                                                                        // Reached only when all lookups succeeded. Every
                                                                                                                                        // other path falls through to the throw below.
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
        // Thrown instead of returning null, so the caller never receives a view without a binding.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Request declaration for the enquiry form. All twenty parameters are String and positional. A
     * caller that swaps two of them, such as highSchoolYear and highSchoolMarks, still compiles
     * but sends the values under the wrong keys, so check each argument against its key string.
     */
    public interface enquiryApi {
        /**
         * The key strings are snake_case while the parameters are camelCase. The key string, not
         * the parameter name, is what pairs with each value. courseId and branchId are strings
         * here although Course keeps id and branchId as int, so callers convert; for example, id
         * 12 is passed as "12".
         */
        @e_2
        @o_2("createEnquiry")
        b_2<h0_2> createEnquiry(
                @c_2("full_name") String fullName,
                @c_2("father_name") String fatherName,
                @c_2("mobile") String mobile,
                @c_2("address") String address,
                @c_2("city") String city,
                @c_2("state") String state,
                @c_2("country") String country,
                @c_2("high_school_name") String highSchoolName,
                @c_2("high_school_year") String highSchoolYear,
                @c_2("high_school_marks") String highSchoolMarks,
                @c_2("intermediate_name") String intermediateName,
                @c_2("intermediate_year") String intermediateYear,
                @c_2("intermediate_marks") String intermediateMarks,
                @c_2("course_id") String courseId,
                @c_2("branch_id") String branchId,
                @c_2("alternate_no") String alternateNo,
                @c_2("email") String email,
                @c_2("gender") String gender,
                @c_2("dob") String dob,
                @c_2("pincode") String pincode
        );
    }
}
