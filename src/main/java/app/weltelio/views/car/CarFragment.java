package app.weltelio.views.car;

import android.databinding.f;
import android.os.Bundle;
import android.support.v4.app.g;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.weltelio.R;
import app.weltelio.databinding.HomeBaseBinding;
import app.weltelio.model.CarSearch;

public class CarFragment extends g {
    private HomeBaseBinding binding;
    private CarViewModel viewModel;
     CarSearch.CarItem car;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container);
    }

    private View createView(LayoutInflater inflater, ViewGroup layoutContainer) {
        binding = f.a(inflater, R.layout.fragment_car, layoutContainer, false);
        car = (CarSearch.CarItem)j().getSerializable("carModel");
        viewModel = new CarViewModel(car,n());
        binding.setViewModel(viewModel);
        return binding.f();
    }

    @Override
    public void h() {
        super.h();
        viewModel.release();
    }
}
