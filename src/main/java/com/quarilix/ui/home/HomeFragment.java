/*
 * Builds the student home screen. It resolves each required view of the home layout into a
 * HomeBinding, then requests the exam details and notifications for the login_id stored in
 * SharedPrefs, and wires the radio groups and clickable rows to shared listener classes that
 * receive this fragment and an index. loadExamDetails fills the exam card, the exam state, the
 * medical-test date and time choices and the candidate fields from one JSON response, and stores
 * the Agora and Razorpay values in SharedPrefs. submitMedicalDate posts the date and time saved in
 * SharedPrefs and reloads the details when it succeeds, startPayment opens Razorpay Checkout, and
 * onResume sends any payment id waiting under paymentSuccess to confirmPayment. Every request
 * callback writes to binding, so no request may start before onCreateView has built it.
 */
package com.quarilix.ui.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import databinding.OverlayBinding;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.snackbar.Snackbar;
import com.razorpay.Checkout;
import com.quarilix.R;
import com.quarilix.ui.auth.applyCourse.ApplyCourse;

import databinding.HomeBinding;

import app.ui.courselist.DialogClickListener;

import home.listeners.NotificationsCallback;
import home.listeners.DismissDialogListener;
import home.listeners.HomeCheckedListener;
import home.listeners.HomeClickListener;
import home.listeners.ConfirmPaymentCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Field;
import retrofit2.http.POST;
import retrofit2.http.Path;

import util.SharedPrefs;
import util.ToastHelper;

import model.NoteItem;
import retrofit2.converter.gson.GsonConverterFactory;
import okhttp3.ResponseBody;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class HomeFragment extends Fragment {

    /**
     * Set in onAttach and set again once the views are bound. Every SharedPrefs read, toast and
     * Checkout call in this class goes through it.
     */
    public Context context;
    /**
     * Stays null until every lookup in onCreateView succeeds. loadExamDetails, submitMedicalDate,
     * onResume and all the request callbacks dereference it, so none of them may run before that
     * point.
     */
    public HomeBinding binding;

    /**
     * Each endpoint puts the login_id read from SharedPrefs into the path, and each returns the
     * raw ResponseBody, which the callbacks parse themselves with org.json.
     */
    public interface ApiService {
        @GET("getEntranceExamList/{ID}")
        Call<ResponseBody> getEntranceExamList(@Path("ID") String loginId);

        @GET("getNotifications/{ID}")
        Call<ResponseBody> getNotifications(@Path("ID") String loginId);

        /**
         * Form-encoded, so the payment id travels as the razorpay_payment_id form field. In this
         * class it is called only from onResume, with the id kept under paymentSuccess.
         */
        @FormUrlEncoded
        @POST("confirmPayment/{login_id}")
        Call<ResponseBody> confirmPayment(
                @Path("login_id") String loginId,
                @Field("razorpay_payment_id") String paymentId
        );

        /**
         * submitMedicalDate fills date_number and time_number from the SharedPrefs keys "date" and
         * "time". It does not use the selectedDate and selectedTime fields.
         */
        @FormUrlEncoded
        @POST("selectMedicalDate/{login_id}")
        Call<ResponseBody> selectMedicalDate(
                @Path("login_id") String loginId,
                @Field("date_number") String date,
                @Field("time_number") String time
        );

        //createPayment
        @POST("createPayment/{login_id}")
        Call<ResponseBody> createPayment(
                @Path("login_id") String loginId
        );

    }

    /**
     * Public and starting empty. No method in this class writes selectedDate or selectedTime.
     */
    public String selectedDate = "";
    public String selectedTime = "";
    /**
     * loadExamDetails sets this only to "pending" or "expired", and nothing here resets it. While
     * the exam is in progress, a reload therefore leaves whatever value an earlier load wrote.
     */
    public String examStatus = "";
    /**
     * Raw text of the exam_instructions field from the last successful exam-details response.
     */
    public String examInstructions = "";
    /**
     * requestPermission asks for both entries together, whichever single permission it was given.
     */
    public static final String[] permissions = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA
    };
    /**
     * Emptied in onCreateView just before the notifications request is enqueued with this fragment
     * as its callback owner.
     */
    public ArrayList<NoteItem> notifications = new ArrayList<>();
    /**
     * Each pair holds the raw strings of medical_candidate_i_j and medical_booked_candidate_i_j,
     * with the first digit taken from the date index and the second from the time index. For
     * example, candidate23 holds medical_candidate_2_3. They keep the empty initial value until a
     * response with data arrives.
     */
    public String candidate11 = "";
    public String bookedCandidate11 = "";
    public String candidate12 = "";
    public String bookedCandidate12 = "";
    public String candidate13 = "";
    public String bookedCandidate13 = "";
    public String candidate21 = "";
    public String bookedCandidate21 = "";
    public String candidate22 = "";
    public String bookedCandidate22 = "";
    public String candidate31 = "";
    public String bookedCandidate31 = "";
    public String candidate32 = "";
    public String bookedCandidate32 = "";
    public String candidate33 = "";
    public String bookedCandidate33 = "";
    public String candidate23 = "";
    public String bookedCandidate23 = "";

    /** The back-press callback that onCreateView registers; DialogClickListener reads fragment. */
    public static class ExitCallback extends OnBackPressedCallback {
        public final HomeFragment fragment;

        /**
         * Passing true to super enables the callback as soon as it is registered, so back presses
         * reach the exit dialog right away.
         */
        public ExitCallback(HomeFragment fragment) {
            super(true);
            this.fragment = fragment;
        }

        @Override
        public void handleOnBackPressed() {
            // back button pressed
            new AlertDialog.Builder(fragment.getActivity())
                    .setTitle("Alert")
                    .setMessage("Are you sure to close Application?")
                    .setNegativeButton("No", DismissDialogListener.INSTANCE)
                    .setPositiveButton("Yes", new DialogClickListener(this))
                    .show();
        }
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // The third argument is false because the fragment manager attaches the returned view to
        // the container itself.
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        // Holds the id of the lookup in progress, so after a break it still names the view that
        // was not found.
        int id;
        // Every required view is looked up; the first missing one is reported below
        missingId:
        {
            id = R.id.Selected;
            TextView selected = ViewBindings.findChildViewById(root, id);
            if (selected == null) {
                break missingId;
            }
            id = R.id.SelectedDate;
            TextView selectedDateView = ViewBindings.findChildViewById(root, id);
            if (selectedDateView == null) {
                break missingId;
            }
            // The inflated root must be a RelativeLayout. It goes to HomeBinding in two
            // constructor positions, the first and the fourth.
            RelativeLayout rootLayout = (RelativeLayout) root;
            id = R.id.course;
            TextView course = ViewBindings.findChildViewById(root, id);
            if (course == null) {
                break missingId;
            }
            id = R.id.date;
            TextView date = ViewBindings.findChildViewById(root, id);
            if (date == null) {
                break missingId;
            }
            id = R.id.date1;
            RadioButton date1 = ViewBindings.findChildViewById(root, id);
            if (date1 == null) {
                break missingId;
            }
            id = R.id.date2;
            RadioButton date2 = ViewBindings.findChildViewById(root, id);
            if (date2 == null) {
                break missingId;
            }
            id = R.id.date3;
            RadioButton date3 = ViewBindings.findChildViewById(root, id);
            if (date3 == null) {
                break missingId;
            }
            id = R.id.dateSelected;
            TextView dateSelected = ViewBindings.findChildViewById(root, id);
            if (dateSelected == null) {
                break missingId;
            }
            id = R.id.downloadAdmitCard;
            MaterialButton downloadAdmitCard = ViewBindings.findChildViewById(root, id);
            if (downloadAdmitCard == null) {
                break missingId;
            }
            id = R.id.downloadTrainingLetter;
            MaterialButton downloadTrainingLetter = ViewBindings.findChildViewById(root, id);
            if (downloadTrainingLetter == null) {
                break missingId;
            }
            id = R.id.email;
            TextView email = ViewBindings.findChildViewById(root, id);
            if (email == null) {
                break missingId;
            }
            id = R.id.exam;
            AppCompatTextView exam = ViewBindings.findChildViewById(root, id);
            if (exam == null) {
                break missingId;
            }
            id = R.id.examButton;
            TextView examButton = ViewBindings.findChildViewById(root, id);
            if (examButton == null) {
                break missingId;
            }
            id = R.id.l;
            LinearLayout l = ViewBindings.findChildViewById(root, id);
            if (l == null) {
                break missingId;
            }
            id = R.id.llDateSelected;
            LinearLayout llDateSelected = ViewBindings.findChildViewById(root, id);
            if (llDateSelected == null) {
                break missingId;
            }
            id = R.id.llExam;
            LinearLayout llExam = ViewBindings.findChildViewById(root, id);
            if (llExam == null) {
                break missingId;
            }
            id = R.id.llMedicalCall;
            LinearLayout llMedicalCall = ViewBindings.findChildViewById(root, id);
            if (llMedicalCall == null) {
                break missingId;
            }
            id = R.id.llSelected;
            LinearLayout llSelected = ViewBindings.findChildViewById(root, id);
            if (llSelected == null) {
                break missingId;
            }
            id = R.id.llTop;
            LinearLayout llTop = ViewBindings.findChildViewById(root, id);
            if (llTop == null) {
                break missingId;
            }
            id = R.id.loading;
            View loading = ViewBindings.findChildViewById(root, id);
            if (loading == null) {
                break missingId;
            }
            // The loading overlay is wrapped in its own binding. Each request in this class shows
            // its root before starting, and the callbacks hide it again.
            OverlayBinding loadingBinding = OverlayBinding.bindLoading(loading);
            id = R.id.location;
            TextView location = ViewBindings.findChildViewById(root, id);
            if (location == null) {
                break missingId;
            }
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(root, id);
            if (name == null) {
                break missingId;
            }
            id = R.id.noData;
            View noData = ViewBindings.findChildViewById(root, id);
            if (noData == null) {
                break missingId;
            }
            // The no-data overlay gets the same wrapping. This class only stores it in the
            // binding.
            OverlayBinding noDataBinding = OverlayBinding.bindNoData(noData);
            id = R.id.notice;
            TextView notice = ViewBindings.findChildViewById(root, id);
            if (notice == null) {
                break missingId;
            }
            id = R.id.please;
            TextView please = ViewBindings.findChildViewById(root, id);
            if (please == null) {
                break missingId;
            }
            id = R.id.r;
            MaterialCardView r = ViewBindings.findChildViewById(root, id);
            if (r == null) {
                break missingId;
            }
            id = R.id.radioGroup;
            RadioGroup radioGroup = ViewBindings.findChildViewById(root, id);
            if (radioGroup == null) {
                break missingId;
            }
            id = R.id.radioGroupTime11;
            RadioGroup radioGroupTime11 = ViewBindings.findChildViewById(root, id);
            if (radioGroupTime11 == null) {
                break missingId;
            }
            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(root, id);
            if (recycler == null) {
                break missingId;
            }
            id = R.id.saveSelection;
            MaterialButton saveSelection = ViewBindings.findChildViewById(root, id);
            if (saveSelection == null) {
                break missingId;
            }
            id = R.id.slotBooked1;
            TextView slotBooked1 = ViewBindings.findChildViewById(root, id);
            if (slotBooked1 == null) {
                break missingId;
            }
            id = R.id.slotBooked2;
            TextView slotBooked2 = ViewBindings.findChildViewById(root, id);
            if (slotBooked2 == null) {
                break missingId;
            }
            id = R.id.slotBooked3;
            TextView slotBooked3 = ViewBindings.findChildViewById(root, id);
            if (slotBooked3 == null) {
                break missingId;
            }
            id = R.id.submitted;
            AppCompatTextView submitted = ViewBindings.findChildViewById(root, id);
            if (submitted == null) {
                break missingId;
            }
            id = R.id.time11;
            RadioButton time11 = ViewBindings.findChildViewById(root, id);
            if (time11 == null) {
                break missingId;
            }
            id = R.id.time12;
            RadioButton time12 = ViewBindings.findChildViewById(root, id);
            if (time12 == null) {
                break missingId;
            }
            id = R.id.time13;
            RadioButton time13 = ViewBindings.findChildViewById(root, id);
            if (time13 == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(root, id);
            if (title == null) {
                break missingId;
            }
            // Reached only when every lookup above returned a view, so every argument passed here
            // is non-null.
            binding = new HomeBinding(rootLayout, selected, selectedDateView, rootLayout,
                    course, date, date1, date2, date3,
                    dateSelected, downloadAdmitCard, downloadTrainingLetter, email, exam,
                    examButton, l, llDateSelected, llExam,
                    llMedicalCall, llSelected, llTop, loadingBinding, location,
                    name, noDataBinding, notice, please, r,
                    radioGroup, radioGroupTime11, recycler, saveSelection, slotBooked1,
                    slotBooked2, slotBooked3, submitted, time11,
                    time12, time13, title);
            // Set again from getActivity, which by now is the same host that onAttach stored.
            context = getActivity();
            // Set a selected property to true to allow text to scroll
            binding.l.setSelected(true);

            // Must come after binding is assigned, because it shows the loader through binding
            // right away.
            loadExamDetails();

            // These lists are static in ApplyCourse, so each new home view empties the course
            // selection shared through them.
            ApplyCourse.selectedCourseIds.clear();
            ApplyCourse.selectedCourseNames.clear();
            ApplyCourse.selectedCourseAmounts.clear();

            // Shown before the notifications request, even though loadExamDetails has already
            // shown it above.
            binding.loadingBinding.root.setVisibility(View.VISIBLE);
            notifications.clear();
            Retrofit.Builder builder = new Retrofit.Builder();
            // The base URL comes from the api.url system property, with a fixed default. No
            // converter is added because the endpoint returns a raw ResponseBody.
            Retrofit retrofit = builder.baseUrl(System.getProperty("api.url", "https://backend.example/api/")).build();
            ApiService api = retrofit.create(ApiService.class);
            api.getNotifications(SharedPrefs.getString(context, "login_id"))
                    .enqueue(new NotificationsCallback(this));

            // Both radio groups share one listener class. The index tells it which group fired: 0
            // for the date choice and 1 for the time choice.
            binding.radioGroup.setOnCheckedChangeListener(new HomeCheckedListener(this,0));
            binding.radioGroupTime11.setOnCheckedChangeListener(new HomeCheckedListener(this,1));

            // One click-listener class serves six views. Each gets its own index from 0 to 5, in
            // the order written here.
            binding.examButton.setOnClickListener(new HomeClickListener(this,0));
            binding.llExam.setOnClickListener(new HomeClickListener(this,1));
            binding.llMedicalCall.setOnClickListener(new HomeClickListener(this,2));
            binding.l.setOnClickListener(new HomeClickListener(this,3));
            binding.llSelected.setOnClickListener(new HomeClickListener(this,4));
            binding.saveSelection.setOnClickListener(new HomeClickListener(this,5));

            // Loads Razorpay Checkout ahead of time, so startPayment opens faster later.
            Checkout.preload(context);

            // Only the camera permission is checked here. Audio is requested only through
            // requestPermission.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                // The request is made only when no rationale is due. Its result comes back to
                // onRequestPermissionsResult under code 100.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);

                }
            }

            OnBackPressedCallback onBackPressedCallback = new ExitCallback(this);

            // The owner is this fragment's view, so the callback goes when the view does.
            requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), onBackPressedCallback);

            // The email view shows the stored login_id, not a separate email value.
            binding.name.setText(SharedPrefs.getString(getContext(), "student_name"));
            binding.email.setText(SharedPrefs.getString(getContext(), "login_id"));
            return binding.root;
        }
        // After a break, id still holds the id that failed. For example, if email is missing, the
        // loop stops with id equal to R.id.email, and the exception names that resource entry.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty value means no payment is waiting. submitMedicalDate sets it back to empty
        // after a successful date submission.
        String paymentSuccess = SharedPrefs.getString(context, "paymentSuccess");
        if (!paymentSuccess.equals("")) {
            Log.d("TAG", "confirmPayment: " + paymentSuccess);
            // Shows the loader before confirming. Here the loader is shown only when a
            // confirmation request is actually sent.
            binding.loadingBinding.root.setVisibility(View.VISIBLE);
            Retrofit.Builder builder = new Retrofit.Builder();
            Retrofit retrofit = builder.baseUrl(System.getProperty("api.url", "https://backend.example/api/")).addConverterFactory(GsonConverterFactory.create()).build();
            ApiService api = retrofit.create(ApiService.class);
            // What happens with the reply, including hiding the loader, is left to
            // ConfirmPaymentCallback, which gets this fragment.
            api.confirmPayment(SharedPrefs.getString(context, "login_id"), paymentSuccess).enqueue(new ConfirmPaymentCallback(this));
        }
        Log.d("TAG", "onPaymentSuccess: fragment ");

    }

    /**
     * Returns true only when the given permission is already granted. Otherwise it requests the
     * whole permissions array, not just the one passed in, with requestCode and returns false. The
     * caller must then wait for the result.
     */
    public final boolean requestPermission(String permission, int requestCode) {
        boolean b;
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            // Because this goes through the activity, the result reaches the activity's
            // onRequestPermissionsResult, not this fragment's, which handles only the code-100
            // request from onCreateView.
            ActivityCompat.requestPermissions(getActivity(), permissions, requestCode);
            b = false;
        } else {
            b = true;
        }
        return b;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only code 100 is handled here. That request asked for CAMERA alone, so grantResults[0] is the
        // camera result.
        if (requestCode == 100) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getActivity(), "camera permission granted", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getActivity(), "camera permission denied", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Fetches the exam record for the stored login_id and applies it to the views in one pass. It
     * is called from onCreateView and again after each successful medical-date submission.
     */
    public void loadExamDetails() {

        binding.loadingBinding.root.setVisibility(View.VISIBLE);
        Retrofit.Builder builder = new Retrofit.Builder();
        Retrofit retrofit = builder.baseUrl(System.getProperty("api.url", "https://backend.example/api/")).build();
        Log.i("login_id", "" +
                "" + SharedPrefs.getString(context, "login_id"));
        ApiService api = retrofit.create(ApiService.class);
        // Retrofit runs these callbacks on the Android main thread, which is why they can touch
        // the views directly.
        api.getEntranceExamList(SharedPrefs.getString(context, "login_id")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(
                Call<ResponseBody> call, Response<ResponseBody> response
            ) {
                if (response.isSuccessful()) {
                    try {
                        // The body can be read only once, so the whole text is kept in this string
                        // for logging and parsing.
                        String jsonResString = response.body().string();

                        Log.i("resultCourse", "" + jsonResString);
                        JSONObject jsonObject = new JSONObject(jsonResString);
                        // optString turns a JSON true into the text "true" and gives "" when the
                        // key is missing, so only a present, true-valued flag counts as success.
                        String result = jsonObject.optString("success");
                        String message = jsonObject.optString("message");

                        if (result.equals("true")) {
                            // The loader is hidden before any field is parsed, so it stays hidden
                            // even if a later field throws and control jumps to the catch.
                            binding.please.setVisibility(View.VISIBLE);
                            binding.loadingBinding.getRoot().setVisibility(View.GONE);
                            // A success reply without a data object only shows "No Result". The
                            // views keep their earlier contents.
                            if (jsonObject.has("data")) {
                                JSONObject dataObject = jsonObject.optJSONObject("data");
                                // The same "date_added start_time" text is parsed below with
                                // "yyyy-MM-dd HH:mm", so both fields must keep that shape.
                                // Otherwise parse throws and the catch at the end skips every
                                // later field.
                                binding.exam.setText(dataObject.optString("date_added") + " " + dataObject.optString("start_time"));
                                binding.title.setText(dataObject.optString("title"));
                                binding.course.setText(dataObject.optString("course"));
                                examInstructions = dataObject.optString("exam_instructions");
                                // A submitted exam skips the time checks below, so examStatus is
                                // not changed in that case.
                                if (dataObject.optString("submitted_by_user").equals("true")) {
                                    binding.submitted.setText("Exam Submitted");
                                    binding.notice.setBackgroundColor(Color.parseColor("#44CDC1"));
                                    binding.submitted.setBackgroundColor(Color.parseColor("#009688"));
                                } else {
                                    String examTimeStart = dataObject.optString("date_added") + " " + dataObject.optString("start_time");
                                    String patternExamStart = "yyyy-MM-dd HH:mm";
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(patternExamStart);
                                    Date examStart = simpleDateFormat.parse(examTimeStart);
                                    long examStartMilli = examStart.getTime();

                                    // exam_time is a count of minutes. For example, a start at
                                    // 10:00 with exam_time "90" adds 5,400,000 ms and gives an end
                                    // of 11:30 on the same day. A non-numeric value throws here
                                    // and skips every later field.
                                    long examEndMillis = examStart.getTime() + TimeUnit.MINUTES.toMillis(Integer.parseInt(dataObject.optString("exam_time")));
                                    Log.d("TAG", "onResponse:get " + examStart.getTime());
                                    // The three cases use strict comparisons. Inside the window
                                    // nothing changes. Before the start gives "pending", and after
                                    // the end gives "expired" plus the red colouring. If the
                                    // current time equals the start or the end exactly, none of
                                    // the branches runs.
                                    if(examStartMilli < System.currentTimeMillis() &&
                                            examEndMillis > System.currentTimeMillis() ){
                                        Log.d("TAG", "onResponse: In");
                                    }else if(examStartMilli > System.currentTimeMillis()){
                                        examStatus = "pending";
                                        Log.d("TAG", "onResponse: pending ");
                                    } else if(examEndMillis < System.currentTimeMillis()){
                                        examStatus = "expired";
                                        Log.d("TAG", "onResponse: expired ");
                                        binding.submitted.setText("Exam Expired");
                                        binding.notice.setBackgroundColor(Color.parseColor("#F13F3F"));
                                        binding.submitted.setBackgroundColor(Color.parseColor("#980000"));
                                    }
                                }
                                // The medical-call row is only ever shown here. If
                                // call_for_medical is not "1", it keeps whatever visibility the
                                // layout gave it.
                                if (dataObject.optString("call_for_medical").equals("1")) {
                                    binding.llMedicalCall.setVisibility(View.VISIBLE);
                                }

                                // Android's optString returns the text "null" for a JSON null and
                                // "" for a missing key. So these guards skip only explicit nulls,
                                // and a missing key overwrites the stored value with "".
                                if (!dataObject.optString("agora_app_id").equals(("null"))) {
                                    SharedPrefs.putString(context, "agora_app_id", "" + dataObject.optString("agora_app_id"));
                                }
                                if (!dataObject.optString("agora_channel_name").equals(("null"))) {
                                    SharedPrefs.putString(context, "agora_channel_name", "" + dataObject.optString("agora_channel_name"));
                                }
                                if (!dataObject.optString("agora_token").equals(("null"))) {
                                    SharedPrefs.putString(context, "agora_token", "" + dataObject.optString("agora_token"));
                                }
                                if (!dataObject.optString("medical_fee").equals(("null"))) {
                                    SharedPrefs.putString(context, "medical_fee", "" + dataObject.optString("medical_fee"));
                                }
                                // startPayment later reads razor_key as the Checkout key, so a
                                // payment can only use a key saved by an earlier successful load.
                                if (!dataObject.optString("razor_key").equals(("null"))) {
                                    SharedPrefs.putString(context, "razor_key", "" + dataObject.optString("razor_key"));
                                }
                                Log.d("TAG", "onResponse: ");
                                // The joining-date card appears only when medical_test_pass is
                                // exactly "1".
                                if (dataObject.optString("medical_test_pass").equals("1")) {
                                    binding.r.setVisibility(View.VISIBLE);
                                    binding.date.setText("" + dataObject.optString("joining_date"));
                                }

                                String medicalDateAdded1 = dataObject.optString("medical_date_1");
                                String medicalDateAdded2 = dataObject.optString("medical_date_2");
                                String medicalDateAdded3 = dataObject.optString("medical_date_3");
                                String medicalTestAddress = dataObject.optString("medical_test_address");
                                String medicalDateSelected = dataObject.optString("medical_date_selected");
                                String medicalTimeSelected = dataObject.optString("medical_time_selected");
                                String medicalTime1 = dataObject.optString("medical_time1");
                                String medicalTime2 = dataObject.optString("medical_time2");
                                String medicalTime3 = dataObject.optString("medical_time3");
                                candidate11 = dataObject.optString("medical_candidate_1_1");
                                bookedCandidate11 = dataObject.optString("medical_booked_candidate_1_1");
                                candidate12 = dataObject.optString("medical_candidate_1_2");
                                bookedCandidate12 = dataObject.optString("medical_booked_candidate_1_2");
                                candidate13 = dataObject.optString("medical_candidate_1_3");
                                bookedCandidate13 = dataObject.optString("medical_booked_candidate_1_3");
                                candidate21 = dataObject.optString("medical_candidate_2_1");
                                bookedCandidate21 = dataObject.optString("medical_booked_candidate_2_1");
                                candidate22 = dataObject.optString("medical_candidate_2_2");
                                bookedCandidate22 = dataObject.optString("medical_booked_candidate_2_2");
                                candidate23 = dataObject.optString("medical_candidate_2_3");
                                bookedCandidate23 = dataObject.optString("medical_booked_candidate_2_3");
                                candidate31 = dataObject.optString("medical_candidate_3_1");
                                bookedCandidate31 = dataObject.optString("medical_booked_candidate_3_1");
                                candidate32 = dataObject.optString("medical_candidate_3_2");
                                bookedCandidate32 = dataObject.optString("medical_booked_candidate_3_2");
                                candidate33 = dataObject.optString("medical_candidate_3_3");
                                bookedCandidate33 = dataObject.optString("medical_booked_candidate_3_3");

                                // Only an explicit JSON null hides a date option. A missing key
                                // leaves the button visible with empty text.
                                if (!medicalDateAdded1.equals("null")) {
                                    binding.date1.setText("" + medicalDateAdded1);
                                } else {
                                    binding.date1.setVisibility(View.GONE);
                                }
                                if (!medicalDateAdded2.equals("null")) {
                                    binding.date2.setText("" + medicalDateAdded2);
                                } else {
                                    binding.date2.setVisibility(View.GONE);
                                }
                                if (!medicalDateAdded3.equals("null")) {
                                    binding.date3.setText("" + medicalDateAdded3);
                                } else {
                                    binding.date3.setVisibility(View.GONE);
                                }
                                // Either an empty or a null time counts as not chosen, which hides
                                // the booked rows. Otherwise the chosen date and time are shown,
                                // and the date picker, its label and the exam button are hidden.
                                if (medicalTimeSelected.equals("") || medicalTimeSelected.equals("null")) {
                                    binding.llDateSelected.setVisibility(View.GONE);
                                    binding.llExam.setVisibility(View.GONE);
                                } else {
                                    binding.selectedDate.setText(medicalDateSelected + " " + medicalTimeSelected);
                                    binding.radioGroup.setVisibility(View.GONE);
                                    binding.dateSelected.setVisibility(View.GONE);
                                    binding.examButton.setVisibility(View.GONE);
                                    binding.llDateSelected.setVisibility(View.VISIBLE);
                                    binding.llExam.setVisibility(View.VISIBLE);
                                }
                                binding.location.setText("" + medicalTestAddress);
                                // The time buttons follow the same rule as the date buttons: only
                                // the text "null" hides one.
                                if (!medicalTime1.equals("null")) {
                                    binding.time11.setText("" + medicalTime1);
                                } else {
                                    binding.time11.setVisibility(View.GONE);
                                }
                                if (!medicalTime2.equals("null")) {
                                    binding.time12.setText("" + medicalTime2);
                                } else {
                                    binding.time12.setVisibility(View.GONE);
                                }
                                if (!medicalTime3.equals("null")) {
                                    binding.time13.setText("" + medicalTime3);
                                } else {
                                    binding.time13.setVisibility(View.GONE);
                                }

                            } else {
                                Toast.makeText(context, "No Result", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            binding.loadingBinding.getRoot().setVisibility(View.GONE);
                            ToastHelper.show(binding.course, "" + message);
                        }

                    } catch (Exception ex) {
                        Log.d("Message", "code..." + ex);
                        ex.printStackTrace();
                        binding.loadingBinding.getRoot().setVisibility(View.GONE);
                    }
                } else {
                    binding.loadingBinding.getRoot().setVisibility(View.GONE);
                    // Only a 404 gets its own message. Every other non-2xx code gets the generic
                    // text with the HTTP reason phrase added.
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
                binding.loadingBinding.getRoot().setVisibility(View.GONE);
                Toast.makeText(context, "Something went wrong at server!", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Sends the medical date and time saved in SharedPrefs. Only a reply with success true clears
     * paymentSuccess and reloads the exam details.
     */
    public void submitMedicalDate(){
        Log.d("TAG", "selectMedicalDate: " +SharedPrefs.getString(context,"date") );
        Log.d("TAG", "selectMedicalDate: " +SharedPrefs.getString(context,"time") );
        binding.loadingBinding.root.setVisibility(View.VISIBLE);
        Retrofit.Builder builder = new Retrofit.Builder();
        Retrofit retrofit = builder.baseUrl(System.getProperty("api.url", "https://backend.example/api/")).addConverterFactory(GsonConverterFactory.create()).build();
        ApiService api = retrofit.create(ApiService.class);
        api.selectMedicalDate(SharedPrefs.getString(context, "login_id"),
                SharedPrefs.getString(context,"date")+"",
                SharedPrefs.getString(context,"time")+""
        ).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        String jsonResString = response.body().string();
                        JSONObject jsonObject = new JSONObject(jsonResString);
                        Log.d("Resp: ", "" + jsonObject);
                        // throws when the flag is missing
                        boolean success = jsonObject.getBoolean("success");
                        String message = jsonObject.getString("message");
                        binding.loadingBinding.root.setVisibility(View.GONE);
                        // The message is shown whatever the value of success, anchored to the
                        // binding's container view.
                        Snackbar.make(binding.container, ""+ message, Snackbar.LENGTH_LONG).show();
                        if (success) {
                            // Clearing paymentSuccess stops onResume from sending the same payment
                            // id to confirmPayment again.
                            SharedPrefs.putString(context, "paymentSuccess", "");
                            loadExamDetails();
                        }
                        // Returning here skips the shared error handling below. Exceptions and
                        // non-2xx responses fall through to it.
                        return;

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Log.i("Resp Exc: ", "" + ex.getMessage());
                    }
                } else {
                    Log.i("Resp Exc: ", "" + response.raw().code());
                }
                // Reached after a parse exception or an unsuccessful HTTP code. Both end with the
                // same loader reset and server-error toast.
                binding.loadingBinding.root.setVisibility(View.GONE);
                Toast.makeText(context, "Something went wrong at server!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network or conversion failure only logs the message, hides the loader and
                // shows the same toast.
                Log.i("Resp onFailure: ", "" + t.getMessage());
                binding.loadingBinding.root.setVisibility(View.GONE);
                Toast.makeText(context, "Something went wrong at server!", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * orderId is used as both the description and the Razorpay order_id, so it must be a valid
     * order id.
     */
    public void startPayment(String orderId,String amount) {
        // The student name from SharedPrefs is shown as the payee name in the Checkout form.
        String name = SharedPrefs.getString(context, "student_name");

        Checkout checkout = new Checkout();
        checkout.setFullScreenDisable(true);
        // The key is the razor_key that loadExamDetails last stored in SharedPrefs.
        checkout.setKeyID(SharedPrefs.getString(context, "razor_key"));

        // The amount is sent in the smallest currency unit. For example, "250.5" becomes 25050,
        // rounded below so that 19.99 gives 1999. A non-numeric amount throws
        // NumberFormatException here, outside the try block, so no toast is shown for it.
        double total = Double.parseDouble(amount);
        total = total * 100;

        try {
            JSONObject options = new JSONObject();
            options.put("name", name);
            options.put("description", orderId);
            options.put("order_id", orderId);
            options.put("currency", "INR");
            options.put("send_sms_hash",true);
            // Math.round gives a long, so the amount is sent as a whole number of paise, matching
            // the INR currency set above.
            options.put("amount", Math.round(total));
            options.put("payment_capture", true);

            // Retries are on, with max_count set to 4, inside the Checkout form.
            JSONObject retryObj = new JSONObject();
            retryObj.put("enabled", true);
            retryObj.put("max_count", 4);
            options.put("retry", retryObj);

            // Checkout opens on the host activity. Errors while building the options or opening
            // the form are caught below, logged and shown in a toast.
            checkout.open(getActivity(), options);
        } catch(Exception e) {
            Log.e("TAG", "Error in starting Razorpay Checkout", e);
            Toast.makeText(context, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }


}
