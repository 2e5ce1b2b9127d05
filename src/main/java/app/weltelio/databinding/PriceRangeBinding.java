/*
 * Keeps the price texts in step with an observed PriceRangeViewModel and sends clicks through a
 * fixed callback to whichever ActionListener is current. Its three inputs, the range view model,
 * the presenter and the first pass, each own one bit of the shared dirtyFlags mask.
 * executeBindings tests those bits in different combinations: price texts on 0x5, the click
 * callback on 0x4, and presenter changes on none, since the callback reads the presenter only when
 * a click arrives. Because the view model is registered, a whole-object change on it also requests
 * a fresh pass.
 */
package app.weltelio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.weltelio.R;
import app.weltelio.listeners.ClickListener;
import app.weltelio.utils.ActionListener;
import app.weltelio.views.results.PriceRangeViewModel;

import com.appyvet.materialrangebar.RangeBar;

/**
 * Binds the price popup: two price texts come from the range view model and a click on applyText is
 * forwarded to the presenter.
 */
public class PriceRangeBinding extends PriceRangeBaseBinding implements ClickListener.ClickCallback {
    
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        // The name text, price container and range bar are placed by id into slots 4 to 6; slots 0
        // to 3 are found through binding tags.
        VIEWS_WITH_IDS.put(R.id.tv_popup_name, 4);
        VIEWS_WITH_IDS.put(R.id.rlt_ppopup_price, 5);
        VIEWS_WITH_IDS.put(R.id.rangebar_popup, 6);
    }
    private final View.OnClickListener callback;
    // bit 0: range view model, bit 1: presenter, bit 2: initial binding
    private long dirtyFlags = -1;
    public PriceRangeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS));
    }

    private PriceRangeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved for the observed range view model; the presenter is only
        // stored.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[0]
                , (RangeBar) bindings[6]
                , (RelativeLayout) bindings[5]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[1]
        );
        this.rootLayout.setTag(null);
        this.applyText.setTag(null);
        this.minPriceText.setTag(null);
        this.maxPriceText.setTag(null);
        setRootTag(root);
        // Built once, with this binding as its ClickCallback and id 1; because it stays fixed, a
        // new presenter needs no view update.
        this.callback = new ClickListener(this, 1);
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
        if (6 == variableId) {
            setRangeViewModel((PriceRangeViewModel) variable);
        } else if (7 == variableId) {
            setPresenter((ActionListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRangeViewModel(PriceRangeViewModel rangeViewModel) {
        // Moves observation at local field 0 to the new view model, so its later changes come back
        // through onFieldChange.
        updateRegistration(0, rangeViewModel);
        this.mRangeViewModel = rangeViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setPresenter(ActionListener presenter) {
        // Not registered: its changes matter only at click time, when onItemClicked reads this
        // field.
        this.mPresenter = presenter;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemChanged((PriceRangeViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, the library's whole-object change, marks the price texts dirty;
     * single-property notifications return false and change nothing.
     */
    private boolean onItemChanged(PriceRangeViewModel item, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemMinPrice = null;
        java.lang.String itemMaxPrice = null;
        app.weltelio.views.results.PriceRangeViewModel rangeViewModel = this.mRangeViewModel;
        app.weltelio.utils.ActionListener mPresenter = this.mPresenter;

        // Example: setPresenter alone leaves mask 0x2, which matches neither 0x5 nor 0x4, so the
        // pass touches no view; setRangeViewModel leaves 0x1, which refreshes both price texts.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null view model leaves both strings null, so both texts are set to null.
                if (rangeViewModel != null) {
                    // read item.minPrice
                    itemMinPrice = rangeViewModel.getMinPrice();
                    // read item.maxPrice
                    itemMaxPrice = rangeViewModel.getMaxPrice();
                }
        }
        // Bit 2 comes only from invalidateAll, so the callback is attached on the first pass and
        // after any later full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

            this.applyText.setOnClickListener(this.callback);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.minPriceText, itemMinPrice);
            TextViewBindingAdapter.setText(this.maxPriceText, itemMaxPrice);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClicked(int arg0, android.view.View callbackArg_0) {
        // mPresenter
        app.weltelio.utils.ActionListener mPresenter = this.mPresenter;
        // mPresenter != null
        boolean mPresenterJavaLangObjectNull = (mPresenter) != (null);
        // With no presenter set, the click does nothing.
        if (mPresenterJavaLangObjectNull) {
            mPresenter.onAction();
        }
    }
}
