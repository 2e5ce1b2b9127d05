package app.weltelio.views.about;

import android.databinding.f;
import android.os.Bundle;
import android.support.v4.app.g;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.weltelio.R;
import app.weltelio.databinding.AboutItemBaseBinding;

/**
 * Shows the about text, loaded by AboutAppViewModel into a data-bound layout.
 */
public class AboutAppFragment extends g {

    private AboutItemBaseBinding binding;
    private AboutAppViewModel viewModel;

    // Creates the fragment's view.
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return bindView(inflater, container);
    }

    private View bindView(LayoutInflater inflater, ViewGroup container) {
        binding = f.a(inflater, R.layout.fragment_about_app, container, false);
        // n() supplies the context; the view model starts its request on construction.
        viewModel = new AboutAppViewModel(n());
        binding.setItem(viewModel);
        // Lets long about text scroll inside its own view.
        binding.titleText.setMovementMethod(new ScrollingMovementMethod());
        return binding.f();
    }

    // Releases the view model when the view is destroyed.
    @Override
    public void h() {
        super.h();
        viewModel.release();
    }

}
