/*
 * Shows the terms text in a scrollable view bound to a TermsViewModel, which starts loading the
 * terms as soon as it is built.
 */
package app.weltelio.views.terms;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.weltelio.R;
import app.weltelio.databinding.TermsBaseBinding;

public class TermsFragment extends Fragment {

    TermsViewModel viewModel;
    TermsBaseBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateView(inflater, container);
    }

    private View inflateView(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_terms_and_condition, container, false);
        viewModel = new TermsViewModel(getActivity());

        binding.setViewModel(viewModel);
        // Lets the text view scroll its own content.
        binding.termsText.setMovementMethod(new ScrollingMovementMethod());
        return binding.getRoot();
    }


    @Override
    public void onDestroyView() {

        super.onDestroyView();

        // Each new view gets its own view model, so the old one's pending load is cancelled here.
        viewModel.release();
    }
}
