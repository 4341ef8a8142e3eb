/*
 * Plain holder for the home screen's views as public final fields. The constructor stores the
 * forty values it is passed and finds nothing itself, so the caller must look up each view and
 * pass it in the parameter order, which matches the field order. loadingBinding and noDataBinding
 * wrap included overlays rather than single views.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/** View binding of fragment_home: one field per view id, the two overlays, and root. */
public final class HomeBinding {
    public final RelativeLayout root;
    public final TextView selected;
    public final TextView selectedDate;
    public final RelativeLayout container;
    public final TextView course;
    public final TextView date;
    /**
     * date1 to date3, time11 to time13 and slotBooked1 to slotBooked3 come in threes. The digits
     * are part of the ids, not indexes into an array, so code must pick each one by name.
     */
    public final RadioButton date1;
    public final RadioButton date2;
    public final RadioButton date3;
    public final TextView dateSelected;
    public final MaterialButton downloadAdmitCard;
    public final MaterialButton downloadTrainingLetter;
    public final TextView email;
    /**
     * exam and submitted are AppCompatTextView, unlike the plain TextView fields, so the caller
     * must pass that type for them.
     */
    public final AppCompatTextView exam;
    public final TextView examButton;
    public final LinearLayout l;
    public final LinearLayout llDateSelected;
    public final LinearLayout llExam;
    public final LinearLayout llMedicalCall;
    public final LinearLayout llSelected;
    public final LinearLayout llTop;
    /**
     * OverlayBinding's bindLoading and bindNoData both wrap a RelativeLayout root, so either
     * overlay is shown or hidden through its root's visibility.
     */
    public final OverlayBinding loadingBinding;
    public final TextView location;
    public final TextView name;
    public final OverlayBinding noDataBinding;
    public final TextView notice;
    public final TextView please;
    public final MaterialCardView r;
    public final RadioGroup radioGroup;
    public final RadioGroup radioGroupTime11;
    public final RecyclerView recycler;
    public final MaterialButton saveSelection;
    public final TextView slotBooked1;
    public final TextView slotBooked2;
    public final TextView slotBooked3;
    public final AppCompatTextView submitted;
    public final RadioButton time11;
    public final RadioButton time12;
    public final RadioButton time13;
    public final TextView title;

    /**
     * Forty parameters, many sharing the TextView, RadioButton or LinearLayout type. A swapped
     * pair of the same type compiles and binds the wrong view, so match arguments by name against
     * the fields assigned below.
     */
    public HomeBinding(RelativeLayout root, TextView selected, TextView selectedDate,
            RelativeLayout container, TextView course, TextView date, RadioButton date1,
            RadioButton date2, RadioButton date3, TextView dateSelected,
            MaterialButton downloadAdmitCard, MaterialButton downloadTrainingLetter, TextView email,
            AppCompatTextView exam, TextView examButton, LinearLayout l, LinearLayout llDateSelected,
            LinearLayout llExam, LinearLayout llMedicalCall, LinearLayout llSelected,
            LinearLayout llTop, OverlayBinding loadingBinding, TextView location, TextView name,
            OverlayBinding noDataBinding, TextView notice, TextView please, MaterialCardView r,
            RadioGroup radioGroup, RadioGroup radioGroupTime11, RecyclerView recycler,
            MaterialButton saveSelection, TextView slotBooked1, TextView slotBooked2,
            TextView slotBooked3, AppCompatTextView submitted, RadioButton time11,
            RadioButton time12, RadioButton time13, TextView title) {
        this.root = root;
        this.selected = selected;
        this.selectedDate = selectedDate;
        this.container = container;
        this.course = course;
        this.date = date;
        this.date1 = date1;
        this.date2 = date2;
        this.date3 = date3;
        this.dateSelected = dateSelected;
        this.downloadAdmitCard = downloadAdmitCard;
        this.downloadTrainingLetter = downloadTrainingLetter;
        this.email = email;
        this.exam = exam;
        this.examButton = examButton;
        this.l = l;
        this.llDateSelected = llDateSelected;
        this.llExam = llExam;
        this.llMedicalCall = llMedicalCall;
        this.llSelected = llSelected;
        this.llTop = llTop;
        this.loadingBinding = loadingBinding;
        this.location = location;
        this.name = name;
        this.noDataBinding = noDataBinding;
        this.notice = notice;
        this.please = please;
        this.r = r;
        this.radioGroup = radioGroup;
        this.radioGroupTime11 = radioGroupTime11;
        this.recycler = recycler;
        this.saveSelection = saveSelection;
        this.slotBooked1 = slotBooked1;
        this.slotBooked2 = slotBooked2;
        this.slotBooked3 = slotBooked3;
        this.submitted = submitted;
        this.time11 = time11;
        this.time12 = time12;
        this.time13 = time13;
        this.title = title;
    }
}
