package app.weltelio.views.coupon;

import android.content.Context;
import android.databinding.j;
import android.databinding.k;
import android.view.View;

import app.weltelio.R;
import app.weltelio.model.ApiResponse;
import app.weltelio.model.RegistrationRequest;
import app.weltelio.utils.AppController;
import app.weltelio.utils.AppUtils;
import app.weltelio.webServices.UserPrefs;

import b.a.d.d_2;

import java.util.Observable;

public class CouponViewModel extends Observable {
    private b.a.b.a_2 disposables = new b.a.b.a_2();
    private Context context;
    ApiResponse response;
    public j<String> message;
    public k progressVisibility;
    public k successVisibility;

    UserPrefs apiService;

    public CouponViewModel(Context context) {
        this.context = context;
        response = new ApiResponse();
        message = new j<>(context.getResources().getString(R.string.get_discount));
        progressVisibility = new k(View.GONE);
        successVisibility = new k(View.VISIBLE);
        apiService = new UserPrefs(context);
    }

    public void addCoupon(RegistrationRequest request) {
        AppController controller = AppController.getInstance(context);
        b.a.b.b_2 subscription = controller.getApi().addCupon(AppUtils.getLanguage(context), request).b(controller.getWorkScheduler()).a(b.a.a.b.a_2.a()).a(
                new d_2<ApiResponse>() {
                    @Override
                    public void a(ApiResponse apiResponse) throws Exception {
                        if (apiResponse.status.equals("success")) {
                            progressVisibility.b(View.VISIBLE);
                            successVisibility.b(View.GONE);
                            message.a(apiResponse.message);
                        }

                        setResponse(apiResponse);
                    }
                },
                new d_2<Throwable>() {
                    @Override
                    public void a(Throwable throwable) throws Exception {
                    }
                });
        disposables.a(subscription);
    }

    private void setResponse(ApiResponse apiResponse) {
        response = apiResponse;
    }

    private void disposeRequests() {
        if (disposables != null && !disposables.b()) {
            disposables.a();
        }
    }

    public void release() {
        disposeRequests();
        disposables = null;
        context = null;
    }
}
