/*
 * Keeps a car results screen in step with a FilterDialogViewModel. Changes arrive in two ways:
 * setListState (or setVariable with id 10) replaces the whole model, and onFieldChange reports
 * that one of five observed ObservableInt fields changed. Both only set bits in dirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and re-reads
 * only the affected fields. It re-registers them in slots 0 to 4 so further changes reach
 * onFieldChange, then writes the values into view visibilities and the icon's click listener.
 */
package app.weltelio.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import app.weltelio.R;
import app.weltelio.views.results.FilterDialogViewModel;

/**
 * Binding for the car results layout. It drives the visibility of five views from ObservableInt
 * fields of listState.
 */
public class CarResultsBinding extends CarResultsBaseBinding {

    /**
     * Null because this layout has no included layouts to map.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots of the bindings array. R.id.ll lands in slot 7, which becomes
     * llContentContainer.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll, 7);
    }

    // views
    private final ConstraintLayout rootLayout;
    /**
     * Shown or hidden by listState.emptyVisibility (dirty bit 0x10).
     */
    private final AppCompatTextView titleText;
    /**
     * Shown or hidden by listState.optionsVisibility (dirty bit 0x1).
     */
    private final LinearLayout contentContainer;
    /**
     * Created on the first binding with a non-null model and reused afterwards; only its target
     * model is swapped.
     */
    private ItemClickHandler itemClickHandler;
    // 0x1-0x10: observable fields of listState, 0x20: listState changed, 0x40: rebind everything
    private long dirtyFlags = -1;

    public CarResultsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight views are mapped, so the bindings array has slots 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private CarResultsBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 5 gives the five observer slots, 0 to 4, used by
        // updateRegistration and onFieldChange. The casts pick slots 3 to 7 in the order of the
        // base constructor's parameters.
        super(bindingComponent, root, 5
                , (android.widget.ImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.ExpandableListView) bindings[4]
                , (android.widget.ProgressBar) bindings[6]
                , (android.support.v7.widget.RecyclerView) bindings[5]
        );
        // Clears the tag of each mapped view once it has been assigned to its field.
        this.icListIcon.setTag(null);
        this.lvExpandableList.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.support.v7.widget.AppCompatTextView) bindings[1];
        this.titleText.setTag(null);
        this.contentContainer = (android.widget.LinearLayout) bindings[2];
        this.contentContainer.setTag(null);
        this.pbProgressBar.setTag(null);
        this.rvRecyclerList.setTag(null);
        setRootTag(root);
        // Sets bit 0x40 so the first executeBindings reads every field and sets every view.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x40 is part of every mask tested in
                // executeBindings and already covers all other bits.
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that the setters and field callbacks write under, since they
        // may run on other threads.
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
        // 10 is the id of the listState variable. The same id is passed to notifyPropertyChanged
        // in setListState; any other id is rejected with false.
        if (10 == variableId) {
            setListState((FilterDialogViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListState(FilterDialogViewModel listState) {
        this.listState = listState;
        synchronized(this) {
            // Bit 0x20 is in every mask (0x60, 0x61, …, 0x70), so a new model re-reads all five
            // fields and rebuilds the click listener.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 optionsVisibility, 1 applyVisibility,
        // 2 loadingVisibility, 3 resetVisibility, 4 emptyVisibility. Unknown slots return false
        // and trigger no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeListStateOptionsLayoutVisibility((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeListStateApplyLayoutVisibility((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeListStateLoadingFlag((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeListStateDefaultLayoutVisibility((android.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeListStateEmptyViewVisibility((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeListStateOptionsLayoutVisibility(android.databinding.ObservableInt ListStateOptionsLayoutVisibility, int fieldId) {
        // fieldId 0 is the change reported for the ObservableInt's value. Any other id is ignored
        // and returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListStateApplyLayoutVisibility(android.databinding.ObservableInt ListStateApplyLayoutVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListStateLoadingFlag(android.databinding.ObservableInt ListStateLoadingFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListStateDefaultLayoutVisibility(android.databinding.ObservableInt ListStateDefaultLayoutVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListStateEmptyViewVisibility(android.databinding.ObservableInt ListStateEmptyViewVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step. A change that arrives while the
        // views are being set therefore sets fresh bits for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // model listState
        FilterDialogViewModel listState = this.listState;
        // click listener bound to listState
        ItemClickHandler itemClickHandler = null;
        // listState.optionsLayoutVisibility
        android.databinding.ObservableInt listStateOptionsLayoutVisibility = null;
        // listState.applyLayoutVisibility
        android.databinding.ObservableInt listStateApplyLayoutVisibility = null;
        // listState.loadingFlag
        android.databinding.ObservableInt listStateLoadingFlag = null;
        // listState.defaultLayoutVisibility
        android.databinding.ObservableInt listStateDefaultLayoutVisibility = null;
        // listState.emptyViewVisibility
        android.databinding.ObservableInt listStateEmptyViewVisibility = null;
        // current values, 0 when the field is missing
        int listStateOptionsLayoutVisibilityGet = 0;
        int listStateApplyLayoutVisibilityGet = 0;
        int listStateLoadingFlagGet = 0;
        int listStateDefaultLayoutVisibilityGet = 0;
        int listStateEmptyViewVisibilityGet = 0;


        // The handler is built only for a non-null model. With a null model it stays null, and the
        // icon's listener is cleared further down.
        if ((dirtyFlags & 0x60L) != 0) {
            if(listState != null) {
                // read listState
                itemClickHandler = (this.itemClickHandler == null ? (this.itemClickHandler = new ItemClickHandler()) : this.itemClickHandler).withListener(listState);
            }
        }
        // Example: if only optionsVisibility changed, the flags are 0x1. 0x1 & 0x61 is non-zero
        // while 0x1 & 0x62, 0x64, 0x68 and 0x70 are all zero, so only contentContainer is touched.
        if ((dirtyFlags & 0x61L) != 0) {

                if (listState != null) {
                    // read listState.optionsVisibility
                    listStateOptionsLayoutVisibility = listState.optionsVisibility;
                }
                // Passing null (no model or no field) drops the observer in slot 0. Passing a
                // different object moves the observer to it, so the old model's field stops
                // triggering rebinds.
                updateRegistration(0, listStateOptionsLayoutVisibility);

                if (listStateOptionsLayoutVisibility != null) {
                    // When the field is missing the value stays 0, which is View.VISIBLE, so the
                    // matching view is shown.
                    listStateOptionsLayoutVisibilityGet = listStateOptionsLayoutVisibility.get();
                }
        }
        if ((dirtyFlags & 0x62L) != 0) {

                if (listState != null) {
                    // read listState.applyVisibility
                    listStateApplyLayoutVisibility = listState.applyVisibility;
                }
                updateRegistration(1, listStateApplyLayoutVisibility);

                if (listStateApplyLayoutVisibility != null) {
                    listStateApplyLayoutVisibilityGet = listStateApplyLayoutVisibility.get();
                }
        }
        if ((dirtyFlags & 0x64L) != 0) {

                if (listState != null) {
                    // read listState.loadingVisibility
                    listStateLoadingFlag = listState.loadingVisibility;
                }
                updateRegistration(2, listStateLoadingFlag);

                if (listStateLoadingFlag != null) {
                    listStateLoadingFlagGet = listStateLoadingFlag.get();
                }
        }
        if ((dirtyFlags & 0x68L) != 0) {

                if (listState != null) {
                    // read listState.resetVisibility
                    listStateDefaultLayoutVisibility = listState.resetVisibility;
                }
                updateRegistration(3, listStateDefaultLayoutVisibility);

                if (listStateDefaultLayoutVisibility != null) {
                    listStateDefaultLayoutVisibilityGet = listStateDefaultLayoutVisibility.get();
                }
        }
        if ((dirtyFlags & 0x70L) != 0) {

                if (listState != null) {
                    // read listState.emptyVisibility
                    listStateEmptyViewVisibility = listState.emptyVisibility;
                }
                updateRegistration(4, listStateEmptyViewVisibility);

                if (listStateEmptyViewVisibility != null) {
                    listStateEmptyViewVisibilityGet = listStateEmptyViewVisibility.get();
                }
        }

        // Each view follows one field: the icon gets the handler, lvExpandableList follows
        // applyVisibility, titleText emptyVisibility, contentContainer optionsVisibility,
        // pbProgressBar loadingVisibility and rvRecyclerList resetVisibility.
        if ((dirtyFlags & 0x60L) != 0) {

            this.icListIcon.setOnClickListener(itemClickHandler);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.lvExpandableList.setVisibility(listStateApplyLayoutVisibilityGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            this.titleText.setVisibility(listStateEmptyViewVisibilityGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.contentContainer.setVisibility(listStateOptionsLayoutVisibilityGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.pbProgressBar.setVisibility(listStateLoadingFlagGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.rvRecyclerList.setVisibility(listStateDefaultLayoutVisibilityGet);
        }
    }
    // Listener Stub Implementations
    public static class ItemClickHandler implements android.view.View.OnClickListener{
        private FilterDialogViewModel listener;
        /**
         * Returning null for a null model lets the caller clear the view's listener instead of
         * attaching a handler with no target.
         */
        public ItemClickHandler withListener(FilterDialogViewModel listener) {
            this.listener = listener;
            return listener == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {


            // Forwards the clicked view to the model's onToggle. The handler is attached only
            // after withListener has set a non-null model.
            this.listener.onToggle(arg0);
        }
    }
}
