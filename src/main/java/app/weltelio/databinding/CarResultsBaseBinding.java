/*
 * Declares the views and the listState variable shared by the car results binding. A concrete
 * subclass maps the views and passes them to the constructor. Each view field is final, so it is
 * set once there and never replaced. The subclass implements setListState and decides how a new
 * model reaches the views.
 */
package app.weltelio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.weltelio.views.results.FilterDialogViewModel;

/**
 * Base for the car results layout. It holds listState and the views that subclasses show or hide
 * from it.
 */
public abstract class CarResultsBaseBinding extends ViewDataBinding {

    /**
     * The model whose ObservableInt fields the subclass observes. It is null until setListState is
     * called.
     */
    protected FilterDialogViewModel listState;

    public final ImageView icListIcon;

    public final LinearLayout llContentContainer;

    public final ExpandableListView lvExpandableList;

    public final ProgressBar pbProgressBar;

    public final RecyclerView rvRecyclerList;

    /**
     * The subclass passes in the already-mapped views, and the constructor only stores them.
     */
    protected CarResultsBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            ImageView icListIcon, LinearLayout llContentContainer, ExpandableListView lvExpandableList,
            ProgressBar pbProgressBar, RecyclerView rvRecyclerList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icListIcon = icListIcon;
        this.llContentContainer = llContentContainer;
        this.lvExpandableList = lvExpandableList;
        this.pbProgressBar = pbProgressBar;
        this.rvRecyclerList = rvRecyclerList;
    }

    /**
     * In CarResultsBinding this stores the model, marks it dirty and schedules a rebind.
     */
    public abstract void setListState(FilterDialogViewModel listState);
}
