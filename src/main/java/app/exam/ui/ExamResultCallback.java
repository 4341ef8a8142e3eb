/*
 * Handles the server reply that loads an exam into StartExams. When the body has success "true"
 * and a data object, it starts a countdown to the exam's end. It then appends each question's
 * fields to parallel lists, so index i means the same question in each, and shows the first
 * question. Other outcomes hide the loading view or show a message. The lists are appended to and
 * not cleared here, so they hold one entry per question only if this runs once per screen.
 */
package app.exam.ui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.quarilix.ui.startExam.StartExams;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.ResponseBody;

import util.ToastHelper;

public class ExamResultCallback implements Callback<ResponseBody> {


    public final StartExams exams;

    public ExamResultCallback(StartExams exams) {
        this.exams = exams;

    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Network and conversion failures land here; the loader is hidden so the screen does not
        // stay in its loading state.
        exams.binding.loadingLayout.root.setVisibility(View.GONE);
        Toast.makeText(exams.context, "Something went wrong at server!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // When isSuccessful() is false, the status in response.code() picks the error message below.
        if (response.isSuccessful()) {
            try {
                ResponseBody responseBody = response.body();
                // string() reads the whole body; a null body throws here, and the catch below
                // handles it.
                String result = responseBody.string();
                Log.i("resultCourse", result + "");
                JSONObject jsonObject = new JSONObject(result);
                String success = jsonObject.optString("success");
                String message = jsonObject.optString("message");


                // success is compared as text; optString gives an empty string when the key is
                // absent, so a missing flag goes to the message branch.
                if (success.equals("true")) {
                    if (jsonObject.has("data")) {
                        JSONObject data = jsonObject.optJSONObject("data");

                        // Overwritten below by the time left until the computed end, so only that
                        // later value reaches the timer.
                        exams.examTimeMillis = data.optInt("exam_time");
                        // image_path is read from the top-level object, not from data, and gets a
                        // trailing slash added.
                        exams.imageBaseUrl = jsonObject.optString("image_path") + "/";

                        exams.binding.courseText.setText("Course :" + data.optString("course"));
                        JSONArray questionArray = data.optJSONArray("questions");

                        // The exam ends exam_time minutes after its start.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        // Date and time are joined with a space to fit the pattern, so a
                        // start_time of "10:30" parses to that day at 10:30 in the device's
                        // default time zone; a parse failure goes to the catch below.
                        long startTime = simpleDateFormat.parse(data.optString("date_added") + " " + data.optString("start_time")).getTime();
                        // exam_time is parsed again as text, so non-numeric text throws
                        // NumberFormatException; a start of 10:00 with exam_time "45" gives an end
                        // of 10:45.
                        long endTime = startTime + TimeUnit.MINUTES.toMillis(Integer.parseInt(data.optString("exam_time")));
                        long nowTime = System.currentTimeMillis();
                        // Time left from now: at 10:30 with an end of 10:45 this is 900000 ms; it
                        // is negative once the end has passed.
                        exams.examTimeMillis = endTime - nowTime;
                        Log.d("ContentValues", "startTimer: " + exams.examTimeMillis);
                        // Kept so that StartExams can cancel it when the screen goes.
                        exams.timer = new ExamCountDownTimer(exams, exams.examTimeMillis, 1000L);
                        // Starts before the questions are read, so it runs even when the question
                        // array is empty.
                        exams.timer.start();


                        if (questionArray.length() > 0) {


                            exams.questionCount = questionArray.length();


                            exams.binding.questionCountText.setText("Solve " + questionArray.length()
                                    + " questions");

                            for (int i = 0; i < questionArray.length(); i++) {

                                JSONObject questionJson = questionArray.optJSONObject(i);
                                // Each question gets an empty answer slot, so the click handler
                                // and the timer can set answers by index.
                                exams.answers.add("");
                                exams.questionIds.add(questionJson.optInt("id"));
                                // Reassigned for every question, so the last question's exam_id is
                                // the one sent on submit.
                                exams.examId = "" + questionJson.optInt("exam_id");
                                // Display numbering starts at 1: the first question gets the
                                // prefix "Q.1 ".
                                exams.questions.add("Q." + (i + 1) + " " + questionJson.optString("question"));

                                exams.hindiQuestions.add(questionJson.optString("question_hindi"));
                                exams.questionImages.add(questionJson.optString("question_image"));


                                exams.optionsA.add(questionJson.optString("option_a"));
                                exams.optionsB.add(questionJson.optString("option_b"));
                                exams.optionsC.add(questionJson.optString("option_c"));
                                exams.optionsD.add(questionJson.optString("option_d"));

                                exams.hindiOptionsA.add(questionJson.optString("option_a_hindi"));
                                exams.hindiOptionsB.add(questionJson.optString("option_b_hindi"));
                                exams.hindiOptionsC.add(questionJson.optString("option_c_hindi"));
                                exams.hindiOptionsD.add(questionJson.optString("option_d_hindi"));


                                exams.optionImagesA.add(questionJson.optString("img_a"));
                                exams.optionImagesB.add(questionJson.optString("img_b"));
                                exams.optionImagesC.add(questionJson.optString("img_c"));
                                exams.optionImagesD.add(questionJson.optString("img_d"));




                            }
                            // Reached only when at least one question was read.
                            exams.binding.loadingLayout.root.setVisibility(View.GONE);
                            exams.currentIndex = 0;
                            // The index is reset before the first question is shown, so navigation
                            // starts at index 0.
                            exams.showQuestion(0);
                            exams.binding.questionsLayout.setVisibility(View.VISIBLE);

                        } else
                            exams.binding.questionsLayout.setVisibility(View.GONE);

                    } else {
                        Toast.makeText(exams.context, "No Result", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // Shown when success is anything other than "true".
                    ToastHelper.show(exams.binding.messageView, message + "");
                }


            } catch (Exception e) {
                // JSON, date, number and I/O errors all end here and are reported as a server
                // error.
                Log.d("Message", "code..." + e);

                e.printStackTrace();
                exams.binding.loadingLayout.root.setVisibility(View.GONE);
                Toast.makeText(exams.context, "Something went wrong at server!", Toast.LENGTH_SHORT).show();

            }

        } else {
            exams.binding.loadingLayout.root.setVisibility(View.GONE);
            Toast toast;
            // A 404 gets its own message; any other status shows the text from response.message().
            if (response.code() == 404) {
                Log.d("Message", "code..." + response.code() + " " + "message..." + response.message() + " " + "body..." + response.body());
                toast = Toast.makeText(exams.context, "Aww Snap. Error Code: 404. " + "Please Try again later", Toast.LENGTH_LONG);
            } else {
                Log.d("Message", "code..." + response.code() + " " + "message..." + response.message() + " " + "body..." + response.body());
                toast = Toast.makeText(exams.context, "An unexpected error has occured. We're working to fix it! Sorry for inconvenience, " + "Please Try Again later" + " " + "message..." + response.message(), Toast.LENGTH_LONG);
            }
            toast.show();
        }
    }
}
