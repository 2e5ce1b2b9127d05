package app.weltelio.utils;

import android.content.Context;
import android.support.v4.widget.SlidingPaneLayout;
import android.util.AttributeSet;

/**
 * The main screen's menu panel layout. The support library's SlidingPaneLayout does the work: its
 * first child is the menu panel, and the second child, the content, slides aside to show it.
 * setSliderFadeColor, setParallaxDistance, setPanelSlideListener (PanelSlideListener with
 * onPanelSlide, onPanelOpened and onPanelClosed), openPane and closePane are its own.
 */
public class SlidingDownPanelLayout extends SlidingPaneLayout {

    /**
     * The three constructors match SlidingPaneLayout's. Inflating from XML uses the (Context,
     * AttributeSet) one, and the defStyle one passes a default style through.
     */
    public SlidingDownPanelLayout(Context context) {
        super(context);
    }

    public SlidingDownPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingDownPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
