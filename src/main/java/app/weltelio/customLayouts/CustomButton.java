/*
 * Button that draws its text with the font.otf asset typeface. Each of the three constructors runs
 * applyFont after the superclass constructor, so the font replaces whatever the style set.
 */
package app.weltelio.customLayouts;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class CustomButton extends AppCompatButton {

	public CustomButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		applyFont(context);
	}

	public CustomButton(Context context, AttributeSet attrs) {
		super(context, attrs);

		applyFont(context);
	}

	public CustomButton(Context context) {
		super(context);
		applyFont(context);
	}

	private void applyFont(Context context) {
		// The font load is skipped in the layout editor preview, where isInEditMode is true.
		if (!isInEditMode()) {
			Typeface font = Typeface.createFromAsset(context.getAssets(),
					"font.otf");

			setTypeface(font);

			// With no transformation method, the label shows exactly as written instead of the
			// default all-caps button text.
			setTransformationMethod(null);

		}
	}

}
