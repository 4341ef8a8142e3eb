/*
 * Stand-in for com.scwang.wave.MultiWaveHeader, an animated wave header that the registry does not
 * serve: a plain View showing its background.
 */
package com.scwang.wave;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MultiWaveHeader extends View {
    public MultiWaveHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
