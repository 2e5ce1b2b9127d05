// Replaces the SimpleRatingBar library widget (com.iarcuschin:simpleratingbar), which is not available here:
// a framework RatingBar of whole stars (5 unless the layout sets android:numStars) that shows a rating
// (setRating, inherited) and takes one from a touch (getRating, inherited). A layout may set
// android:isIndicator="true" where the rating is only shown.
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class SimpleRatingBar extends RatingBar {

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setStepSize(1f);
    }
}
