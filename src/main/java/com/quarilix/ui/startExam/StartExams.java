/*
 * Runs the exam screen. onCreate first wires the four buttons to ExamClickListener, told apart by
 * a mode number, and the option group to HomeCheckedListener. It then asks for camera and
 * microphone access, creates an Agora engine whose RemoteUserHandler reacts to remote joins,
 * enables video and joins the stored channel. Last, it builds the Retrofit ApiService and requests
 * the questions; ExamResultCallback receives them and fills the parallel lists that showQuestion
 * reads by index. submitExam posts the answers, and the back button and exit path go through
 * showExitDialog's confirmation.
 */
package com.quarilix.ui.startExam;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;

import app.exam.ui.ExamBase;
import app.exam.ui.ExamClickListener;
import app.exam.ui.ExamCountDownTimer;
import app.exam.ui.ExamResultCallback;
import app.exam.ui.RemoteVideoRunnable;
import app.ui.courselist.DialogClickListener;

import databinding.StartExamsBinding;

import home.listeners.DismissDialogListener;
import home.listeners.HomeCheckedListener;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import util.SharedPrefs;
import util.ToastHelper;

/**
 * The exam screen: loads the student's questions (ExamResultCallback fills the lists below), shows
 * one at a time, submits the answers, and joins the proctor's video channel.
 */
public class StartExams extends ExamBase {

    /** Both keyed by the stored login_id. */
    public interface ApiService {
        /**
         * Both calls put login_id in the URL path and read the reply as a raw ResponseBody, which
         * Retrofit handles without a converter factory.
         */
        @GET("getExamQuestions/{login_id}")
        Call<ResponseBody> questions(@Path("login_id") String loginId);

        /**
         * exam_id and the already comma-joined question_ids and answers go as form fields.
         */
        @FormUrlEncoded
        @POST("submitExam/{login_id}")
        Call<ResponseBody> submission(@Path("login_id") String loginId, @Field("exam_id") String examId,
                @Field("question_ids") String questionIds, @Field("answers") String answers);
    }

    /** Joins the video channel: a proctor who joins shows in videoContainer. */
    public static class RemoteUserHandler extends IRtcEngineEventHandler {
        public final StartExams outer;

        public RemoteUserHandler(StartExams outer) {
            this.outer = outer;
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            // Agora reports joins on its own thread; runOnUiThread moves the view work to the main
            // thread.
            outer.runOnUiThread(new RemoteVideoRunnable(this, uid));
        }
    }

    public static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};

    public Context context;
    public StartExamsBinding binding;
    public RtcEngine rtcEngine;
    public ApiService api;
    public int currentIndex, questionCount;
    /**
     * imageBaseUrl is prefixed to each non-empty image name in showQuestion.
     */
    public String pendingAnswer = "", examId = "", imageBaseUrl = "";
    public long examTimeMillis;
    /** Started by ExamResultCallback once the end time is known. */
    public ExamCountDownTimer timer;
    /** One entry per question, in question order. */
    public ArrayList<String> answers = new ArrayList<>(), questions = new ArrayList<>(),
            hindiQuestions = new ArrayList<>(), questionImages = new ArrayList<>(),
            optionsA = new ArrayList<>(), optionsB = new ArrayList<>(), optionsC = new ArrayList<>(),
            optionsD = new ArrayList<>(), hindiOptionsA = new ArrayList<>(), hindiOptionsB = new ArrayList<>(),
            hindiOptionsC = new ArrayList<>(), hindiOptionsD = new ArrayList<>(), optionImagesA = new ArrayList<>(),
            optionImagesB = new ArrayList<>(), optionImagesC = new ArrayList<>(), optionImagesD = new ArrayList<>();
    public ArrayList<Integer> questionIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        binding = StartExamsBinding.inflate(getLayoutInflater());
        setContentView(binding.messageView);
        // One ExamClickListener class serves all four buttons; the mode number passed with this
        // activity tells them apart.
        binding.submitButton.setOnClickListener(new ExamClickListener(this, 0));
        binding.nextButton.setOnClickListener(new ExamClickListener(this, 1));
        binding.previousButton.setOnClickListener(new ExamClickListener(this, 2));
        binding.exitButton.setOnClickListener(new ExamClickListener(this, 3));
        binding.optionsGroup.setOnCheckedChangeListener(new HomeCheckedListener(this));

        // The proctor watches through the camera and microphone.
        ActivityCompat.requestPermissions(this, PERMISSIONS, 22);
        // The app id, token and channel name are all read from SharedPrefs. The handler gets this
        // activity so that remote joins can reach its views.
        rtcEngine = RtcEngine.create(context, SharedPrefs.getString(context, "agora_app_id"), new RemoteUserHandler(this));
        rtcEngine.enableVideo();
        // With uid 0, Agora assigns this client's id; the empty string is the optional info
        // argument.
        rtcEngine.joinChannel(SharedPrefs.getString(context, "agora_token"),
                SharedPrefs.getString(context, "agora_channel_name"), "", 0);

        // Retrofit rejects a base URL that does not end with "/", so any api.url system property
        // must keep the trailing slash.
        api = new Retrofit.Builder().baseUrl(System.getProperty("api.url", "https://ims.crewportal.example/api/"))
                .build().create(ApiService.class);
        // The call is asynchronous. The lists stay empty until ExamResultCallback fills them, so
        // showQuestion must not run before that.
        api.questions(SharedPrefs.getString(context, "login_id")).enqueue(new ExamResultCallback(this));
    }

    /** Shows question index with its image and its four options. */
    public void showQuestion(int index) {
        // index must be below the size of questions, questionImages and optionsA to optionsD, or
        // get throws. Image names are joined by plain concatenation: imageBaseUrl "img/" and name
        // "q7.png" load "img/q7.png".
        binding.questionText.setText(questions.get(index));
        // A question without an image clears the previous one.
        Glide.with(this).load(questionImages.get(index).isEmpty() ? null : imageBaseUrl + questionImages.get(index))
                .into(binding.questionImage);
        binding.r1.setText(optionsA.get(index));
        binding.r2.setText(optionsB.get(index));
        binding.r3.setText(optionsC.get(index));
        binding.r4.setText(optionsD.get(index));
    }

    /** Sends the comma-separated ids and answers; on success shows the reply and closes. */
    public void submitExam(String examId, String questionIds, String answers) {
        binding.loadingLayout.root.setVisibility(View.VISIBLE);
        api.submission(SharedPrefs.getString(context, "login_id"), examId, questionIds, answers)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        binding.loadingLayout.root.setVisibility(View.GONE);
                        try {
                            // An error reply is parsed the same way, so a server message shows
                            // even on a non-2xx status. A body that is not JSON lands in the
                            // catch, which only prints it.
                            JSONObject reply = new JSONObject(response.isSuccessful()
                                    ? response.body().string() : response.errorBody().string());
                            ToastHelper.show(binding.messageView, reply.optString("message"));
                            // optString turns a JSON boolean into text, so both {"success":true}
                            // and {"success":"true"} close the screen. Any other value, including
                            // a missing key, keeps the student here.
                            if (reply.optString("success").equals("true")) finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        binding.loadingLayout.root.setVisibility(View.GONE);
                        // onFailure covers cases where no reply was received at all, such as
                        // network errors.
                        Toast.makeText(context, "Something went wrong at server!", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /** Asks before leaving: Yes submits the answers (DialogClickListener), No stays. */
    public void showExitDialog() {
        // The positive listener carries this activity; the negative one is a single shared
        // instance.
        new AlertDialog.Builder(this).setTitle("Exit Exam")
                .setMessage("Are you sure to exit? Your answers will be submitted.")
                .setPositiveButton("Yes", new DialogClickListener(this))
                .setNegativeButton("No", DismissDialogListener.INSTANCE).show();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back never closes the screen directly.
        showExitDialog();
    }

    @Override
    protected void onDestroy() {
        // A timer left running would submit the answers again when it ends.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }
}
