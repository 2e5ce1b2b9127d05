/*
 * Binds a car layout to a CarViewModel. The constructor finds the views with mapBindings, and each
 * executeBindings pass reads the model's name, description, price, availability, images, office
 * image, like icon and rating and writes them to the views. Three reusable listener holders
 * forward taps on the like image, submit button and rating layout to toggleLike, onBookClick and
 * showRateDialog. mDirtyFlags, guarded by synchronized(this), is the shared state: setViewModel
 * and invalidateAll set bits and request a rebind, and executeBindings takes and clears them. No
 * observable is registered, so changes inside the model reach the views only after another
 * setViewModel or invalidateAll.
 */
package app.weltelio.databinding;

import android.view.View;

public class CarBinding extends CarBaseBinding  {

    /**
     * The layout has no included layouts, so null is passed to mapBindings for them.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the ids of views that have no binding expression to slots 11 to 14 of the bindings
        // array; slots 0 to 10 hold the views mapBindings finds by their binding tags, with slot 0
        // the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.weltelio.R.id.rlt, 11);
        sViewsWithIds.put(app.weltelio.R.id.sliderLinear, 12);
        sViewsWithIds.put(app.weltelio.R.id.ll_rate, 13);
        sViewsWithIds.put(app.weltelio.R.id.linearLayout, 14);
    }
    // views
    private final android.support.constraint.ConstraintLayout rootLayout;
    /**
     * Kept in this class rather than the base class; the rating layout only ever receives the
     * rate-dialog click listener.
     */
    private final android.widget.RelativeLayout ratingLayout;
    // listeners
    private FirstClickListener firstListener;
    /**
     * Each holder is created on first use in executeBindings and then reused, with its target
     * model replaced on every pass.
     */
    private SecondClickListener secondListener;
    private ThirdClickListener thirdListener;

    public CarBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 15 is the size of the bindings array, one slot per located view, indices 0 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private CarBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding may register, and this class
        // registers none. Each cast takes a view from a fixed slot, so the slot numbers must agree
        // with the layout and with sViewsWithIds.
        super(bindingComponent, root, 0
            , (app.weltelio.customLayouts.CustomButton) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (com.iarcuschin.simpleratingbar.SimpleRatingBar) bindings[3]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.daimajia.slider.library.SliderLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (android.support.v7.widget.AppCompatTextView) bindings[9]
            , (android.support.v7.widget.AppCompatTextView) bindings[6]
            , (android.support.v7.widget.AppCompatTextView) bindings[8]
            , (android.support.v7.widget.AppCompatTextView) bindings[5]
            );
        // Clears the tag that mapBindings used to find each bound view; the views in slots 11 to
        // 14 were found by id and carry no such tag, so they are left alone.
        this.submitButton.setTag(null);
        this.officeImage.setTag(null);
        this.likeImage.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ratingLayout = (android.widget.RelativeLayout) bindings[2];
        this.ratingLayout.setTag(null);
        this.ratingBar.setTag(null);
        this.imageSlider.setTag(null);
        this.availabilityText.setTag(null);
        this.descriptionText.setTag(null);
        this.priceText.setTag(null);
        this.nameText.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Runs last, after every view field is assigned, because the first pass it schedules
        // writes to all of them.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x2 rather than ORing it in; executeBindings tests the mask 0x3, so
     * this bit alone makes the next pass rewrite every view.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, whether from setViewModel or invalidateAll, counts as a pending pass.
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
        // 27 is the variable id of viewModel; any other id returns false, so the caller learns
        // that this layout has no such variable.
        if (27 == variableId) {
            setViewModel((app.weltelio.views.car.CarViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(app.weltelio.views.car.CarViewModel ViewModel) {
        // The model is stored before the flag is set, so the pass that requestRebind schedules
        // reads the new model.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // generated property id of the view model variable
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * Returns false because no observable was registered, so there are no field changes to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are read and cleared in one locked step; a setViewModel during the pass sets a
        // fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.weltelio.views.car.CarViewModel viewModel = this.viewModel;
        android.view.View.OnClickListener viewModelToggleLikeAndroidViewViewOnClickListener = null;
        java.lang.String viewModelName = null;
        java.lang.String viewModelOfficeImage = null;
        java.lang.String viewModelAvailabilityText = null;
        java.lang.String[] viewModelImages = null;
        java.lang.String viewModelPriceText = null;
        int viewModelLikeIconRes = 0;
        android.view.View.OnClickListener viewModelOnBookClickAndroidViewViewOnClickListener = null;
        java.lang.String viewModelDescription = null;
        android.view.View.OnClickListener viewModelRateDialogAndroidViewViewOnClickListener = null;
        int viewModelRating = 0;

        // Example: after setViewModel the flags are 0x1 and 0x1 & 0x3 = 0x1; after invalidateAll
        // they are 0x2 and 0x2 & 0x3 = 0x2. Both cases enter this block.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model every local keeps its default: listeners and strings stay
                // null, likeIconRes and rating stay 0, and the second block writes those defaults
                // to the views.
                if (viewModel != null) {
                    // read viewModel::toggleLike
                    viewModelToggleLikeAndroidViewViewOnClickListener = (((firstListener == null) ? (firstListener = new FirstClickListener()) : firstListener).setViewModel(viewModel));
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                    // read viewModel.officeImage
                    viewModelOfficeImage = viewModel.getOfficeImage();
                    // read viewModel.availabilityText
                    viewModelAvailabilityText = viewModel.getAvailabilityText();
                    // read viewModel.images
                    viewModelImages = viewModel.getImages();
                    // read viewModel.priceText
                    viewModelPriceText = viewModel.getPriceText();
                    // read viewModel.likeIconRes
                    viewModelLikeIconRes = viewModel.getLikeIconRes();
                    // read viewModel::onBookClick
                    viewModelOnBookClickAndroidViewViewOnClickListener = (((secondListener == null) ? (secondListener = new SecondClickListener()) : secondListener).setViewModel(viewModel));
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                    // read viewModel::showRateDialog
                    viewModelRateDialogAndroidViewViewOnClickListener = (((thirdListener == null) ? (thirdListener = new ThirdClickListener()) : thirdListener).setViewModel(viewModel));
                    // read viewModel.rating
                    viewModelRating = viewModel.getRating();
                }
        }
        // Every view is rewritten on each pass, because both bits lead here and no bit tracks a
        // single property.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null listener here, when there is no model, removes the button's click
                // handler.
                this.submitButton.setOnClickListener(viewModelOnBookClickAndroidViewViewOnClickListener);
                app.weltelio.views.results.CarItemViewModel.loadImage(this.officeImage, viewModelOfficeImage);
                this.likeImage.setOnClickListener(viewModelToggleLikeAndroidViewViewOnClickListener);
                app.weltelio.views.car.CarViewModel.setImageRes(this.likeImage, viewModelLikeIconRes);
                this.ratingLayout.setOnClickListener(viewModelRateDialogAndroidViewViewOnClickListener);
                app.weltelio.views.results.CarItemViewModel.bindRating(this.ratingBar, viewModelRating);
                app.weltelio.views.car.CarViewModel.showImages(this.imageSlider, viewModelImages);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.availabilityText, viewModelAvailabilityText);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, viewModelDescription);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, viewModelPriceText);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelName);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    public static class FirstClickListener implements android.view.View.OnClickListener{
        private app.weltelio.views.car.CarViewModel value;
        /**
         * Returns null for a null model, so the view gets no listener at all rather than one with
         * nothing to call.
         */
        public FirstClickListener setViewModel(app.weltelio.views.car.CarViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reached only through a view that was given this holder, and that happens only when
            // setViewModel received a non-null model.
            this.value.toggleLike(arg0);
        }
    }
    public static class SecondClickListener implements android.view.View.OnClickListener{
        private app.weltelio.views.car.CarViewModel value;
        /**
         * Follows the same rule as FirstClickListener: a null model gives null, which clears the
         * submit button's listener.
         */
        public SecondClickListener setViewModel(app.weltelio.views.car.CarViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBookClick(arg0);
        }
    }
    public static class ThirdClickListener implements android.view.View.OnClickListener{
        private app.weltelio.views.car.CarViewModel value;
        /**
         * When there is no model the rating layout gets null here, so taps on it do nothing.
         */
        public ThirdClickListener setViewModel(app.weltelio.views.car.CarViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showRateDialog(arg0);
        }
    }
}
