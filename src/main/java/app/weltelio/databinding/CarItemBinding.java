/*
 * Fills a car result row from a CarItemViewModel. Calling setItem, or a whole-object change on the
 * registered item, sets a dirty bit and requests a rebind; executeBindings later reads every item
 * property and pushes the values to the two images, the rating bar, the three texts and the row's
 * click handler. The dirtyFlags mask is the state shared between the code that marks changes and
 * the pass that binds, and every read or write of it holds the binding's lock. The constructor
 * maps the views and clears their tags before invalidateAll, so the first pass binds every view.
 */
package app.weltelio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.weltelio.R;
import app.weltelio.views.results.CarItemViewModel;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.joooonho.SelectableRoundedImageView;

public class CarItemBinding extends CarItemBaseBinding  {
    
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        // Views that have ids but no binding expressions are placed into slots 7 and 8 of the
        // mapped array by these entries; slots 0 to 6 are found through binding tags.
        VIEWS_WITH_IDS.put(R.id.recycle_item_car_companies_linear, 7);
        VIEWS_WITH_IDS.put(R.id.offer_Linear_car_item, 8);
    }
    // reused click listener for the item layout
    private CarItemBinding.ItemClickListener mItemClickListener;
    // bit 0: item, bit 1: initial binding
    private long dirtyFlags = -1;
    public CarItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, VIEWS_WITH_IDS));
    }

    /**
     * One local field is reserved for the observed item, and slot 0 of the mapped array is the
     * root row layout.
     */
    private CarItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (SelectableRoundedImageView) bindings[1]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[8]
                , (SimpleRatingBar) bindings[6]
                , (LinearLayout) bindings[7]
                , (RelativeLayout) bindings[0]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[5]
        );
        // Only views found through binding tags are cleared; offerLayout and companiesLayout come
        // from the id table.
        this.carImage.setTag(null);
        this.companyLogo.setTag(null);
        this.ratingBar.setTag(null);
        this.itemLayout.setTag(null);
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        this.detailText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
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
        // Only variable id 1 maps to the item; any other id stores nothing and returns false.
        if (1 == variableId) {
            setItem((CarItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(CarItemViewModel item) {
        // Registering at local field 0 moves observation from the previous item to this one, so
        // later changes on it arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, item);
        this.mItem = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemChanged((CarItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, which the library sends for a whole-object change, marks the item dirty; a
     * single-property change returns false and leaves the views as they are.
     */
    private boolean onItemChanged(CarItemViewModel item, int fieldId) {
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
        // The mask is copied and zeroed under the lock, so a setter that runs during this pass
        // sets fresh bits for the next rebind instead of having them wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemCarName = null;
        int itemRating = 0;
        CarItemBinding.ItemClickListener itemClickListener = null;
        java.lang.String itemOfficeImage = null;
        java.lang.String itemPrice = null;
        java.lang.String itemDescription = null;
        app.weltelio.views.results.CarItemViewModel mItem = this.mItem;
        java.lang.String itemImageUrl = null;

        // 0x3 joins the item bit and the first-pass bit: a first pass (0x2) and an item change
        // (0x1) both re-read every property.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every local keeps its default, so the views below get null
                // texts and image urls, a rating of 0 and no click listener, which removes any
                // earlier handler.
                if (mItem != null) {
                    // read item.carName
                    itemCarName = mItem.getCarName();
                    // read item.rating
                    itemRating = mItem.getRating();
                    // One ItemClickListener is created on first use and reused on later passes;
                    // bindItem points it at the current item.
                    itemClickListener = ((mItemClickListener == null) ? (mItemClickListener = new CarItemBinding.ItemClickListener()) : mItemClickListener).bindItem(mItem);
                    // read item.officeImage
                    itemOfficeImage = mItem.getOfficeImage();
                    // read item.price
                    itemPrice = mItem.getPrice();
                    // read item.description
                    itemDescription = mItem.getDescription();
                    // read item.imageUrl
                    itemImageUrl = mItem.getImageUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            app.weltelio.views.results.CarItemViewModel.loadImage(this.carImage, itemImageUrl);
            app.weltelio.views.results.CarItemViewModel.loadImage(this.companyLogo, itemOfficeImage);
            app.weltelio.views.results.CarItemViewModel.bindRating(this.ratingBar, itemRating);
            this.itemLayout.setOnClickListener(itemClickListener);
            TextViewBindingAdapter.setText(this.nameText, itemCarName);
            TextViewBindingAdapter.setText(this.priceText, itemPrice);
            TextViewBindingAdapter.setText(this.detailText, itemDescription);
        }
    }
    public static class ItemClickListener implements android.view.View.OnClickListener{
        private app.weltelio.views.results.CarItemViewModel value;
        public ItemClickListener bindItem(app.weltelio.views.results.CarItemViewModel item) {
            this.value = item;
            return item == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Within this binding the listener is attached only when bindItem returned this, so
            // value is non-null whenever a row click arrives here.
            this.value.onDetailsClick(arg0);
        }
    }
}
