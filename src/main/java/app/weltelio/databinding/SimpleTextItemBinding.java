/*
 * Binds a FilterOptionViewModel to a one-line row by writing its label into titleText. setItem or
 * a model notification sets a dirty bit and schedules a rebind. executeBindings takes and clears
 * the bits and writes the label. Both views are located by binding tag, so there is no id table.
 */
package app.weltelio.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import app.weltelio.views.results.FilterOptionViewModel;

public class SimpleTextItemBinding extends SimpleTextItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // variables
    private long mDirtyFlags = -1;

    public SimpleTextItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 is the item layout and 1 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SimpleTextItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[0]
            , (AppCompatTextView) bindings[1]
            );
        this.itemLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 marks item changes and 0x2 a full invalidate. Both lie in the 0x3 mask, so
            // either rewrites the label, and the all-ones starting value reports pending bindings
            // until the first pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 4 is the only id accepted. Any other id returns false with no change.
        if (4 == variableId) {
            setItem((FilterOptionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(FilterOptionViewModel Item) {
        // Registers the model in local slot 0 so its notifications reach onFieldChange.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((FilterOptionViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(FilterOptionViewModel Item, int fieldId) {
        // Only field id 0 marks the item dirty. Other field ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change during the write sets bits for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemGetLabelJavaLangString = null;
        app.weltelio.views.results.FilterOptionViewModel item = this.item;


        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the label null, which clears titleText.
                if (item != null) {
                    // read item.getLabel()
                    itemGetLabelJavaLangString = item.getLabel();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemGetLabelJavaLangString);
        }
    }
}
