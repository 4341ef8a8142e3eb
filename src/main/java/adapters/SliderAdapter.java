/*
 * Supplies image pages to an auto image slider. Each page is an ImageView inflated from
 * item_slider, and onBindViewHolder loads the URL at that page's index from the static
 * CourseList.imageUrls with Glide.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quarilix.R;
import com.quarilix.ui.auth.courseList.CourseList;
import com.smarteist.autoimageslider.SliderViewAdapter;

/**
 * Pages of the course list's slider: page i shows CourseList.imageUrls[i]. count is set by the
 * caller.
 */
public class SliderAdapter extends SliderViewAdapter<SliderAdapter.Holder> {
    private final Context context;
    /**
     * count is not tied to imageUrls. If it exceeds CourseList.imageUrls.size(), binding the extra
     * pages throws IndexOutOfBoundsException. Zero shows no pages.
     */
    public int count;

    public SliderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent) {
        // The cast requires item_slider's root to be an ImageView.
        return new Holder((ImageView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_slider, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Glide.with(context).load(CourseList.imageUrls.get(position)).into(holder.image);
    }

    static class Holder extends SliderViewAdapter.ViewHolder {
        final ImageView image;

        Holder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
