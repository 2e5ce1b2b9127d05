/*
 * Binds a ChatItemViewModel to a chat row. The image URL goes to image through
 * CarItemViewModel.loadImage, the message text goes to titleText, and a click on container is
 * forwarded to the model's onClick. setItem or a model notification sets a dirty bit and schedules
 * a rebind. executeBindings takes and clears the bits and writes all three views together.
 */
package app.weltelio.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.weltelio.views.chat.ChatItemViewModel;
import app.weltelio.views.results.CarItemViewModel;

public class ChatItemBinding extends ChatItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view in this layout is located by binding tag, not by id.
     */
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts as all bits set so nothing counts as clean before the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;
    /**
     * One listener object is reused across rebinds. A new item swaps its target instead of
     * allocating a fresh listener each pass.
     */
    private ChatItemClickListener mItemOnClickAndroidViewViewOnClickListener;

    public ChatItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the container, 1 the title text, and 2 the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ChatItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[0]
            , (AppCompatTextView) bindings[1]
            );
        this.image.setTag(null);
        this.container.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            // Set to 0x2 so the next pass rebinds everything. Every write below tests the 0x3
            // mask, which covers this bit and the item bit 0x1.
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
        // 16 is the only id accepted. Any other id returns false with no change.
        if (16 == variableId) {
            setItem((ChatItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(ChatItemViewModel Item) {
        // Registers the model in local field slot 0 so its notifications arrive at onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((ChatItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(ChatItemViewModel Item, int fieldId) {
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
        // The flags are snapshotted and cleared under the lock, so changes that arrive during the
        // writes set bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String binadapterDataImageItemGetImageUrlandroidViewViewOnClickListenerItemGetMessageTextJavaLangString = null;
        app.weltelio.views.chat.ChatItemViewModel item = this.mItem;
        android.view.View.OnClickListener itemOnClickAndroidViewViewOnClickListener = null;
        java.lang.String itemGetMessageTextJavaLangString = null;
        java.lang.String itemGetImageUrlJavaLangString = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, all three values stay null. The image helper then gets a null
                // URL, the text is cleared, and the container loses its click listener.
                if (item != null) {
                    // read item.getImageUrl()
                    itemGetImageUrlJavaLangString = item.getImageUrl();
                    // read (item.getImageUrl())
                    binadapterDataImageItemGetImageUrlandroidViewViewOnClickListenerItemGetMessageTextJavaLangString = (itemGetImageUrlJavaLangString);
                    // read (item::onClick).(item)
                    itemOnClickAndroidViewViewOnClickListener = (((mItemOnClickAndroidViewViewOnClickListener == null) ? (mItemOnClickAndroidViewViewOnClickListener = new ChatItemClickListener()) : mItemOnClickAndroidViewViewOnClickListener).setItem(item));
                    // read item.getMessageText()
                    itemGetMessageTextJavaLangString = item.getMessageText();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            CarItemViewModel.loadImage(this.image, binadapterDataImageItemGetImageUrlandroidViewViewOnClickListenerItemGetMessageTextJavaLangString);
            this.container.setOnClickListener(itemOnClickAndroidViewViewOnClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemGetMessageTextJavaLangString);
        }
    }

    /**
     * setItem returns null for a null item, so the container gets no listener at all. Otherwise it
     * returns itself, and the result feeds straight into setOnClickListener.
     */
    public static class ChatItemClickListener implements android.view.View.OnClickListener{
        private app.weltelio.views.chat.ChatItemViewModel item;
        public ChatItemClickListener setItem(app.weltelio.views.chat.ChatItemViewModel item) {
            this.item = item;
            return (item == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Relies on setItem having received a non-null item. That holds because
            // executeBindings only attaches this listener inside its non-null branch.
            this.item.onClick(arg0);
        }
    }
}
