/*
 * Declares the views and the two variables shared by the offers search binding. A concrete
 * subclass maps the views and hands them to the constructor, which stores each in a final field.
 * The subclass implements the two setters and decides which of them trigger a rebind.
 */
package app.weltelio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.LinearLayout;

import app.weltelio.views.search.FiltersLoader;
import app.weltelio.views.search.SearchListener;

public abstract class OffersSearchBaseBinding extends ViewDataBinding {

    /**
     * Set through setSearchActions or through setVariable with id 14 in the subclass.
     */
    protected FiltersLoader searchActions;

    /**
     * Set only by a direct setSearchState call. OffersSearchBinding reads it when the search
     * button is clicked.
     */
    protected SearchListener searchState;

    public final AppCompatEditText etSearch;

    public final LinearLayout llSearch;

    public final LinearLayout llCityButton;

    public final LinearLayout llHomeCityReserveTo;

    /**
     * The parameters are not in field declaration order; a subclass must pass the views in this
     * parameter order.
     */
    protected OffersSearchBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            AppCompatEditText etSearch, LinearLayout llCityButton, LinearLayout llHomeCityReserveTo,
            LinearLayout llSearch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.llCityButton = llCityButton;
        this.llHomeCityReserveTo = llHomeCityReserveTo;
        this.llSearch = llSearch;
    }

    public abstract void setSearchActions(FiltersLoader searchActions);
    public abstract void setSearchState(SearchListener searchState);
}
