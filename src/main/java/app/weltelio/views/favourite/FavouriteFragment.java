/*
 * Shows the signed-in user's favourite cars as a list that grows page by page while scrolling. On
 * inflation it binds a FavouriteListViewModel, whose constructor already requests the first page,
 * and registers itself as that model's java.util Observer. Scroll-triggered loads call the model's
 * loadPage. Each notification from the model hands the whole accumulated car list to the adapter.
 * The model's pending requests are cancelled in onDestroyView.
 */
package app.weltelio.views.favourite;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.weltelio.R;
import app.weltelio.adapters.FavouritesAdapter;
import app.weltelio.databinding.FavouriteBaseBinding;
import app.weltelio.model.CarSearch;
import app.weltelio.utils.EndlessScrollListener;
import app.weltelio.webServices.UserPrefs;

import java.util.Observable;
import java.util.Observer;

public class FavouriteFragment extends Fragment implements Observer {
    FavouriteBaseBinding binding;
    FavouriteListViewModel viewModel;
    UserPrefs userPrefs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater,container);
    }

    private View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching to the container, because the fragment manager attaches the
        // returned root itself.
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_favourite,container,false);
        userPrefs = new UserPrefs(getActivity());
        viewModel = new FavouriteListViewModel(getActivity());
        binding.setResultsModel(viewModel);
        // The adapter must be set before observing starts, since update casts the recycler's
        // adapter to FavouritesAdapter.
        setupRecycler(binding.resultsList);
        observeViewModel(viewModel);
        return binding.getRoot();
    }
    private void setupRecycler(RecyclerView recycler) {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        FavouritesAdapter favouritesAdapter = new FavouritesAdapter(getActivity());
        recycler.setAdapter(favouritesAdapter);
        recycler.setLayoutManager(layoutManager);
        recycler.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                Log.d("onLoadMore: ","" + page);
                // One is added to the listener's page number before asking the model, because page
                // 1 is already fetched by the model's constructor.
                loadFavourites(page + 1);
            }
        });
    }
    private void loadFavourites(int page) {
        CarSearch searchRequest = new CarSearch();
        searchRequest.userId = userPrefs.getUserId();
        viewModel.loadPage(page);
    }

    public void observeViewModel(Observable viewModel) {
        viewModel.addObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof FavouriteListViewModel) {
            // The same list instance arrives on each notification, so the adapter gets every
            // loaded car and not just the newest page.
            FavouriteListViewModel favourites = (FavouriteListViewModel) o;
            ((FavouritesAdapter) binding.resultsList.getAdapter()).setFavourites(favourites.getCars());
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes pending favourite requests and drops the model's context; the next inflation
        // builds a new model.
        viewModel.clear();
    }
}
