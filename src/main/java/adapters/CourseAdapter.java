/*
 * Adapts a list of Course values to rows built from item_course. Holder caches the image and the
 * three text views. onBindViewHolder fills them from the course at that position, loads its image
 * with Glide, and sets a click handler that passes the row's adapter position to the listener's
 * onIndicatorClicked.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quarilix.R;
import com.smarteist.autoimageslider.IndicatorView.draw.controller.DrawController;

import java.util.ArrayList;

import model.Course;

/**
 * Rows of the course list: name, duration, fee and image. A tap reports the course's position to
 * the listener.
 */
public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.Holder> {
    private final Context context;
    private final ArrayList<Course> courses;
    /**
     * Taps arrive here as positions into courses, not as Course objects.
     */
    private final DrawController.ClickListener listener;

    public CourseAdapter(Context context, ArrayList<Course> courses, DrawController.ClickListener listener) {
        this.context = context;
        this.courses = courses;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_course, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Course course = courses.get(position);
        holder.name.setText(course.name);
        holder.duration.setText(course.duration);
        holder.fee.setText(course.fee);
        // Glide replaces any earlier request for this recycled ImageView, so a reused row does not
        // end up showing the previous course's image.
        Glide.with(context).load(course.image).into(holder.image);
        // The position is read when the tap happens, not when the row was bound, so it stays right
        // after items move. For a row being removed it is RecyclerView.NO_POSITION (-1). Each bind
        // replaces the previous click listener.
        holder.itemView.setOnClickListener(v -> listener.onIndicatorClicked(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name, duration, fee;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.courseImage);
            name = view.findViewById(R.id.courseName);
            duration = view.findViewById(R.id.courseDuration);
            fee = view.findViewById(R.id.courseFee);
        }
    }
}
