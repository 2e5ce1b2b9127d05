/*
 * Binds an AboutAppViewModel to an about row, and the only value it writes is the model's about
 * text. Calling setItem, or a change notification from the registered model, sets a dirty bit and
 * schedules a rebind. executeBindings then takes and clears the bits and pushes the text. The
 * constructor locates the views once, from four slots: the root layout, one tagged text view, and
 * two views found by id.
 */
package app.weltelio.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import app.weltelio.R;
import app.weltelio.views.about.AboutAppViewModel;

public class AboutItemBinding extends AboutItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The heading and image are mapped by id into slots 3 and 2 and are not data-bound.
        sViewsWithIds.put(R.id.font, 3);
        sViewsWithIds.put(R.id.image_about_app, 2);
    }
    // variables
    private long mDirtyFlags = -1;
    private final ConstraintLayout mboundView0;

    public AboutItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root ConstraintLayout, 1 is the about text, and 2 and 3 come from
        // the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AboutItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // headingText is the index-3 view and aboutImage the index-2 view.
        super(bindingComponent, root, 1
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[3]
            , (ImageView) bindings[2]
            );
        // The tag was only needed to find the view in its slot, so it is cleared once the view is
        // mapped.
        this.aboutText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    /**
     * Bit 0x1 marks a new or changed item and bit 0x2 a full invalidate. mDirtyFlags starts at all
     * ones, so a fresh object reports pending bindings until the first pass.
     */
    public void invalidateAll() {
        synchronized(this) {
            // This assignment replaces the flags instead of adding to them. 0x2 alone is enough
            // because every binding step tests the 0x3 mask.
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
        // 18 is the only id accepted. Any other id returns false and leaves the binding unchanged.
        if (18 == variableId) {
            setItem((AboutAppViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(AboutAppViewModel Item) {
        // Registers the model in local field slot 0 so its notifications reach onFieldChange,
        // replacing any model registered there before.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((AboutAppViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(AboutAppViewModel Item, int fieldId) {
        // Only field id 0 marks the item dirty. Notifications with any other field id return false
        // and trigger nothing.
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
        // Taking and clearing the flags under the lock means a change that arrives while views are
        // being written sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemGetAboutTextJavaLangString = null;
        app.weltelio.views.about.AboutAppViewModel item = this.item;


        // Example: setItem leaves 0x1 and invalidateAll leaves 0x2. Either gives a nonzero result
        // with 0x3, so both paths re-read the text.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model clears the about text; the heading and image are never written
                // here.
                if (item != null) {
                    // read item.getAboutText()
                    itemGetAboutTextJavaLangString = item.getAboutText();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.aboutText, itemGetAboutTextJavaLangString);
        }
    }
}
