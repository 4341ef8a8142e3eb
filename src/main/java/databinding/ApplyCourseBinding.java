/*
 * Holds the course application form's views as public final fields. The constructor does no
 * lookups; it only stores the views it is given. Whoever builds it must find each view first and
 * pass it in the constructor's order, which differs from the field declaration order.
 * ApplyCourseClickListener reads these fields to check the form and to build the enquiry.
 */
package databinding;

import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;


import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * View binding of fragment_apply_course, its views in the order of their ids.
 */
public final class ApplyCourseBinding {
    public final LinearLayout root, cvLogin, cvOtp, l;
    /**
     * ApplyCourseClickListener reads these with getText().toString() and requires fullName,
     * fatherName, mobile and email to be non-empty.
     */
    public final TextInputEditText highSchoolBoard, address, altMobile, city, country, dob, email, fatherName,
            fullName, height, intermediateBoard, intermediateMarks, intermediateYear, mobile, percentOfMarks,
            pincode, post, state, weight, year;
    public final ImageView back;
    public final MaterialButton btnProceed;
    public final CheckBox cbTerms;
    /**
     * On submit, the gender check reads ApplyCourse.selectedGender, not this view's text.
     */
    public final AutoCompleteTextView gender;
    /**
     * ApplyCourseClickListener shows its root while the enquiry is in flight and hides it in both
     * callbacks.
     */
    public final OverlayBinding loading;
    public final ProgressBar pb;
    public final TextView resp;
    public final Spinner spBloodGroup, spVehicleType;

    /**
     * Twenty TextInputEditText parameters share one type, so passing two of them swapped still
     * compiles and silently binds the wrong field. Match each argument by name.
     */
    public ApplyCourseBinding(LinearLayout root, TextInputEditText highSchoolBoard, TextInputEditText address,
            TextInputEditText altMobile, ImageView back, MaterialButton btnProceed, CheckBox cbTerms,
            TextInputEditText city, TextInputEditText country, LinearLayout cvLogin, LinearLayout cvOtp,
            TextInputEditText dob, TextInputEditText email, TextInputEditText fatherName,
            TextInputEditText fullName, AutoCompleteTextView gender, TextInputEditText height,
            TextInputEditText intermediateBoard, TextInputEditText intermediateMarks,
            TextInputEditText intermediateYear, LinearLayout l, OverlayBinding loading, TextInputEditText mobile,
            ProgressBar pb, TextInputEditText percentOfMarks, TextInputEditText pincode, TextInputEditText post,
            TextView resp, Spinner spBloodGroup, Spinner spVehicleType, TextInputEditText state,
            TextInputEditText weight, TextInputEditText year) {
        this.root = root;
        this.highSchoolBoard = highSchoolBoard;
        this.address = address;
        this.altMobile = altMobile;
        this.back = back;
        this.btnProceed = btnProceed;
        this.cbTerms = cbTerms;
        this.city = city;
        this.country = country;
        this.cvLogin = cvLogin;
        this.cvOtp = cvOtp;
        this.dob = dob;
        this.email = email;
        this.fatherName = fatherName;
        this.fullName = fullName;
        this.gender = gender;
        this.height = height;
        this.intermediateBoard = intermediateBoard;
        this.intermediateMarks = intermediateMarks;
        this.intermediateYear = intermediateYear;
        this.l = l;
        this.loading = loading;
        this.mobile = mobile;
        this.pb = pb;
        this.percentOfMarks = percentOfMarks;
        this.pincode = pincode;
        this.post = post;
        this.resp = resp;
        this.spBloodGroup = spBloodGroup;
        this.spVehicleType = spVehicleType;
        this.state = state;
        this.weight = weight;
        this.year = year;
    }
}
