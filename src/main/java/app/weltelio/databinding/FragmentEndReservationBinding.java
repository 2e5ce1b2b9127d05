/*
 * Binds a layout of from/to and drivers texts, three option checkboxes and a reserve button to a
 * ReservationViewModel presenter and an ImageSourceListener. Setting either variable sets a dirty
 * bit and requests a rebind. executeBindings then takes and clears the bits, copies the
 * presenter's texts and flags into the views, and attaches click listeners that forward to
 * presenter methods. A checkbox toggle reaches the presenter in two ways: an id-numbered
 * CheckedListener that calls onItemChecked, and an attribute-changed listener; both call the same
 * presenter setter.
 */
package app.weltelio.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import app.weltelio.R;
import app.weltelio.listeners.CheckedListener;
import app.weltelio.listeners.ClickListener;

/**
 * Implements both callback interfaces so each CheckedListener and ClickListener built with this
 * binding and an integer id comes back to onItemChecked or onItemClicked with that id.
 */
public class FragmentEndReservationBinding extends SelectionBaseBinding implements app.weltelio.listeners.CheckedListener.CheckedCallback, app.weltelio.listeners.ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that have no expressions of their own to slots 11 to 15 of the bindings
     * array, so mapBindings can place them next to the expression views in slots 0 to 10.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll, 11);
        sViewsWithIds.put(R.id.ll_radio, 12);
        sViewsWithIds.put(R.id.ll_radio2, 13);
        sViewsWithIds.put(R.id.image, 14);
        sViewsWithIds.put(R.id.ll_check, 15);
    }

    /**
     * Views in slots 0, 10 and 8 that the base class does not hold: the root layout, the button
     * that gets the reserve click, and the text that gets the insurance-info click.
     */
    private final android.support.constraint.ConstraintLayout mboundView0;
    private final app.weltelio.customLayouts.CustomButton mboundView10;
    private final android.support.v7.widget.AppCompatTextView mboundView8;
    /**
     * The integer each callback carries is what the interface methods switch on: mCallback2 has id
     * 1 (driver option), mCallback4 has id 2 (additional driver), mCallback3 has id 3 (full
     * insurance) and mCallback5 has id 4 (pick image).
     */
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback2;
    private final android.view.View.OnClickListener mCallback5;
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback3;
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback4;
    /**
     * Created on the first pass that has a presenter, then kept and re-pointed at the current
     * presenter on each later pass.
     */
    private ViewModelClickListenerA mViewModelClickListenerA;
    private ViewModelClickListenerB mViewModelClickListenerB;
    private ViewModelClickListenerC mViewModelClickListenerC;
    private ViewModelClickListenerD mViewModelClickListenerD;
    private ViewModelClickListenerE mViewModelClickListenerE;
    /**
     * Copies checkBoxThree's checked state into the presenter's full-insurance flag, and does
     * nothing while no presenter is set.
     */
    private android.databinding.InverseBindingListener mMainViewModelCheckBoxThreeCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checkBoxThreeIsChecked = FragmentEndReservationBinding.this.checkBoxThree.isChecked();
            app.weltelio.views.reservation.ReservationViewModel viewModel = FragmentEndReservationBinding.this.mSelectionPresenter;
            if (viewModel != null) {
                viewModel.setFullInsurance(checkBoxThreeIsChecked);
            }
        }
    };
    /**
     * Same as above for checkBoxTwo and the additional-driver flag.
     */
    private android.databinding.InverseBindingListener mMainViewModelCheckBoxTwoCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checkBoxTwoIsChecked = FragmentEndReservationBinding.this.checkBoxTwo.isChecked();
            app.weltelio.views.reservation.ReservationViewModel viewModel = FragmentEndReservationBinding.this.mSelectionPresenter;
            if (viewModel != null) {
                viewModel.setAdditionalDriver(checkBoxTwoIsChecked);
            }
        }
    };
    /**
     * Same as above for checkBoxOne and the driver-option flag.
     */
    private android.databinding.InverseBindingListener mMainViewModelCheckBoxOneCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checkBoxOneIsChecked = FragmentEndReservationBinding.this.checkBoxOne.isChecked();
            app.weltelio.views.reservation.ReservationViewModel viewModel = FragmentEndReservationBinding.this.mSelectionPresenter;
            if (viewModel != null) {
                viewModel.setDriverOption(checkBoxOneIsChecked);
            }
        }
    };
    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work before the first pass. Bits: 0x1
     * means the presenter changed, 0x2 means the listener changed, and 0x4 means the checkbox and
     * option callbacks still need wiring.
     */
    private long mDirtyFlags = -1;

    public FragmentEndReservationBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // mapBindings walks the root and fills a 16-slot array, indices 0 to 15, which the private
        // constructor casts slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private FragmentEndReservationBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 matches the single observed local field, id 0, handled in onFieldChange(int, Object, int).
        super(bindingComponent, root, 1
                , (android.support.v7.widget.AppCompatCheckBox) bindings[3]
                , (android.support.v7.widget.AppCompatCheckBox) bindings[4]
                , (android.support.v7.widget.AppCompatCheckBox) bindings[7]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[13]
                , (android.support.v7.widget.AppCompatTextView) bindings[6]
                , (android.support.v7.widget.AppCompatTextView) bindings[1]
                , (android.support.v7.widget.AppCompatTextView) bindings[2]
        );
        this.checkBoxOne.setTag(null);
        this.checkBoxTwo.setTag(null);
        this.checkBoxThree.setTag(null);
        this.thirdOptionLayout.setTag(null);
        this.fourthOptionLayout.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (app.weltelio.customLayouts.CustomButton) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView8 = (android.support.v7.widget.AppCompatTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.driversText.setTag(null);
        this.fromText.setTag(null);
        this.toText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new CheckedListener(this, 1);
        mCallback5 = new ClickListener(this, 4);
        mCallback3 = new CheckedListener(this, 3);
        mCallback4 = new CheckedListener(this, 2);
        // Forces a first pass that fills the views and attaches the checkbox and option callbacks.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, leaving only 0x4. That one bit is enough for a full pass:
            // executeBindings tests masks 0x5 and 0x4, and 0x4 & 0x5 = 0x4 is non-zero, so
            // presenter values are read as well as callbacks wired.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The initial -1 also counts, so a binding that has never run reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable ids 36 (presenter) and 15 (listener) are the only ones accepted. Any other id
        // returns false, telling the caller that this layout has no such variable.
        if (36 == variableId) {
            setSelectionPresenter((app.weltelio.views.reservation.ReservationViewModel) variable);
        } else if (15 == variableId) {
            setSelectionListener((app.weltelio.views.reservation.ReservationViewModel.ImageSourceListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSelectionPresenter(app.weltelio.views.reservation.ReservationViewModel SelectionPresenter) {
        // Registers the new presenter as observed local field 0, so its change notifications reach
        // onFieldChange and mark it dirty again later.
        updateRegistration(0, SelectionPresenter);
        this.mSelectionPresenter = SelectionPresenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same ids as setVariable, so observers of this binding learn which variable
        // changed.
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setSelectionListener(app.weltelio.views.reservation.ReservationViewModel.ImageSourceListener SelectionListener) {
        // Not registered for observation, so only this setter sets bit 0x2. No branch in
        // executeBindings tests 0x2; the listener is read fresh in onItemClicked when the option
        // is clicked.
        this.mSelectionListener = SelectionListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is registered, matching the count of 1 passed to the base
        // constructor; any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeMainViewModel((app.weltelio.views.reservation.ReservationViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMainViewModel(app.weltelio.views.reservation.ReservationViewModel MainViewModel, int fieldId) {
        // Only field id 0 sets the presenter bit and returns true. Any other property id from the
        // presenter returns false and leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a setter that runs during this pass sets
        // fresh bits and gets its own later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in place when the presenter is null: null texts, unchecked boxes and
        // null click listeners, so the views are cleared rather than left stale.
        java.lang.String MainViewModelGetToText = null;
        java.lang.String MainViewModelGetFromText = null;
        boolean MainViewModelIsDriverOption = false;
        app.weltelio.views.reservation.ReservationViewModel MainViewModel = mSelectionPresenter;
        java.lang.String MainViewModelGetDriversText = null;
        ViewModelClickListenerC MainViewModelViewModelClickListenerC = null;
        ViewModelClickListenerE MainViewModelViewModelClickListenerE = null;
        ViewModelClickListenerB MainViewModelViewModelClickListenerB = null;
        app.weltelio.views.reservation.ReservationViewModel.ImageSourceListener SelectionListener = mSelectionListener;
        boolean MainViewModelIsAdditionalDriver = false;
        boolean MainViewModelIsFullInsurance = false;
        ViewModelClickListenerA MainViewModelViewModelClickListenerA = null;
        ViewModelClickListenerD MainViewModelViewModelClickListenerD = null;

        // Mask 0x5 means the presenter changed (0x1) or everything was invalidated (0x4). For
        // example, after only setSelectionListener the flags are 0x2, 0x2 & 0x5 = 0, and nothing
        // here runs.
        if ((dirtyFlags & 0x5L) != 0) {



                if (MainViewModel != null) {
                    // read MainViewModel.toText
                    MainViewModelGetToText = MainViewModel.getToText();
                    // read MainViewModel.driverOption
                    MainViewModelIsDriverOption = MainViewModel.isDriverOption();
                    // read MainViewModel.fullInsurance
                    MainViewModelIsFullInsurance = MainViewModel.isFullInsurance();
                    // read MainViewModel.additionalDriver
                    MainViewModelIsAdditionalDriver = MainViewModel.isAdditionalDriver();
                    // read MainViewModel.fromText
                    MainViewModelGetFromText = MainViewModel.getFromText();
                    // read MainViewModel.driversText
                    MainViewModelGetDriversText = MainViewModel.getDriversText();


                    // Each listener object is reused and bound to the current presenter. Here the
                    // presenter is non-null, so bind returns the listener itself.
                    MainViewModelViewModelClickListenerA = (mViewModelClickListenerA == null) ? (mViewModelClickListenerA = new ViewModelClickListenerA()) : mViewModelClickListenerA;
                    MainViewModelViewModelClickListenerA = MainViewModelViewModelClickListenerA.bind(MainViewModel);
                    MainViewModelViewModelClickListenerB = (mViewModelClickListenerB == null) ? (mViewModelClickListenerB = new ViewModelClickListenerB()) : mViewModelClickListenerB;
                    MainViewModelViewModelClickListenerB = MainViewModelViewModelClickListenerB.bind(MainViewModel);
                    MainViewModelViewModelClickListenerC = (mViewModelClickListenerC == null) ? (mViewModelClickListenerC = new ViewModelClickListenerC()) : mViewModelClickListenerC;
                    MainViewModelViewModelClickListenerC = MainViewModelViewModelClickListenerC.bind(MainViewModel);
                    MainViewModelViewModelClickListenerD = (mViewModelClickListenerD == null) ? (mViewModelClickListenerD = new ViewModelClickListenerD()) : mViewModelClickListenerD;
                    MainViewModelViewModelClickListenerD = MainViewModelViewModelClickListenerD.bind(MainViewModel);
                    MainViewModelViewModelClickListenerE = (mViewModelClickListenerE == null) ? (mViewModelClickListenerE = new ViewModelClickListenerE()) : mViewModelClickListenerE;
                    MainViewModelViewModelClickListenerE = MainViewModelViewModelClickListenerE.bind(MainViewModel);
                }
        }
        // Runs with the same mask even when the presenter is null, which writes the default values
        // above into the views.
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBoxOne, MainViewModelIsDriverOption);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBoxTwo, MainViewModelIsAdditionalDriver);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBoxThree, MainViewModelIsFullInsurance);
            // fourthOptionLayout calls the driver-option click, the slot-10 button calls reserve,
            // the slot-8 text shows insurance info, and fromText and toText call the from and to
            // click handlers.
            this.fourthOptionLayout.setOnClickListener(MainViewModelViewModelClickListenerD);
            this.mboundView10.setOnClickListener(MainViewModelViewModelClickListenerB);
            this.mboundView8.setOnClickListener(MainViewModelViewModelClickListenerA);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.driversText, MainViewModelGetDriversText);
            this.fromText.setOnClickListener(MainViewModelViewModelClickListenerC);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.fromText, MainViewModelGetFromText);
            this.toText.setOnClickListener(MainViewModelViewModelClickListenerE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.toText, MainViewModelGetToText);
        }
        // Only invalidateAll sets 0x4, so these callbacks are attached once rather than on each
        // presenter change. Each checkbox gets both an id callback and an attribute-changed
        // listener, and both end in the same presenter setter.
        if ((dirtyFlags & 0x4L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBoxOne, mCallback2, mMainViewModelCheckBoxOneCheckedAttrChanged);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBoxTwo, mCallback4, mMainViewModelCheckBoxTwoCheckedAttrChanged);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBoxThree, mCallback3, mMainViewModelCheckBoxThreeCheckedAttrChanged);
            // thirdOptionLayout gets ClickListener id 4, which calls onItemClicked and, through
            // it, the image listener.
            this.thirdOptionLayout.setOnClickListener(mCallback5);
        }
    }
    @Override
    public final void onItemChecked(int detailType, android.widget.CompoundButton button, boolean value) {
        app.weltelio.views.reservation.ReservationViewModel MainViewModel = mSelectionPresenter;
        switch(detailType) {
            case 1: {
                if (MainViewModel != null) {
                    MainViewModel.setDriverOption(value);
                }
                break;
            }
            case 3: {
                if (MainViewModel != null) {
                    MainViewModel.setFullInsurance(value);
                }
                break;
            }
            case 2: {
                if (MainViewModel != null) {
                    MainViewModel.setAdditionalDriver(value);
                }
                break;
            }
        }
    }
    @Override
    public final void onItemClicked(int detailType, android.view.View view) {
        app.weltelio.views.reservation.ReservationViewModel.ImageSourceListener SelectionListener = mSelectionListener;

        if (SelectionListener != null) {
            SelectionListener.pickImage();
        }
    }
    /**
     * Forwards clicks on toText to the presenter's onToClick. bind returns null for a null
     * presenter, and onClick relies on being attached only after bind returned this.
     */
    public static class ViewModelClickListenerE implements android.view.View.OnClickListener{
        private app.weltelio.views.reservation.ReservationViewModel value;
        public ViewModelClickListenerE bind(app.weltelio.views.reservation.ReservationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onToClick(arg0);
        }
    }

    /**
     * Forwards clicks on fourthOptionLayout to onDriverOptionClick. It follows the same bind rule
     * as the other click listeners.
     */
    public static class ViewModelClickListenerD implements android.view.View.OnClickListener{
        private app.weltelio.views.reservation.ReservationViewModel value;
        public ViewModelClickListenerD bind(app.weltelio.views.reservation.ReservationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onDriverOptionClick(arg0);
        }
    }

    /**
     * Forwards clicks on fromText to onFromClick.
     */
    public static class ViewModelClickListenerC implements android.view.View.OnClickListener{
        private app.weltelio.views.reservation.ReservationViewModel value;
        public ViewModelClickListenerC bind(app.weltelio.views.reservation.ReservationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onFromClick(arg0);
        }
    }

    /**
     * Forwards clicks on the slot-10 button to onReserveClick.
     */
    public static class ViewModelClickListenerB implements android.view.View.OnClickListener{
        private app.weltelio.views.reservation.ReservationViewModel value;
        public ViewModelClickListenerB bind(app.weltelio.views.reservation.ReservationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onReserveClick(arg0);
        }
    }

    /**
     * Forwards clicks on the slot-8 text to showInsuranceInfo.
     */
    public static class ViewModelClickListenerA implements android.view.View.OnClickListener{
        private app.weltelio.views.reservation.ReservationViewModel value;
        public ViewModelClickListenerA bind(app.weltelio.views.reservation.ReservationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.showInsuranceInfo(arg0);
        }
    }



}
