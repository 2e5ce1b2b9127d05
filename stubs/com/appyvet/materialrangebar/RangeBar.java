// Replaces the MaterialRangeBar library widget (com.appyvet:materialrangebar), which is not available here:
// two framework SeekBars in a vertical LinearLayout, the first the left thumb, the second the right thumb,
// each over the tick indexes 0..TICK_END (left starts at 0, right at TICK_END). A thumb cannot pass the
// other one. Whenever either thumb moves, the listener gets both indexes and their values (the index as text).
package com.appyvet.materialrangebar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class RangeBar extends LinearLayout {

    public static final int TICK_END = 1000;

    private final SeekBar leftThumb;
    private final SeekBar rightThumb;
    private OnRangeBarChangeListener listener;

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        leftThumb = new SeekBar(context);
        rightThumb = new SeekBar(context);
        // Ticks are fixed at 0..TICK_END here, and the layout's range bar attributes are not read,
        // unlike the library widget, which takes its tick range from them.
        leftThumb.setMax(TICK_END);
        rightThumb.setMax(TICK_END);
        rightThumb.setProgress(TICK_END);
        addView(leftThumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(rightThumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        SeekBar.OnSeekBarChangeListener thumbListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (leftThumb.getProgress() > rightThumb.getProgress()) {
                    // setProgress calls back here with the kept order
                    seekBar.setProgress(seekBar == leftThumb ? rightThumb.getProgress() : leftThumb.getProgress());
                    return;
                }
                if (listener != null) {
                    int left = leftThumb.getProgress();
                    int right = rightThumb.getProgress();
                    listener.onRangeChangeListener(RangeBar.this, left, right, String.valueOf(left), String.valueOf(right));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        leftThumb.setOnSeekBarChangeListener(thumbListener);
        rightThumb.setOnSeekBarChangeListener(thumbListener);
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex,
                                   String leftPinValue, String rightPinValue);
    }
}
