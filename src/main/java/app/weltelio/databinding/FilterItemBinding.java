/*
 * Binds a FilterGroupViewModel to a filter group header, and the only value it writes is the group
 * name into titleText. setItem or a model notification sets a dirty bit and schedules a rebind.
 * executeBindings takes and clears the bits and writes the text. The arrow and the inner header
 * layout are located by id but never written here.
 */
package app.weltelio.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.weltelio.R;
import app.weltelio.views.results.FilterGroupViewModel;

public class FilterItemBinding extends FilterItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.image_filter_item_header_arrow, 3);
        // Slot 2 is the inner header layout and slot 3 the arrow.
        sViewsWithIds.put(R.id.linear_filter_item_header, 2);
    }
    // views
    private final LinearLayout headerLayout2;
    // variables
    private long mDirtyFlags = -1;

    public FilterItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root, 1 the title, and 2 and 3 come from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FilterItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[2]
            , (AppCompatTextView) bindings[1]
            );
        // Root layout from slot 0. It is distinct from the inherited headerLayout, which is the
        // id-mapped slot 2.
        this.headerLayout2 = (LinearLayout) bindings[0];
        this.headerLayout2.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 marks item changes and 0x2 a full invalidate. Both lie in the 0x3 mask, so
            // either rewrites the title.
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
        // 9 is the only id accepted. Any other id returns false with no change.
        if (9 == variableId) {
            setItem((FilterGroupViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(FilterGroupViewModel Item) {
        // Registers the model in local slot 0 so its notifications reach onFieldChange.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((FilterGroupViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(FilterGroupViewModel Item, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemGetNameJavaLangString = null;
        app.weltelio.views.results.FilterGroupViewModel item = this.item;


        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the name null, which clears titleText.
                if (item != null) {
                    // read item.getName()
                    itemGetNameJavaLangString = item.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemGetNameJavaLangString);
        }
    }
}
