/*
 * Plain holder for the course list screen's views. The constructor only stores the views it is
 * passed, in parameter order, and looks nothing up itself.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.scwang.wave.MultiWaveHeader;
import com.smarteist.autoimageslider.SliderView;

/**
 * View binding of fragment_course_list.
 */
public final class CourseListBinding {
    public final RelativeLayout root;
    public final SliderView imageSlider;
    public final LinearLayout ll;
    public final OverlayBinding loading;
    public final TextView phone;
    public final RecyclerView recycler;
    public final MaterialButton signin;
    public final TextView t;
    public final MultiWaveHeader waveHeader;

    /**
     * Nine parameters, some of the same type (phone and t are both TextView), so the argument
     * order must match exactly.
     */
    public CourseListBinding(RelativeLayout root, SliderView imageSlider, LinearLayout ll, OverlayBinding loading,
            TextView phone, RecyclerView recycler, MaterialButton signin, TextView t,
            MultiWaveHeader waveHeader) {
        this.root = root;
        this.imageSlider = imageSlider;
        this.ll = ll;
        this.loading = loading;
        this.phone = phone;
        this.recycler = recycler;
        this.signin = signin;
        this.t = t;
        this.waveHeader = waveHeader;
    }
}
