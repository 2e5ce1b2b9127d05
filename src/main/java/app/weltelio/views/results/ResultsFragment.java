/*
 * Shows the results of a CarSearch passed in the fragment arguments, together with an expandable
 * filter panel. It creates a FilterDialogViewModel, binds it to the layout, sets up an endlessly
 * scrolling RecyclerView and an ExpandableListView, and registers itself as an observer so that
 * each model change pushes the items and groups into both adapters. Picking a filter option or
 * applying a price range changes the shared searchModel, clears the items and fetches again.
 * onDestroyView releases the model's requests.
 */
package app.weltelio.views.results;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import app.weltelio.R;
import app.weltelio.adapters.SearchAdapter;
import app.weltelio.databinding.CarResultsBaseBinding;
import app.weltelio.filter.FilterListAdapter;
import app.weltelio.model.CarSearch;
import app.weltelio.model.FilterOptions;
import app.weltelio.utils.EndlessScrollListener;
import app.weltelio.webServices.UserPrefs;

import java.util.Observable;
import java.util.Observer;

public class ResultsFragment extends Fragment implements RangeListener,Observer{

    CarResultsBaseBinding binding;
    UserPrefs userPrefs;
    int searchType = 2;
    FilterDialogViewModel viewModel;
    CarSearch searchModel;
    FilterOptions filters;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater,container);

    }

    private View createView(LayoutInflater inflater, ViewGroup container){
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_results, container, false);
        userPrefs = new UserPrefs(getActivity());
        // The arguments must be present with a "carModel" entry; the type falls back to 1 when
        // missing.
        searchType = getArguments().getInt("type",1);
        searchModel = (CarSearch) getArguments().getSerializable("carModel");
        // The fragment receives price changes only when filter options were passed; without them
        // no groups are built and the listener is null.
        if(getArguments().containsKey("filtersModel")){
            filters = (FilterOptions) getArguments().getSerializable("filtersModel");
            viewModel = new FilterDialogViewModel(getActivity(),searchModel,searchType,filters,this);
        }else {
            viewModel = new FilterDialogViewModel(getActivity(),searchModel,searchType,null,null);
        }

        binding.setListState(viewModel);

        // The adapters are set here before observe, because update casts them to SearchAdapter and
        // FilterListAdapter.
        setupResultsList(binding.rvRecyclerList,searchModel);
        setupFilterList(binding.lvExpandableList);
        // The observer is added after the constructor already notified about its groups, so those
        // groups first reach the adapter with the first page response.
        observe(viewModel);

        return binding.getRoot();
    }

    private void setupResultsList(RecyclerView list, final CarSearch filterRequest){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        list.setAdapter(new SearchAdapter());
        list.setLayoutManager(linearLayoutManager);
        list.addOnScrollListener(new EndlessScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                Log.d("onLoadMore: ", page+"");
                // The page from the scroll listener is requested plus one: page 1 asks for page 2.
                loadCars(page+1,filterRequest);

            }
        });
    }

    private void setupFilterList(final ExpandableListView list){
        list.setAdapter(new FilterListAdapter());
        list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Each pick changes the same searchModel, so filters add up: choosing a brand and
                // then a model keeps the brandId.
                searchModel.method = "advanced";
                // The shared list is cleared directly; the adapter refreshes when the next
                // response notifies.
                viewModel.getItems().clear();
                viewModel.applyVisibility.set(View.GONE);
                viewModel.optionsVisibility.set(View.VISIBLE);
                viewModel.loadingVisibility.set(View.VISIBLE);
                viewModel.resetVisibility.set(View.VISIBLE);
                if (groupPosition == 0){
                    // The child's value is the id that buildGroups stored as text, parsed back to
                    // an Integer.
                    searchModel.brandId = Integer.valueOf(viewModel.getGroups().get(groupPosition).getChildren().get(childPosition).getValue());
                    // The type is reset because it belonged to the previous brand, and the groups
                    // are rebuilt with the chosen brand's position so the type group lists its
                    // types.
                    searchModel.typeId = null;
                    viewModel.loadCars(searchModel,0);
                    Log.d("onChildClick: ",""+filters.brands.get(childPosition).types.size());
                    viewModel.setGroups(viewModel.buildGroups(filters,childPosition));
                }else if (groupPosition == 1){
                    searchModel.typeId = Integer.valueOf(viewModel.getGroups().get(groupPosition).getChildren().get(childPosition).getValue());
                    viewModel.loadCars(searchModel,0);}
                else if (groupPosition == 2) {
                    searchModel.modelId = Integer.valueOf(viewModel.getGroups().get(groupPosition).getChildren().get(childPosition).getValue());
                    viewModel.loadCars(searchModel,0);
                }else if (groupPosition == 3){
                    searchModel.rentOfficeId = Integer.valueOf(viewModel.getGroups().get(groupPosition).getChildren().get(childPosition).getValue());
                    viewModel.loadCars(searchModel,0);
                }else if (groupPosition == 4){
                    searchModel.areaId = Integer.valueOf(viewModel.getGroups().get(groupPosition).getChildren().get(childPosition).getValue());
                    viewModel.loadCars(searchModel,0);
                }
                // Collapsing the group after a pick keeps the panel short; returning false does
                // not mark the click as handled.
                list.collapseGroup(groupPosition);
                return false;
            }
        });
        list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // The sixth group has no children and opens the price dialog instead.
                if(groupPosition == 5){
                    viewModel.dialog.show();
                }
                return false;
            }
        });
    }

    private void loadCars(int page,CarSearch filterRequest){
        viewModel.loadCars(filterRequest,page);
    }

    public void observe(Observable observable) {
        observable.addObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof FilterDialogViewModel) {
            FilterDialogViewModel model = (FilterDialogViewModel) o;
            FilterListAdapter filtersAdapter = (FilterListAdapter) binding.lvExpandableList.getExpandableListAdapter();
            SearchAdapter itemsAdapter = (SearchAdapter) binding.rvRecyclerList.getAdapter();
            // The adapters receive the model's own lists, not copies made here.
            itemsAdapter.setResults(model.getItems());
            filtersAdapter.setGroups(model.getGroups());
            Log.d("update: ","updating");

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending requests and drops the model's context when the view is destroyed.
        viewModel.release();

    }

    @Override
    public void onRangeChanged(String min, String max) {
        viewModel.getItems().clear();
        viewModel.applyVisibility.set(View.GONE);
        viewModel.optionsVisibility.set(View.VISIBLE);
        viewModel.loadingVisibility.set(View.VISIBLE);
        viewModel.resetVisibility.set(View.VISIBLE);
        searchModel.method = "advanced";
        // The strings come from the range bar and are plain numbers, so "60" and "1000" become
        // priceFrom 60 and priceTo 1000.
        searchModel.priceFrom = Integer.valueOf(min);
        searchModel.priceTo = Integer.valueOf(max);
        viewModel.loadCars(searchModel,0);
    }
}
