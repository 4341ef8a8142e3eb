/*
 * Click handler for the course application form. The back mode pops the navigation back stack. The
 * submit path checks four text fields in a fixed order, then the gender choice, then the terms
 * box, and stops with a toast at the first failure. When all checks pass, it shows the loading
 * overlay, sends the enquiry through a fresh Retrofit client, and on a reply shows the server's
 * message, popping back only on success.
 */
package enquiry;

import android.util.Log;
import android.view.View;

import androidx.navigation.Navigation;

import com.google.android.material.textfield.TextInputEditText;
import com.quarilix.ui.auth.applyCourse.ApplyCourse;

import databinding.ApplyCourseBinding;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import util.ToastHelper;

/**
 * Mode 0 goes back to the course list; any other mode checks the form and sends the enquiry.
 */
public final class ApplyCourseClickListener implements View.OnClickListener {
    public final int mode;
    public final ApplyCourse applyCourse;

    public ApplyCourseClickListener(ApplyCourse applyCourse, int mode) {
        this.mode = mode;
        this.applyCourse = applyCourse;
    }

    @Override
    public void onClick(View view) {
        final ApplyCourseBinding b = applyCourse.binding;
        // Only 0 is special; any other mode, not just 1, runs the submit path.
        switch (mode) {
            case 0:
                Navigation.findNavController(view).popBackStack();
                break;
            default:
                // Only an exactly empty field is refused, as on the login page.
                for (TextInputEditText field : new TextInputEditText[] {b.fullName, b.fatherName, b.mobile, b.email}) {
                    // The first empty field in the order fullName, fatherName, mobile, email wins.
                    // With fullName and fatherName filled and mobile empty, the toast reads
                    // "Please enter " followed by mobile's hint, and email is not checked.
                    if (text(field).equals("")) {
                        ToastHelper.show(field, "Please enter " + field.getHint());
                        return;
                    }
                }
                // Gender comes from the static ApplyCourse.selectedGender, while the course and
                // branch ids are read from this applyCourse instance.
                if (ApplyCourse.selectedGender.equals("")) {
                    ToastHelper.show(b.gender, "Please select gender");
                } else if (!b.cbTerms.isChecked()) {
                    ToastHelper.show(b.cbTerms, "Please accept the terms and conditions");
                } else {
                    b.loading.root.setVisibility(View.VISIBLE);
                    Retrofit.Builder builder = new Retrofit.Builder();
                    // The base URL comes from the api.url system property, and Retrofit requires
                    // it to end with "/".
                    builder.baseUrl(System.getProperty("api.url", "https://portal.example/api/"));
                    // Arguments are positional and must follow createEnquiry's parameter order.
                    // Address, city, state and the school fields may be empty, since only four
                    // fields are checked above.
                    builder.build().create(ApplyCourse.enquiryApi.class).createEnquiry(text(b.fullName),
                            text(b.fatherName), text(b.mobile), text(b.address), text(b.city), text(b.state),
                            text(b.country), text(b.highSchoolBoard), text(b.year), text(b.percentOfMarks),
                            text(b.intermediateBoard), text(b.intermediateYear), text(b.intermediateMarks),
                            applyCourse.selectedCourseId, applyCourse.selectedBranchId, text(b.altMobile),
                            text(b.email), ApplyCourse.selectedGender, text(b.dob), text(b.pincode)
                    ).enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            b.loading.root.setVisibility(View.GONE);
                            try {
                                // An HTTP error has no body and ends in the catch below.
                                JSONObject json = new JSONObject(response.body().string());
                                // getString throws if message is missing, and getBoolean throws
                                // unless success is true or the string "true". Either failure
                                // drops into the catch and its generic toast.
                                ToastHelper.show(b.root, json.getString("message"));
                                if (json.getBoolean("success")) {
                                    Navigation.findNavController(b.root).popBackStack();
                                }
                            } catch (Exception e) {
                                Log.i("Resp Exc: ", "" + e);
                                ToastHelper.show(b.root, "Something went wrong at server!");
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            b.loading.root.setVisibility(View.GONE);
                            ToastHelper.show(b.root, "Something went wrong at server!");
                        }
                    });
                }
        }
    }

    /**
     * The text is not trimmed, so a field holding only spaces counts as filled.
     */
    private static String text(TextInputEditText field) {
        return field.getText().toString();
    }
}
