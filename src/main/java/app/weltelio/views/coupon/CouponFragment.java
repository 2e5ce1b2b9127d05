/*
 * Screen for redeeming a coupon code. The layout binds CouponViewModel for its texts and
 * visibilities and this fragment for the submit action. Submit builds a request from the stored
 * user id and the typed code and hands it to the view model, which is released along with the
 * view.
 */
package app.weltelio.views.coupon;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.weltelio.R;
import app.weltelio.databinding.CouponBaseBinding;
import app.weltelio.model.RegistrationRequest;
import app.weltelio.webServices.UserPrefs;

import java.util.Observable;
import java.util.Observer;

public class CouponFragment extends  Fragment implements CouponHandler,Observer {

    CouponBaseBinding binding;
    CouponViewModel viewModel;
    UserPrefs userPrefs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container);
    }

    private View createView(LayoutInflater inflater, ViewGroup parent) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_coupon, parent, false);
        viewModel = new CouponViewModel(getActivity());
        userPrefs = new UserPrefs(getActivity());
        binding.setFormModel(viewModel);
        binding.setActionModel(this);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewModel.release();
    }

    @Override
    public void submit() {
        RegistrationRequest request = new RegistrationRequest();
        request.userId = userPrefs.getUserId();
        // The code goes into the copan field exactly as typed; no trimming or empty check happens
        // here.
        request.copan = binding.inputField.getText().toString();
        viewModel.addCoupon(request);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof CouponViewModel) {

        }
    }
}
