/*
 * Drives the coupon form through observable fields bound by the layout. The message starts as the
 * get-discount prompt, the footer starts hidden and the input starts shown. addCoupon posts the
 * code with the current app language. On a "success" status it hides the input, shows the footer
 * and displays the server's message; every response is stored in the response field. The request
 * joins a CompositeDisposable that release() cancels.
 */
package app.weltelio.views.coupon;

import android.content.Context;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.view.View;
import android.widget.Toast;

import app.weltelio.R;
import app.weltelio.model.ApiResponse;
import app.weltelio.model.RegistrationRequest;
import app.weltelio.utils.AppController;
import app.weltelio.utils.AppUtils;
import app.weltelio.webServices.UserPrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Observable;

public class CouponViewModel extends Observable {
    private CompositeDisposable disposables = new CompositeDisposable();
    private Context context;
    ApiResponse response;
    public ObservableField<String> message;
    public ObservableInt footerVisibility;
    public ObservableInt inputVisibility;

    UserPrefs userPrefs;

    public CouponViewModel(Context context) {
        this.context = context;
        response = new ApiResponse();
        message = new ObservableField<>(context.getResources().getString(R.string.get_discount));
        footerVisibility = new ObservableInt(View.GONE);
        inputVisibility = new ObservableInt(View.VISIBLE);
        userPrefs = new UserPrefs(context);
    }

    public void addCoupon(RegistrationRequest request) {
        AppController controller = AppController.getInstance(context);
        Disposable subscription = controller.getApi().addCoupon(AppUtils.getLanguage(context), request).subscribeOn(controller.getWorkScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Consumer<ApiResponse>() {
                    @Override
                    public void accept(ApiResponse apiResponse) throws Exception {
                        // Any status other than "success" leaves the form unchanged so another
                        // code can be entered; the response is still stored. With RxJava's
                        // two-consumer subscribe, an exception here, such as from a null status,
                        // goes to the error consumer and shows the toast.
                        if (apiResponse.status.equals("success")) {
                            footerVisibility.set(View.VISIBLE);
                            inputVisibility.set(View.GONE);
                            message.set(apiResponse.message);
                        }

                        setResponse(apiResponse);
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Toast.makeText(context, "" + context.getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                    }
                });
        disposables.add(subscription);
    }

    private void setResponse(ApiResponse apiResponse) {
        response = apiResponse;
    }

    private void disposeRequests() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    /**
     * Must be the last call: addCoupon afterwards would meet a null context and a null disposables
     * field.
     */
    public void release() {
        disposeRequests();
        disposables = null;
        context = null;
    }
}
