/*
 * Binding item for the rating popup; it only holds the context that CarViewModel passes in.
 */
package app.weltelio.views.car;

import android.content.Context;
import android.databinding.BaseObservable;

public class PopupHandler extends BaseObservable {
    private Context context;

    public PopupHandler(Context context) {
        this.context = context;
    }
}
