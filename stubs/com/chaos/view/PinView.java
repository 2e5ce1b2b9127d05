// Replaces the PinView library widget (com.chaos.view:pinview), which is not available here:
// the code entry box of the verification screen, a plain framework edit text.
package com.chaos.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class PinView extends AppCompatEditText {

    public PinView(Context context) {
        super(context);
    }

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
