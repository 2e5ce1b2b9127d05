/*
 * Concrete favourites binding that pulls the root layout, progress bar and results list out of the
 * inflated view and keeps the bar's visibility in step with the model's observable integer.
 * setResultsModel and the observable's callback each set a bit in dirtyFlags under the instance
 * lock. executeBindings then takes and clears those bits, re-registers the observable at slot 0
 * and applies its value as the visibility.
 */
package app.weltelio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import app.weltelio.R;
import app.weltelio.views.favourite.FavouriteListViewModel;

/**
 * Binds the favourites layout; only the progress bar's visibility is driven by data.
 */
public class FavouriteBinding extends FavouriteBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Only the results list is found by id, landing in slot 2; slots 0 and 1 hold the root and
        // the progress bar.
        viewIdMap.put(R.id.rcv_search_results, 2);
    }
    private final ConstraintLayout rootLayout;

    public FavouriteBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }
    private FavouriteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ProgressBar) bindings[1]
            , (RecyclerView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, which loses no work because executeBindings treats all
            // three bits alike.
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
        // Id 2 is the only variable handled; any other id returns false.
        if (2 == variableId) {
            setResultsModel((FavouriteListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setResultsModel(FavouriteListViewModel resultsModel) {
        this.resultsModel = resultsModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the progressVisibility observable registered in executeBindings.
                return onLoadingChanged((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onLoadingChanged(android.databinding.ObservableInt Loading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Returning true after setting bit 0x1 asks the base class to rebind.
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes flagged mid-binding survive for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.databinding.ObservableInt loading = null;
        int loadingViewVISIBLEViewGONE = 0;
        app.weltelio.views.favourite.FavouriteListViewModel resultsModel = this.resultsModel;

        // Mask 0x7 covers all three bits, so any change re-reads the whole chain; after
        // setResultsModel, 0x2 & 0x7 = 2, which is non-zero.
        if ((dirtyFlags & 0x7L) != 0) {


                if (resultsModel != null) {
                    // read resultsModel.progressVisibility
                    loading = resultsModel.progressVisibility;
                }
                // Runs even with a null observable, so a replaced model's old observable is
                // dropped from slot 0.
                updateRegistration(0, loading);


                if (loading != null) {
                    // read resultsModel.progressVisibility.get()
                    loadingViewVISIBLEViewGONE = loading.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The int goes straight to setVisibility; with no model it stays 0, which is
            // View.VISIBLE.
            this.progressBar.setVisibility(loadingViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): resultsModel.progressVisibility
        flag 1 (0x2L): resultsModel
        flag 2 (0x4L): initialize
    flag mapping end*/
}
