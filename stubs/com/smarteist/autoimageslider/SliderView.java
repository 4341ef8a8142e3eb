/*
 * Stand-in for com.smarteist.autoimageslider.SliderView, the auto-cycling image slider (the library
 * is not served by the registry). It shows one page of its adapter at a time above a row of
 * indicator dots; posted on its handler, it moves to the next page and posts itself again after
 * scrollTimeInMillis milliseconds.
 */
package com.smarteist.autoimageslider;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.smarteist.autoimageslider.IndicatorView.draw.controller.DrawController;

public class SliderView extends FrameLayout implements Runnable {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public long scrollTimeInMillis = 2000;
    private final FrameLayout pages;
    private final LinearLayout indicator;
    private int position, selectedColor = Color.WHITE, unselectedColor = Color.GRAY;
    private DrawController.ClickListener indicatorListener;

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new FrameLayout(context);
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public <VH extends SliderViewAdapter.ViewHolder> void setSliderAdapter(SliderViewAdapter<VH> adapter) {
        pages.removeAllViews();
        indicator.removeAllViews();
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            VH holder = adapter.onCreateViewHolder(pages);
            adapter.onBindViewHolder(holder, i);
            pages.addView(holder.itemView);
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, size, size / 2, size);
            final int page = i;
            dot.setOnClickListener(v -> {
                if (indicatorListener != null) indicatorListener.onIndicatorClicked(page);
            });
            indicator.addView(dot, params);
        }
        setCurrentPagePosition(0);
    }

    /** The stand-in switches pages without a transition. */
    public void setSliderTransformAnimation(SliderAnimations animation) {
    }

    public void setIndicatorSelectedColor(int color) {
        selectedColor = color;
        setCurrentPagePosition(position);
    }

    public void setIndicatorUnselectedColor(int color) {
        unselectedColor = color;
        setCurrentPagePosition(position);
    }

    public void setScrollTimeInSec(int seconds) {
        scrollTimeInMillis = seconds * 1000L;
    }

    public void setOnIndicatorClickListener(DrawController.ClickListener listener) {
        indicatorListener = listener;
    }

    public int getCurrentPagePosition() {
        return position;
    }

    public void setCurrentPagePosition(int position) {
        this.position = position;
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
            indicator.getChildAt(i).setBackgroundColor(i == position ? selectedColor : unselectedColor);
        }
    }

    /** One auto-cycle step: the next page (after the last, the first), then the next step in scrollTimeInMillis ms. */
    @Override
    public void run() {
        if (pages.getChildCount() > 0) setCurrentPagePosition((position + 1) % pages.getChildCount());
        handler.postDelayed(this, scrollTimeInMillis);
    }
}
