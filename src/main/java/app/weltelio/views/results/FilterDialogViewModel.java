/*
 * Holds the state of the search results screen: the accumulated car list, the expandable filter
 * groups, the visibility flags the layout binds to, and a price range dialog. The constructor
 * builds the dialog and flags, starts fetching the first page of the given search, and builds the
 * filter groups when filter options are given. Each response and each group rebuild changes the
 * lists and then notifies java.util.Observable observers, which read getItems and getGroups again.
 * Requests are gathered in a CompositeDisposable that release disposes, and the dialog's apply
 * action reports the chosen prices through RangeListener.
 */
package app.weltelio.views.results;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import app.weltelio.R;
import app.weltelio.databinding.PriceRangeBaseBinding;
import app.weltelio.filter.FilterCategory;
import app.weltelio.filter.FilterGroup;
import app.weltelio.filter.FilterOption;
import app.weltelio.model.CarSearch;
import app.weltelio.model.FilterOptions;
import app.weltelio.utils.ActionListener;
import app.weltelio.utils.AppController;
import app.weltelio.utils.AppUtils;
import app.weltelio.webServices.UserPrefs;

import com.appyvet.materialrangebar.RangeBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class FilterDialogViewModel extends Observable implements ActionListener {

    /**
     * categories and options are rebuilt by every buildGroups call; options is reassigned for each
     * category, so each group gets its own list.
     */
    private List<FilterCategory> categories;
    private List<FilterOption> options;
    private List<CarSearch.CarItem> items;
    private List<FilterGroup> groups;
    public RangeListener listener;
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Each visibility field holds a View constant (VISIBLE or GONE) for the layout; expandedState
     * holds 0 or 1.
     */
    public ObservableInt expandedState, loadingVisibility,optionsVisibility,applyVisibility,emptyVisibility,resetVisibility;
    Dialog dialog;
    AlertDialog.Builder builder;
    PriceRangeBaseBinding binding;
    PriceRangeViewModel priceRange;
    private Context context;
    UserPrefs userPrefs;
    FilterOptions filters;
    /**
     * Used only for the first request; later pages are passed straight to loadCars by the caller.
     */
    int page = 1;
    int searchType = 1;
    /**
     * Set from each response: true when it has no next page, so scrolling past it shows no loader.
     */
    boolean lastPage = false;

    public FilterDialogViewModel(Context context, CarSearch filterRequest, int searchType, FilterOptions filters, RangeListener listener) {
        this.context = context;
        this.listener = listener;
        items = new ArrayList<>();
        groups = new ArrayList<>();
        this.searchType = searchType;
        // initViews must run before loadCars, because loadCars sets loadingVisibility right away
        // and that field is created in initViews.
        initViews();
        loadCars(filterRequest,page);
        if(filters!=null){
            this.filters = filters;
            // pos 0 fills the second group with the types of the first brand until a brand is
            // picked.
            setGroups(buildGroups(this.filters,0));
        }
    }

    private void initViews() {
        createDialog();
        expandedState = new ObservableInt(0);
        loadingVisibility = new ObservableInt(View.VISIBLE);
        resetVisibility = new ObservableInt(View.VISIBLE);
        optionsVisibility = new ObservableInt(View.GONE);
        applyVisibility = new ObservableInt(View.GONE);
        emptyVisibility = new ObservableInt(View.GONE);
        userPrefs = new UserPrefs(context);
        // Only searchType 2 shows the options panel; 1, 3 and any other value leave options and
        // apply hidden.
        if(searchType == 1){
            optionsVisibility.set(View.GONE);
            applyVisibility.set(View.GONE);
        }else if(searchType == 2){
            optionsVisibility.set(View.VISIBLE);
            applyVisibility.set(View.GONE);
        }else if(searchType == 3){
            optionsVisibility.set(View.GONE);
            applyVisibility.set(View.GONE);
        }

    }

    public void loadCars(CarSearch filterRequest, final int page) {
        // Once the last page is reached, further scroll requests are still sent but no loader is
        // shown for them.
        if(!lastPage){
            loadingVisibility.set(View.VISIBLE);
        }
        AppController appController = AppController.getInstance(context);
        // The call runs on the app's work scheduler and its result is delivered on the main
        // thread, so the callbacks can touch bound fields and views.
        Disposable disposable = appController.getApi().getCars(AppUtils.getLanguage(context),filterRequest,page)
                .subscribeOn(appController.getWorkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CarSearch>() {
            @Override
            public void accept(CarSearch carItemsList) throws Exception {
                if(carItemsList != null){
                    // A null next page link marks the last page; a new search's page sets it again.
                    lastPage = carItemsList.nextPageUrl == null;
                    loadingVisibility.set(View.GONE);
                    // The empty view appears only when the first page comes back empty; an empty
                    // later page keeps the rows already shown.
                    if (carItemsList.data.size() == 0 && carItemsList.currentPage == 1){
                        emptyVisibility.set(View.VISIBLE);
                    }else {
                        emptyVisibility.set(View.GONE);
                    }
                    addItems(carItemsList.data);

                }else {
                    emptyVisibility.set(View.VISIBLE);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                loadingVisibility.set(View.GONE);
                // On failure the list and the empty view stay as they were; only the loader is
                // hidden and a toast is shown.
                Toast.makeText(context, "" + context.getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            }
        });

        // Kept so that release can cancel a request still in flight when the view goes away.
        disposables.add(disposable);
    }

    private void addItems(List<CarSearch.CarItem> data) {
        // The same objects go into items before the loop, so the fields set below also reach the
        // list the adapter shows.
        items.addAll(data);
        for (int i = 0; i < data.size(); i++){
            // The star value is truncated, not rounded: "3.8" parses to 3.8 and becomes 3.
            data.get(i).rate = (int) Double.parseDouble(data.get(i).stars);
            if (!data.get(i).carImages.isEmpty()){
                // "a.jpg,b.jpg" becomes two URLs; an empty carImages leaves images unset.
                data.get(i).images = data.get(i).carImages.split(",");
            }
        }


        // java.util.Observable only notifies after setChanged, so without it the adapters would
        // not refresh.
        setChanged();
        notifyObservers();
    }

    public void setGroups(List<FilterGroup> groups) {
        // When groups already has entries, a new list replaces it instead of clearing it, so a
        // list obtained earlier from getGroups keeps the old groups.
        if (this.groups.size() !=0){
            this.groups = new ArrayList<>();
        }
        this.groups.addAll(groups);
        setChanged();
        notifyObservers();
    }

    // expandedState: 0 = collapsed, 1 = expanded
    public void onToggle(View view) {
        if (expandedState.get() == 0) {
            expand();
        } else {
            collapse();
        }
    }

    /**
     * Collapsing still leaves the options visible and hides only the apply button and the loader.
     */
    public void collapse() {
        applyVisibility.set(View.GONE);
        optionsVisibility.set(View.VISIBLE);
        loadingVisibility.set(View.GONE);
        expandedState.set(0);
    }

    public void expand() {
        applyVisibility.set(View.VISIBLE);
        optionsVisibility.set(View.VISIBLE);
        loadingVisibility.set(View.GONE);
        expandedState.set(1);
    }

    public List<CarSearch.CarItem> getItems() {
        return items;
    }

    public List<FilterGroup> getGroups() {
        return groups;
    }

    private void cancelRequests() {
        // The null check is needed because release sets disposables to null; disposing cancels
        // every request added so far.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    public void release() {
        cancelRequests();
        disposables = null;
        context = null;
    }

    /**
     * Builds one group per entry of R.array.filters, with the index choosing the source: 0 brands,
     * 1 types of the brand at pos, 2 models, 3 rent offices, 4 areas. Any later entry gets an
     * empty child list. Each option keeps the name and the id as a string, so a brand with id 7
     * yields value "7". pos must be a valid brand index.
     */
    public List<FilterGroup> buildGroups(FilterOptions filters,int pos){
        categories = new ArrayList<>();
        List<FilterGroup> groups = new ArrayList<>();
        String[] filter =context.getResources().getStringArray(R.array.filters);
       for(int j = 0 ;j<filter.length;j++){
           options = new ArrayList<>();
           if (j==0){
               for (int i= 0;i<filters.brands.size();i++){
                   FilterOption option = new FilterOption(filters.brands.get(i).name,String.valueOf(filters.brands.get(i).id));
                   options.add(option);
               }
           }else if (j==1){
               for (int i= 0;i<filters.brands.get(pos).types.size();i++){
                   FilterOption option = new FilterOption(filters.brands.get(pos).types.get(i).name,String.valueOf(filters.brands.get(pos).types.get(i).id));
                   options.add(option);
               }

           }else  if (j==2){
                for (int i= 0;i<filters.models.size();i++){
                    FilterOption option = new FilterOption(filters.models.get(i).name,String.valueOf(filters.models.get(i).id));
                    options.add(option);
                }

            }else  if (j==3){
               for (int i= 0;i<filters.rentOffices.size();i++){
                   FilterOption option = new FilterOption(filters.rentOffices.get(i).name,String.valueOf(filters.rentOffices.get(i).id));
                   options.add(option);
               }
            }else  if (j==4){
               for (int i= 0;i<filters.areas.size();i++){
                   FilterOption option = new FilterOption(filters.areas.get(i).name,String.valueOf(filters.areas.get(i).id));
                   options.add(option);
               }
           }

           // The group id and the category id are the index as text, for example "2" for models.
           FilterCategory category = new FilterCategory(String.valueOf(j),filter[j]);
           categories.add(category);
           FilterGroup group = new FilterGroup();
           group.setChildren(options);
           group.setTitle(filter[j]);
           group.setId(String.valueOf(j));
           groups.add(group);
       }

        return groups;
    }

    /**
     * Builds the price dialog but does not show it; ResultsFragment shows it when the price group
     * is clicked.
     */
    public void createDialog() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pop_up, null, false);
        priceRange = new PriceRangeViewModel(context);
        binding.setRangeViewModel(priceRange);
        bindRangeBar(binding.rangeBar,priceRange);
        binding.setPresenter(this);
        builder = new AlertDialog.Builder(context, R.style.CustomDialog);
        builder.setCancelable(true);
        builder.setView(binding.getRoot());
        dialog = builder.create();
    }

    private void bindRangeBar(RangeBar rangeBar, final PriceRangeViewModel viewModel) {
        rangeBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex, String leftPinValue, String rightPinValue) {
                // Each thumb index is scaled by 20: a left index of 3 gives "60" and a right index
                // of 50 gives "1000".
                viewModel.setMinPrice(""+leftThumbIndex * 20);
                viewModel.setMaxPrice("" +rightThumbIndex * 20);
            }

        });
    }

    /**
     * Sends the current prices, which are "0" and "20000" when the bar was never moved, then
     * closes the dialog.
     */
    @Override
    public void onAction() {
        listener.onRangeChanged(priceRange.getMinPrice(),priceRange.getMaxPrice());
        dialog.dismiss();
    }
}
