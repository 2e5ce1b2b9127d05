/*
 * Binds the offers search layout. It maps six views, exposes four through the base class and keeps
 * the root and the search button itself. On a full rebind the button gets a listener built from
 * this binding as the callback. A click reaches onItemClicked, which calls search on the current
 * searchState. searchActions is stored and announced with notifyPropertyChanged but is not written
 * to any view. No observable fields are registered, so onFieldChange always returns false.
 */
package app.weltelio.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import app.weltelio.R;
import app.weltelio.listeners.ClickListener;
import app.weltelio.views.search.FiltersLoader;
import app.weltelio.views.search.SearchListener;

/**
 * Binding for the offers search layout. The only click callback it wires is the search button's.
 */
public class OffersSearchBinding extends OffersSearchBaseBinding implements ClickListener.ClickCallback{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 5 of the bindings array come from these ids; slots 0 and 1 are the root and
        // the search button.
        sViewsWithIds.put(R.id.ll, 2);
        sViewsWithIds.put(R.id.ll_home_city_reserve_to, 3);
        sViewsWithIds.put(R.id.et_search, 4);
        sViewsWithIds.put(R.id.ll_search, 5);
    }

    // views
    private final ConstraintLayout rootLayout;
    /**
     * The only view this binding attaches a listener to.
     */
    private final ImageView searchButton;
    // 0x1: searchActions changed, 0x4: rebind everything
    private long dirtyFlags = -1;

    /**
     * Created once in the constructor and reused on every full rebind.
     */
    private final View.OnClickListener searchClickListener;

    public OffersSearchBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Six views are mapped, so the bindings array has slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private OffersSearchBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of these arguments must follow the OffersSearchBaseBinding constructor: etSearch,
        // llCityButton, llHomeCityReserveTo, llSearch.
        super(bindingComponent, root, 0
                , (android.support.v7.widget.AppCompatEditText) bindings[4]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[5]
        );
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.searchButton = (android.widget.ImageView) bindings[1];
        this.searchButton.setTag(null);
        setRootTag(root);
        // The listener receives this binding, which implements ClickCallback, and the id 1.
        // onItemClicked does not check the id.
        this.searchClickListener = new ClickListener(this, 1);
        // Sets bit 0x4 so the first executeBindings attaches the click listener.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 14 is the searchActions variable id; searchState has no id here, so setVariable returns
        // false for anything else.
        if (14 == variableId) {
            setSearchActions((FiltersLoader) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSearchActions(FiltersLoader searchActions) {
        this.searchActions = searchActions;
        synchronized(this) {
            // Also makes hasPendingBindings report true until the next executeBindings clears the
            // flag.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setSearchState(SearchListener searchState) {
        // No dirty bit and no rebind, because nothing bound to a view depends on searchState.
        this.searchState = searchState;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // model searchActions
        FiltersLoader searchActions = this.searchActions;

        // The listener is attached only on a full rebind. Bit 0x1 alone updates nothing, because
        // the click handler reads searchState when the click happens.
        if ((dirtyFlags & 0x4L) != 0) {

            this.searchButton.setOnClickListener(searchClickListener);
        }
    }

    @Override
    public final void onItemClicked(int id, View view) {
        // A click before any searchState has been set does nothing.
        SearchListener searchState = this.searchState;
        // Reads the field once into a local, so the null check and the call use the same object.
        boolean handlerJava = (searchState) != (null);

        if (handlerJava) {

            searchState.search();

        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

}
