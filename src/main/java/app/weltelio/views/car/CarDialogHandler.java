/*
 * Backs the login prompt shown from the car screen. Each click handler first closes the dialog it
 * was given, then opens the sign-up or login activity with no extras, using the stored context.
 */
package app.weltelio.views.car;

import android.app.Dialog;
import android.content.Context;
import android.databinding.BaseObservable;
import android.view.View;

import app.weltelio.utils.AppUtils;
import app.weltelio.views.login.Login;
import app.weltelio.views.signUp.SignUp;

public class CarDialogHandler extends BaseObservable {
    private Context context;
    Dialog dialog;

    public CarDialogHandler(Context context , Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    public void onSignUpClick(View view) {
        dialog.dismiss();
        AppUtils.openActivity(context, SignUp.class, null);
    }

    public void onLoginClick(View view) {
        dialog.dismiss();
        AppUtils.openActivity(context, Login.class, null);
    }
}
