package app.weltelio.views.coupon;

import android.databinding.f;
import android.os.Bundle;
import android.support.v4.app.g;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.weltelio.R;
import app.weltelio.databinding.LoginFormBaseBinding;
import app.weltelio.model.RegistrationRequest;
import app.weltelio.webServices.UserPrefs;

import java.util.Observable;
import java.util.Observer;

public class CouponFragment extends  g implements CouponHandler,Observer {

    LoginFormBaseBinding binding;
    CouponViewModel viewModel;
    UserPrefs apiService;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container);
    }

    private View createView(LayoutInflater inflater, ViewGroup parent) {
        binding = f.a(inflater, R.layout.fragment_add_coupon, parent, false);
        viewModel = new CouponViewModel(n());
        apiService = new UserPrefs(n());
        binding.setFormModel(viewModel);
        binding.setActionModel(this);

        return binding.f();
    }

    @Override
    public void h() {
        super.h();
        viewModel.release();
    }

    @Override
    public void submit() {
        RegistrationRequest request = new RegistrationRequest();
        request.userId = apiService.getUserId();
        request.copan = binding.inputField.getText().toString();
        viewModel.addCoupon(request);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof CouponViewModel) {

        }
    }
}
