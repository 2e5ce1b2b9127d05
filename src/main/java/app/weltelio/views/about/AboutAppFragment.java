package app.weltelio.views.about;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.weltelio.R;
import app.weltelio.databinding.AboutItemBaseBinding;

/**
 * Shows the about text, loaded by AboutAppViewModel into a data-bound layout.
 */
public class AboutAppFragment extends Fragment {

    private AboutItemBaseBinding binding;
    private AboutAppViewModel viewModel;

    // Creates the fragment's view.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return bindView(inflater, container);
    }

    private View bindView(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_about_app, container, false);
        // getActivity() supplies the context; the view model starts its request on construction.
        viewModel = new AboutAppViewModel(getActivity());
        binding.setItem(viewModel);
        // Lets long about text scroll inside its own view.
        binding.aboutText.setMovementMethod(new ScrollingMovementMethod());
        return binding.getRoot();
    }

    // Releases the view model when the view is destroyed.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewModel.release();
    }

}
