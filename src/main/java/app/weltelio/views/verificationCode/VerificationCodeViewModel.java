/*
 * Requests a new SMS code for the user id stored in preferences and handles the reply on the main
 * thread. A success status marks the user logged in, stores the id returned in the response and
 * finishes the hosting context, which must therefore be an Activity. A network error shows a
 * toast. clear cancels the pending request and nulls the context, after which resendCode must not
 * be called.
 */
package app.weltelio.views.verificationCode;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import app.weltelio.R;
import app.weltelio.model.ApiResponse;
import app.weltelio.model.RegistrationRequest;
import app.weltelio.utils.AppController;
import app.weltelio.webServices.UserPrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Observable;

public class VerificationCodeViewModel extends Observable {

    private CompositeDisposable disposables = new CompositeDisposable();
    private RegistrationRequest request;
    UserPrefs userPrefs;
    private Context context;

    public VerificationCodeViewModel(Context context) {
        this.context = context;
        this.request = new RegistrationRequest();
        this.userPrefs = new UserPrefs(this.context);
    }


    public void resendCode() {
        String id = userPrefs.getUserId();
        AppController appController = AppController.getInstance(context);
        // The call runs on the controller's work scheduler, and the results arrive on the main
        // thread, where the Toast and finish calls must run.
        Disposable disposable = appController.getApi().reSendCode(id)
                .subscribeOn(appController.getWorkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse>() {
                    @Override
                    public void accept(ApiResponse apiResponse) throws Exception {
                        // Any status other than "success" is ignored without a message, and the
                        // screen stays as it is.
                        if (apiResponse.status.equals("success")) {
                            userPrefs.setLoggedIn();
                            // The id saved here comes from the response and replaces the one that
                            // was used for the request.
                            userPrefs.saveUserId(apiResponse.id);
                            ((Activity) context).finish();
                        }
                    }
                }, new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Toast.makeText(context, "" + context.getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                    }
                });
        disposables.add(disposable);

    }

    private void disposeRequest() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    public void clear() {
        disposeRequest();
        disposables = null;
        context = null;
    }
}
