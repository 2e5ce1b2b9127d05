/*
 * LinearLayout whose three constructors each call setColor, which has an empty body. Its onDraw
 * only defers to the superclass, so it draws like a plain LinearLayout.
 */
package app.weltelio.customLayouts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CustomLinear extends LinearLayout {

	public CustomLinear(Context context) {
		super(context);
		setColor(context);
	}

	public CustomLinear(Context context, AttributeSet attrs) {
		super(context, attrs);
		setColor(context);
	}

	public CustomLinear(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setColor(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	/**
	 * Empty hook that each constructor calls once with its context.
	 */
	public void setColor(Context context) {

	}

}
