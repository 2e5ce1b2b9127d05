/*
 * Binds a FavouriteItemViewModel to a favourites row. Name, price and description go to three text
 * views, and static helpers on CarItemViewModel load the image URL into logoImage and the rating
 * into ratingBar. A click on itemLayout goes to the model's onCardClick. setItem or a model
 * notification sets a dirty bit and schedules a rebind, and executeBindings writes all six targets
 * in one step. The delete image and companies layout are located but never written.
 */
package app.weltelio.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.weltelio.R;
import app.weltelio.views.favourite.FavouriteItemViewModel;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.joooonho.SelectableRoundedImageView;

public class FavouriteItemBinding extends FavouriteItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 6 and 7 are found by id: the companies layout and the delete image.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.recycle_item_car_companies_linear, 6);
        sViewsWithIds.put(R.id.image_favourite_item_delete, 7);
    }
    // variables
    private long mDirtyFlags = -1;
    /**
     * Reused across rebinds. Calling setItem on it swaps the target model without a new
     * allocation.
     */
    private FavouriteItemClickListener mItemOnCardClickAndroidViewViewOnClickListener;

    public FavouriteItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 is the item layout, 1 the logo, 2 the price, 3 the name, 4 the address, 5
        // the rating bar, and 6 and 7 come from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FavouriteItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent's parameters, not the slot numbers, so nameText takes slot
        // 3 and priceText slot 2.
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[0]
            , (SelectableRoundedImageView) bindings[1]
            , (ImageView) bindings[7]
            , (SimpleRatingBar) bindings[5]
            , (LinearLayout) bindings[6]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[4]
            );
        // deleteImage and companiesLayout are skipped here because they were found by id, not by
        // tag.
        this.itemLayout.setTag(null);
        this.logoImage.setTag(null);
        this.ratingBar.setTag(null);
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        this.addressText.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 lies inside the 0x3 mask, so a full invalidate rewrites every bound view.
            // mDirtyFlags starts at all ones, so a fresh object reports pending bindings.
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
        // 17 is the only id accepted. Anything else returns false with no change.
        if (17 == variableId) {
            setItem((FavouriteItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(FavouriteItemViewModel Item) {
        // Registers the model in local slot 0 so its notifications reach onFieldChange, replacing
        // any earlier model there.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((FavouriteItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(FavouriteItemViewModel Item, int fieldId) {
        // There is only one item bit, so any field id 0 notification rewrites all six targets, not
        // just the one that changed.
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
        // Snapshot and clear under the lock, so a change during the writes sets bits for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String binadapterDataImageItemGetImageUrlJavaLangString = null;
        int itemGetRating = 0;
        java.lang.String itemGetCarName = null;
        java.lang.String itemGetDescription = null;
        app.weltelio.views.favourite.FavouriteItemViewModel item = this.item;
        android.view.View.OnClickListener itemOnCardClickAndroidViewViewOnClickListener = null;
        java.lang.String itemGetImageUrl = null;
        java.lang.String itemGetPriceText = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, the texts and URL stay null, the rating stays 0 and the
                // listener stays null. The row is cleared and loses its click handler.
                if (item != null) {
                    // read item.getRating()
                    itemGetRating = item.getRating();
                    // read item.getCarName()
                    itemGetCarName = item.getCarName();
                    // read item.getImageUrl()
                    itemGetImageUrl = item.getImageUrl();
                    // read (item::onCardClick).(item)
                    itemOnCardClickAndroidViewViewOnClickListener = (((mItemOnCardClickAndroidViewViewOnClickListener == null) ? (mItemOnCardClickAndroidViewViewOnClickListener = new FavouriteItemClickListener()) : mItemOnCardClickAndroidViewViewOnClickListener).setItem(item));
                    // read item.getImageUrl(), item.getImageUrl()
                    binadapterDataImageItemGetImageUrlJavaLangString = (itemGetImageUrl);
                    // read item.getDescription()
                    itemGetDescription = item.getDescription();
                    // read item.getPriceText()
                    itemGetPriceText = item.getPriceText();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.itemLayout.setOnClickListener(itemOnCardClickAndroidViewViewOnClickListener);
            app.weltelio.views.results.CarItemViewModel.loadImage(this.logoImage, binadapterDataImageItemGetImageUrlJavaLangString);
            app.weltelio.views.results.CarItemViewModel.bindRating(this.ratingBar, itemGetRating);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemGetCarName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, itemGetPriceText);
            // Fed from getDescription. No address value is read.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, itemGetDescription);
        }
    }

    /**
     * Returns null for a null item, so no listener is attached. Otherwise it returns itself so the
     * call chains into setOnClickListener.
     */
    public static class FavouriteItemClickListener implements android.view.View.OnClickListener{
        private app.weltelio.views.favourite.FavouriteItemViewModel item;
        public FavouriteItemClickListener setItem(app.weltelio.views.favourite.FavouriteItemViewModel item) {
            this.item = item;
            return (item == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reached only with a non-null item, since executeBindings attaches this listener
            // inside its non-null branch.
            this.item.onCardClick(arg0);
        }
    }
}
