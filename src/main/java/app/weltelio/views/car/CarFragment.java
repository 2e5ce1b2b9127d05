/*
 * Shows one car's details. The car item arrives as a serializable fragment argument and is wrapped
 * in a CarViewModel that is bound to the layout. That view model's requests and context are
 * released when the view is torn down.
 */
package app.weltelio.views.car;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.weltelio.R;
import app.weltelio.databinding.CarBaseBinding;
import app.weltelio.model.CarSearch;

public class CarFragment extends Fragment {
    private CarBaseBinding binding;
    private CarViewModel viewModel;
     CarSearch.CarItem car;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container);
    }

    private View createView(LayoutInflater inflater, ViewGroup layoutContainer) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_car, layoutContainer, false);
        // Requires arguments holding a CarSearch.CarItem under "carModel". Without arguments,
        // getArguments() returns null and this line throws.
        car = (CarSearch.CarItem)getArguments().getSerializable("carModel");
        viewModel = new CarViewModel(car,getActivity());
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view model is built on every createView, so releasing it here ties its requests to
        // this view's lifetime.
        viewModel.release();
    }
}
