/*
 * Routes radio-group selections into shared screen state, with one class serving three groups
 * chosen by kind. Kind 0 records the chosen exam date in HomeFragment and clears the time choice.
 * It then enables each of the three time buttons only when that slot's candidate differs from its
 * booked value. Kind 1 records the chosen time, and any other kind stores the chosen option's text
 * as the StartExams activity's pending answer. HomeClickListener checks and saves the stored
 * selectedDate and selectedTime when booking.
 */
package home.listeners;

import android.widget.RadioGroup;

import com.quarilix.R;
import com.quarilix.ui.home.HomeFragment;
import com.quarilix.ui.startExam.StartExams;

import java.util.Objects;

public final class HomeCheckedListener implements RadioGroup.OnCheckedChangeListener {


    /**
     * Selects the branch in onCheckedChanged: 0 for the date group, 1 for the time group, and any
     * other value for the exam options.
     */
    public final int kind;

    /**
     * Held as Object and cast according to kind. A HomeFragment must go with kinds 0 and 1 and a
     * StartExams with any other kind, or the cast throws ClassCastException.
     */
    public final Object target;

    public HomeCheckedListener(HomeFragment homeFragment, int kind) {
        this.kind = kind;
        this.target = homeFragment;
    }

    /**
     * Fixes kind at 2, which falls to the default branch that handles the exam answer options.
     */
    public HomeCheckedListener(StartExams startExams) {
        this.kind = 2;
        this.target = startExams;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

        switch (kind) {

            case 0:
                HomeFragment fragment = (HomeFragment) this.target;

                Objects.requireNonNull(fragment);

                // Each date id picks a row of candidate and booked pairs, and slot N of date D is
                // disabled when candidateDN equals bookedCandidateDN. For example, choosing date2
                // with candidate22 equal to bookedCandidate22 disables time12, while time11 and
                // time13 follow their own pairs.
                switch (checkedId) {
                    case R.id.date1:
                        fragment.selectedDate = "1";
                        // clearCheck notifies the time group's listener with the old time's id
                        // before -1, so selectedTime is emptied after it.
                        fragment.binding.radioGroupTime11.clearCheck();
                        fragment.selectedTime = "";
                        // equals is called on the candidate, so candidate11 must be non-null. A
                        // null bookedCandidate11 leaves the slot enabled.
                        if (fragment.candidate11.equals(fragment.bookedCandidate11))
                            fragment.binding.time11.setEnabled(false);
                        else
                            fragment.binding.time11.setEnabled(true);
                        if (fragment.candidate12.equals(fragment.bookedCandidate12))
                            fragment.binding.time12.setEnabled(false);
                        else
                            fragment.binding.time12.setEnabled(true);
                        if (fragment.candidate13.equals(fragment.bookedCandidate13))
                            fragment.binding.time13.setEnabled(false);
                        else
                            fragment.binding.time13.setEnabled(true);

                        return;
                    case R.id.date2:
                        fragment.selectedDate = "2";
                        fragment.binding.radioGroupTime11.clearCheck();
                        fragment.selectedTime = "";
                        if (fragment.candidate21.equals(fragment.bookedCandidate21))
                            fragment.binding.time11.setEnabled(false);
                        else
                            fragment.binding.time11.setEnabled(true);
                        if (fragment.candidate22.equals(fragment.bookedCandidate22))
                            fragment.binding.time12.setEnabled(false);
                        else
                            fragment.binding.time12.setEnabled(true);
                        if (fragment.candidate23.equals(fragment.bookedCandidate23))
                            fragment.binding.time13.setEnabled(false);
                        else
                            fragment.binding.time13.setEnabled(true);
                        return;
                    case R.id.date3:
                        fragment.selectedDate = "3";
                        fragment.binding.radioGroupTime11.clearCheck();
                        fragment.selectedTime = "";
                        if (fragment.candidate31.equals(fragment.bookedCandidate31))
                            fragment.binding.time11.setEnabled(false);
                        else
                            fragment.binding.time11.setEnabled(true);

                        if (fragment.candidate32.equals(fragment.bookedCandidate32))
                            fragment.binding.time12.setEnabled(false);
                        else
                            fragment.binding.time12.setEnabled(true);

                        if (fragment.candidate33.equals(fragment.bookedCandidate33))
                            fragment.binding.time13.setEnabled(false);
                        else
                            fragment.binding.time13.setEnabled(true);
                        return;
                    // Any other id, including -1 when the date group is cleared, leaves the date,
                    // the time and the button states unchanged.
                    default:
                }
                return;

            case 1:

                HomeFragment homeFragment = (HomeFragment) this.target;

                Objects.requireNonNull(homeFragment);

                // The times map to the strings "1", "2" and "3". HomeClickListener treats an empty
                // selectedTime as no time chosen.
                switch (checkedId) {

                    case R.id.time11:
                        homeFragment.selectedTime = "1";
                        return;
                    case R.id.time12:
                        homeFragment.selectedTime = "2";
                        return;
                    case R.id.time13:
                        homeFragment.selectedTime = "3";
                        return;
                    default:
                }
                return;
            default:
                StartExams activity = (StartExams) this.target;

                Objects.requireNonNull(activity);

                // currentIndex must be a valid position in every options list, or get throws
                // IndexOutOfBoundsException. The stored answer is the option text, not the button
                // id.
                switch (checkedId) {
                    case R.id.r1:
                        // The first option takes its text from optionsA, and the others from
                        // optionsB to optionsD.
                        activity.pendingAnswer = activity.optionsA.get(activity.currentIndex);
                        return;
                    case R.id.r2:
                        activity.pendingAnswer = activity.optionsB.get(activity.currentIndex);
                        return;
                    case R.id.r3:
                        activity.pendingAnswer = activity.optionsC.get(activity.currentIndex);
                        return;
                    case R.id.r4:
                        activity.pendingAnswer = activity.optionsD.get(activity.currentIndex);
                    default:
                }
        }
    }
}
