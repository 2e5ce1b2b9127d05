/*
 * Sends a login request to the server off the main thread and reacts to its status string on the
 * main thread: it finishes the calling activity on success, opens SignUp for the faildSocial
 * status, or shows the status text. A non-cancelable progress dialog covers each request and is
 * dismissed by both the result and the error handler. Pending requests are kept in a
 * CompositeDisposable so release can cancel them.
 */
package app.weltelio.views.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import app.weltelio.R;
import app.weltelio.model.ApiResponse;
import app.weltelio.model.RegistrationRequest;
import app.weltelio.utils.AppController;
import app.weltelio.views.signUp.SignUp;
import app.weltelio.webServices.UserPrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Observable;

public class LoginPresenter extends Observable {

    private Context context;
    private CompositeDisposable disposables = new CompositeDisposable();
    UserPrefs userPrefs;
    ProgressDialog progressDialog;

    /**
     * context must be an Activity: the dialog needs its window, and a successful login casts it to
     * Activity to finish it.
     */
    public LoginPresenter(Context context) {
        this.context = context;
        userPrefs = new UserPrefs(context);
        progressDialog = new ProgressDialog(this.context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(context.getResources().getString(R.string.loading));
    }

    public void login(final RegistrationRequest request) {
        progressDialog.show();

        AppController app = AppController.getInstance(context);
        // The call runs on the app's work scheduler and results come back on the main thread,
        // where the dialog and toasts can be touched.
        Disposable subscription = app.getApi().login(request)
                .subscribeOn(app.getWorkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse>() {
                    @Override
                    public void accept(ApiResponse user) throws Exception {


                        // On success the login flag and the user id returned by the server are
                        // stored before the activity closes.
                        if (user.status.equals("success")) {
                            userPrefs.setLoggedIn();
                            userPrefs.saveUserId(user.id);
                            ((Activity) context).finish();
                        } else if(user.status.equals("faildSocial")){
                            // The faildSocial status sends the social name and id on to SignUp
                            // with fromSocial set, and the login activity stays open behind it.
                            Intent intent = new Intent(context, SignUp.class);
                            intent.putExtra("name", request.firstName);
                            intent.putExtra("socialId", request.socialId);
                            intent.putExtra("fromSocial", true);
                            context.startActivity(intent);

                        }
                        else {
                            // Any other status text is shown to the user as it came.
                            Toast.makeText(context, "" +user.status, Toast.LENGTH_SHORT).show();
                        }
                        progressDialog.dismiss();

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable error) throws Exception {
                        Toast.makeText(context, "" + context.getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                });

        // Each call adds its own subscription, so release cancels every request still running.
        disposables.add(subscription);


    }

    private void clearDisposables() {
        // The null check is needed because release sets disposables to null after disposing.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    /**
     * After release, disposables and context are null, so a later login call fails; a dialog
     * still showing is closed.
     */
    public void release() {
        clearDisposables();
        progressDialog.dismiss();
        disposables = null;
        context = null;
    }
}
