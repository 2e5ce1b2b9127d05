package app.weltelio.views.verificationCode;

import android.app.Activity;
import android.content.Context;

import app.weltelio.model.ApiResponse;
import app.weltelio.model.RegistrationRequest;
import app.weltelio.utils.AppController;
import app.weltelio.webServices.UserPrefs;

import b.a.d.d_2;

import java.util.Observable;

public class VerificationCodeViewModel extends Observable {

    private b.a.b.a_2 disposables = new b.a.b.a_2();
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
        b.a.b.b_2 disposable = appController.getApi().reSendCode(id)
                .b(appController.getWorkScheduler())
                .a(b.a.a.b.a_2.a())
                .a(new d_2<ApiResponse>() {
                    @Override
                    public void a(ApiResponse apiResponse) throws Exception {
                        if (apiResponse.status.equals("success")) {
                            userPrefs.setLoggedIn();
                            userPrefs.saveUserId(apiResponse.id);
                            ((Activity) context).finish();
                        }
                    }
                }, new d_2<Throwable>() {

                    @Override
                    public void a(Throwable throwable) throws Exception {
                    }
                });
        disposables.a(disposable);

    }

    private void disposeRequest() {
        if (disposables != null && !disposables.b()) {
            disposables.a();
        }
    }

    public void clear() {
        disposeRequest();
        disposables = null;
        context = null;
    }
}
