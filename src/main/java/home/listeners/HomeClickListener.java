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

/**
 * One click handler for several home screen controls. Action 0 books the medical exam, 1 and 2
 * open the admit and selection card pages, 3 selects tab one, 4 starts the exam, and any other
 * value selects tab two.
 */
public final class HomeClickListener implements View.OnClickListener {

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
                HomeFragment fragment = this.fragment;
                // An empty string means nothing is selected. Both date and time are required
                // before anything is saved or sent.
                if (fragment.selectedDate.equals("")) {
                    ToastHelper.show(fragment.binding.container, "Please select medical exam date");
                    return;
                }
                if (fragment.selectedTime.equals("")) {
                    ToastHelper.show(fragment.binding.container, "Please select medical exam time");
                    return;
                }
                // Stored before the order request, so the chosen date and time are saved even if
                // the request fails.
                SharedPrefs.putString(fragment.context, "date", fragment.selectedDate);
                SharedPrefs.putString(fragment.context, "time", fragment.selectedTime);
                fragment.binding.loadingBinding.root.setVisibility(View.VISIBLE);
                Retrofit.Builder builder = new Retrofit.Builder();
                builder.baseUrl(System.getProperty("api.url", "https://ims.crewportal.example/api/"));
                GsonConverterFactory interceptor = GsonConverterFactory.create();
                builder.addConverterFactory(interceptor);
                // createPayment is called with the stored login id, and its reply goes to
                // PaymentOrderCallback.
                builder.build().create(HomeFragment.ApiService.class)
                        .createPayment(SharedPrefs.getString(fragment.context, "login_id"))
                        .enqueue(new PaymentOrderCallback(fragment));
                return;

            case 1:

                HomeFragment fragment1 = this.fragment;
                String[] strArr = HomeFragment.permissions;

                Objects.requireNonNull(fragment1);
                // The card URL ends with the stored login id. Actions 1 and 2 differ only in the
                // path.
                String url1 = "https://ims.crewportal.example/api/admitCard/"
                        + SharedPrefs.getString(fragment1.context, "login_id");
                if (!url1.startsWith("https://") && !url1.startsWith("http://")) {
                    url1 = "http://" + url1;
                }
                fragment1.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url1)));
                return;
            case 2:
                HomeFragment fragment2 = this.fragment;
                String[] strArr2 = HomeFragment.permissions;

                Objects.requireNonNull(fragment2);

                String url = "https://ims.crewportal.example/api/selectionCard/"
                        + SharedPrefs.getString(fragment2.context, "login_id");
                if (!url.startsWith("https://") && !url.startsWith("http://")) {
                    url = "http://" + url;
                }
                fragment2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                return;
            case 3:
                HomeFragment fragment3 = this.fragment;
                // Tab one shows its content. The default branch does the reverse and hides it.
                fragment3.binding.l.setSelected(true);
                fragment3.binding.saveSelection.setSelected(false);
                fragment3.binding.llTop.setVisibility(View.VISIBLE);
                return;
            case 4:
                HomeFragment fragment4 = this.fragment;

                // Submission is detected from the label text itself, so this literal must match
                // what the screen shows exactly.
                if (fragment4.binding.submitted.getText().toString().equals("Exam Submitted"))
                    ToastHelper.show(fragment4.binding.container, "Exam submitted already");
                else {
                    // The examStatus values "pending" and "expired" block the start with a toast.
                    // Any other value opens the instructions sheet.
                    if (fragment4.examStatus.equals("pending")) {
                        ToastHelper.show(fragment4.binding.container, "You can start exam on their time.");
                        return;
                    }

                    if (fragment4.examStatus.equals("expired")) {
                        ToastHelper.show(fragment4.binding.container, "Your exam time expired.");
                        return;
                    }

                    BottomSheetDialog dialog = new BottomSheetDialog(fragment4.getActivity());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(true);
                    dialog.setContentView(R.layout.dialog_success);

                    TextView tvDismiss = dialog.findViewById(R.id.tvDismiss);
                    TextView tvMessage = dialog.findViewById(R.id.subTitle);
                    // The fromHtml overload with flags needs API 24, so older devices use the
                    // single-argument form.
                    tvMessage.setText(Build.VERSION.SDK_INT >= 24
                            ? Html.fromHtml(fragment4.examInstructions, Html.FROM_HTML_MODE_COMPACT)
                            : Html.fromHtml(fragment4.examInstructions));
                    // Closing the sheet is left to InstructionDialogListener.
                    tvDismiss.setOnClickListener(new InstructionDialogListener(fragment4, dialog));
                    dialog.show();
                }
                return;
            default:
                HomeFragment fragment5 = this.fragment;
                fragment5.binding.saveSelection.setSelected(true);
                fragment5.binding.l.setSelected(false);
                fragment5.binding.llTop.setVisibility(View.GONE);
        }
    }
}
