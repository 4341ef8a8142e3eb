/*
 * Handles taps on the home screen, with one class serving several buttons chosen by action. Action
 * 0 checks the date and time chosen through HomeCheckedListener, saves them to SharedPrefs and
 * asks the server for a payment order, passing the reply to PaymentOrderCallback. Actions 1 and 2
 * open a card page for the stored login id in another app. Action 4 shows the exam instructions in
 * a bottom sheet unless the exam is submitted, pending or expired. Action 3 and any other value
 * show or hide the top section.
 */
package home.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quarilix.R;
import com.quarilix.ui.home.HomeFragment;

import dialog.InstructionDialogListener;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.Objects;

import util.SharedPrefs;
import util.ToastHelper;

public final class HomeClickListener implements View.OnClickListener {

    /**
     * 0 books the exam, 1 and 2 open cards, 3 shows the top section, 4 shows the instructions, and
     * any other value hides the top section.
     */
    public final int action;

    public final HomeFragment fragment;

    public HomeClickListener(HomeFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        switch (action)     {

            case 0:
                // The date is checked before the time, so when neither is chosen only the date
                // message appears.
                if (fragment.selectedDate.equals("")) {
                    ToastHelper.show(fragment.binding.container, "Please select medical exam date");
                    return;
                }
                if (fragment.selectedTime.equals("")) {
                    ToastHelper.show(fragment.binding.container, "Please select medical exam time");
                    return;
                }
                // Date and time are saved before the request is sent, so they stay stored even
                // when the payment order fails.
                SharedPrefs.putString(fragment.context, "date", fragment.selectedDate);
                SharedPrefs.putString(fragment.context, "time", fragment.selectedTime);
                // PaymentOrderCallback hides the loading view shown here on every outcome.
                fragment.binding.loadingBinding.root.setVisibility(View.VISIBLE);
                Retrofit.Builder builder = new Retrofit.Builder();
                // The base URL comes from the api.url system property when it is set, and from the
                // built-in default otherwise.
                builder.baseUrl(System.getProperty("api.url", "https://ims.crewportal.example/api/"));
                GsonConverterFactory converterFactory = GsonConverterFactory.create();
                builder.addConverterFactory(converterFactory);
                // createPayment is called with the stored login id, and its reply goes to
                // PaymentOrderCallback.
                builder.build().create(HomeFragment.ApiService.class)
                        .createPayment(SharedPrefs.getString(fragment.context, "login_id"))
                        .enqueue(new PaymentOrderCallback(fragment));
                return;

            case 1:

                Objects.requireNonNull(fragment);
                String admitCardUrl = "https://ims.crewportal.example/api/admitCard/"
                        + SharedPrefs.getString(fragment.context, "login_id");
                if (!admitCardUrl.startsWith("https://") && !admitCardUrl.startsWith("http://")) {
                    admitCardUrl = "http://" + admitCardUrl;
                }
                // ACTION_VIEW passes the URL to whichever app handles it. If no app can,
                // startActivity throws ActivityNotFoundException.
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(admitCardUrl)));
                return;
            case 2:

                Objects.requireNonNull(fragment);

                String url = "https://ims.crewportal.example/api/selectionCard/"
                        + SharedPrefs.getString(fragment.context, "login_id");
                if (!url.startsWith("https://") && !url.startsWith("http://")) {
                    url = "http://" + url;
                }
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return;
            case 3:
                // Case 3 and the default branch set the same two selected flags to opposite
                // values, and show or hide llTop to match.
                fragment.binding.l.setSelected(true);
                fragment.binding.saveSelection.setSelected(false);
                fragment.binding.llTop.setVisibility(View.VISIBLE);
                return;
            case 4:

                // Submission is judged by the submitted label's text, so this check depends on the
                // label reading exactly "Exam Submitted".
                if (fragment.binding.submitted.getText().toString().equals("Exam Submitted"))
                    ToastHelper.show(fragment.binding.container, "Exam submitted already");
                else {
                    // examStatus must be non-null. Any value other than pending or expired opens
                    // the instructions.
                    if (fragment.examStatus.equals("pending")) {
                        ToastHelper.show(fragment.binding.container, "You can start exam on their time.");
                        return;
                    }

                    if (fragment.examStatus.equals("expired")) {
                        ToastHelper.show(fragment.binding.container, "Your exam time expired.");
                        return;
                    }

                    BottomSheetDialog dialog = new BottomSheetDialog(fragment.getActivity());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(true);
                    dialog.setContentView(R.layout.dialog_success);

                    TextView tvDismiss = dialog.findViewById(R.id.tvDismiss);
                    TextView tvMessage = dialog.findViewById(R.id.subTitle);
                    // FROM_HTML_MODE_COMPACT needs API 24 (N) or later; older devices use the
                    // single-argument fromHtml.
                    tvMessage.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                            ? Html.fromHtml(fragment.examInstructions, Html.FROM_HTML_MODE_COMPACT)
                            : Html.fromHtml(fragment.examInstructions));
                    // The dismiss text gets an InstructionDialogListener that holds both the
                    // fragment and this dialog.
                    tvDismiss.setOnClickListener(new InstructionDialogListener(fragment, dialog));
                    dialog.show();
                }
                return;
            default:
                fragment.binding.saveSelection.setSelected(true);
                fragment.binding.l.setSelected(false);
                fragment.binding.llTop.setVisibility(View.GONE);
        }
    }
}
