/*
 * Sends clicks on the popup's action text to the current ActionListener through one fixed
 * callback, which is attached on the first pass. setListener sets bit 1 and requests a rebind, but
 * executeBindings tests only the first-pass bit, so a new listener takes effect by being read when
 * the click arrives. setItem stores the PopupHandler item without registration or rebind.
 */
package app.weltelio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import app.weltelio.R;
import app.weltelio.listeners.ClickListener;
import app.weltelio.utils.ActionListener;
import app.weltelio.views.car.PopupHandler;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;

public class RatingBinding extends RatingBaseBinding implements ClickListener.ClickCallback {
    
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        // Only the rating bar is placed by id, in slot 2; slots 0 and 1 are the tagged root and
        // the action text.
        VIEWS_WITH_IDS.put(R.id.rb_popup, 2);
    }
    private final View.OnClickListener callback;
    // bit 0: item, bit 1: listener, bit 2: initial binding
    private long dirtyFlags = -1;
    public RatingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    private RatingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[0]
                , (SimpleRatingBar) bindings[2]
                , (AppCompatTextView) bindings[1]
        );
        this.root.setTag(null);
        this.actionView.setTag(null);
        setRootTag(root);
        // Created once, with this binding as its ClickCallback and id 1, so a change of listener
        // never requires reattaching it.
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
        // Only id 7 sets the listener; no id here sets the item, which is set only by calling
        // setItem directly.
        if (7 == variableId) {
            setListener((ActionListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the item only: no dirty bit, notification or rebind follows, and no view in this
     * class reads it.
     */
    @Override
    public void setItem(PopupHandler Item) {
        this.mItem = Item;
    }

    @Override
    public void setListener(ActionListener Listener) {
        this.mListener = Listener;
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
                return onItemChanged((PopupHandler) object, fieldId);
        }
        return false;
    }
    private boolean onItemChanged(PopupHandler Item, int fieldId) {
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
        app.weltelio.utils.ActionListener mListener = this.mListener;
        // Example: the first pass has mask 0x4 and attaches the callback; a later setListener
        // leaves 0x2, which this test skips, so the views stay unchanged.
        if ((dirtyFlags & 0x4L) != 0) {

            this.actionView.setOnClickListener(this.callback);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClicked(int arg0, android.view.View callbackArg_0) {
        // mListener
        app.weltelio.utils.ActionListener mListener = this.mListener;
        // mListener != null
        boolean mListenerJavaLangObjectNull = (mListener) != (null);
        // A click before any listener is set is ignored.
        if (mListenerJavaLangObjectNull) {
            mListener.onAction();
        }
    }
}
