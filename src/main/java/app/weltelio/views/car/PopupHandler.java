package app.weltelio.views.car;

import android.content.Context;

public class PopupHandler extends android.databinding.a_2 {
    private Context context;

    public PopupHandler(Context context) {
        this.context = context;
    }
}
