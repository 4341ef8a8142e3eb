/*
 * Stand-in for the page indicator of the image slider library (com.smarteist.autoimageslider),
 * which the registry does not serve: ClickListener is its indicator click listener.
 */
package com.smarteist.autoimageslider.IndicatorView.draw.controller;

public final class DrawController {
    /** Told the position of the indicator dot that was tapped. */
    public interface ClickListener {
        void onIndicatorClicked(int position);
    }
}
