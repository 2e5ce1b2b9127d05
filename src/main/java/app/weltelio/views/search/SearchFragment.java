/*
 * Search entry screen. It starts loading filter options through FiltersLoader when the view is
 * created. On search it builds a CarSearch from the typed text and the stored user id, then opens
 * ResultsFragment with the search, the filters and type 2 in a Bundle. Until filters have loaded
 * it only asks for them again, and the user must search once more.
 */
package app.weltelio.views.search;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import app.weltelio.R;
import app.weltelio.databinding.OffersSearchBaseBinding;
import app.weltelio.model.CarSearch;
import app.weltelio.utils.AppUtils;
import app.weltelio.views.results.ResultsFragment;
import app.weltelio.webServices.UserPrefs;

public class SearchFragment extends Fragment implements SearchListener{
    OffersSearchBaseBinding binding;
    UserPrefs userPrefs;
    FiltersLoader viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateView(inflater,container);

    }

    private View inflateView(LayoutInflater inflater, ViewGroup container){
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search, container, false);
        viewModel = new FiltersLoader(getActivity());
        // The layout gets the loader as its actions object and this fragment, through
        // SearchListener, as its search state.
        binding.setSearchActions(viewModel);
        binding.setSearchState(this);
        userPrefs = new UserPrefs(getActivity());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewModel.release();
    }

    public void search(){
        String input = binding.etSearch.getText().toString();
        CarSearch carModel = new CarSearch();
        carModel.method = "normail";
        carModel.name = input;
        // userPrefs is created in inflateView, so search must only be called after the view
        // exists.
        carModel.userId = userPrefs.getUserId();
        Bundle bundle=new Bundle();
        bundle.putSerializable("carModel",carModel);
        bundle.putSerializable("filtersModel",viewModel.getFilters());
        // Type 2 makes the results screen show the filter options panel.
        bundle.putInt("type",2);
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before leaving the screen so it does not stay open over the
        // results.
        imm.hideSoftInputFromWindow(getView().getRootView().getWindowToken(),0);

        // With no filters loaded, no navigation happens; a new load starts and shows the progress
        // dialog again.
        if(viewModel.getFilters() != null){
            AppUtils.replaceFragment(getActivity(),new ResultsFragment(),bundle,R.id.frame_main_container);
        }else {
            viewModel.loadFilters();
        }

    }
}
