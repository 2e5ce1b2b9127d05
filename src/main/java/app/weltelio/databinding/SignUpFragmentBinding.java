/*
 * Binds the sign-up form to a SignUpViewModel and to an ActionListener that serves as form
 * validator. Four observables on the model (age, licenseExpire, idExpire and termsAccepted) feed
 * the text views and the terms checkbox. Three click listeners, a checkbox callback and a spinner
 * callback send user input back to the model. Setters and change notifications only set bits in
 * mDirtyFlags under synchronized(this) and request a rebind. executeBindings then takes and clears
 * the bits and updates only the views whose mask matches. The bits are 1 age, 2 licenseExpire, 4
 * idExpire, 8 termsAccepted, 16 model, 32 validator and 64 full refresh.
 */
package app.weltelio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.weltelio.listeners.CheckedListener;
import app.weltelio.listeners.ClickListener;
import app.weltelio.customLayouts.CustomButton;
import app.weltelio.utils.ActionListener;
import app.weltelio.views.signUp.SignUpViewModel;

public class SignUpFragmentBinding extends SignUpBinding implements CheckedListener.CheckedCallback, ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 10 to 29 of the bindings array. Slots 0 to 9 are the views located
     * by binding tags, and only those have their tags cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private FirstClickListener mFirstClickListener;
    private SecondClickListener mSecondClickListener;
    private ThirdClickListener mThirdClickListener;
    private long mDirtyFlags = -1L;
    private final NestedScrollView mScrollView;
    private final LinearLayout mContentLayout;
    private final CompoundButton.OnCheckedChangeListener mCheckedChangeListener;
    private final View.OnClickListener mClickListener;

    static {
        sViewsWithIds.put(app.weltelio.R.id.ll_actionbar, 10);
        sViewsWithIds.put(app.weltelio.R.id.image_main_menu, 11);
        sViewsWithIds.put(app.weltelio.R.id.tv_main_fragment_name, 12);
        sViewsWithIds.put(app.weltelio.R.id.lls, 13);
        sViewsWithIds.put(app.weltelio.R.id.ti_firstname, 14);
        sViewsWithIds.put(app.weltelio.R.id.firstname, 15);
        sViewsWithIds.put(app.weltelio.R.id.ti_lastname, 16);
        sViewsWithIds.put(app.weltelio.R.id.lastname, 17);
        sViewsWithIds.put(app.weltelio.R.id.ti_email, 18);
        sViewsWithIds.put(app.weltelio.R.id.email, 19);
        sViewsWithIds.put(app.weltelio.R.id.ti_phone, 20);
        sViewsWithIds.put(app.weltelio.R.id.phone, 21);
        sViewsWithIds.put(app.weltelio.R.id.rlt, 22);
        sViewsWithIds.put(app.weltelio.R.id.ti_age, 23);
        sViewsWithIds.put(app.weltelio.R.id.ti_password, 24);
        sViewsWithIds.put(app.weltelio.R.id.password, 25);
        sViewsWithIds.put(app.weltelio.R.id.ti_id, 26);
        sViewsWithIds.put(app.weltelio.R.id.id, 27);
        sViewsWithIds.put(app.weltelio.R.id.ti_id_type, 28);
        sViewsWithIds.put(app.weltelio.R.id.ll_check, 29);
    }

    public SignUpFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // The array size of 30 covers slots 0 to 29; the index given to each view decides which
        // SignUpBinding field receives it in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds)
        );
    }

    private SignUpFragmentBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 4 is the number of observable slots, matching registrations 0 to 3 in executeBindings.
        super(bindingComponent, view, 4
                , (TextInputEditText) bindings[5]
                , (CustomButton) bindings[9]
                , (AppCompatCheckBox) bindings[8]
                , (TextInputEditText) bindings[19]
                , (TextInputEditText) bindings[15]
                , (TextInputEditText) bindings[27]
                , (ImageView) bindings[11]
                , (TextInputEditText) bindings[17]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[29]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[13]
                , (TextInputEditText) bindings[25]
                , (TextInputEditText) bindings[21]
                , (RelativeLayout) bindings[22]
                , (AppCompatSpinner) bindings[7]
                , (TextInputLayout) bindings[23]
                , (TextInputLayout) bindings[18]
                , (TextInputLayout) bindings[14]
                , (TextInputLayout) bindings[26]
                , (AppCompatTextView) bindings[28]
                , (TextInputLayout) bindings[16]
                , (TextInputLayout) bindings[24]
                , (TextInputLayout) bindings[20]
                , (AppCompatTextView) bindings[12]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[4]
        );
        this.etConfirmAddEmail.setTag(null);
        this.icSend.setTag(null);
        this.cbTermsCheckBox.setTag(null);
        this.llThird.setTag(null);
        this.llFourth.setTag(null);
        this.mScrollView = (NestedScrollView) bindings[0];
        this.mScrollView.setTag(null);
        this.mContentLayout = (LinearLayout) bindings[6];
        this.mContentLayout.setTag(null);
        this.spCountry.setTag(null);
        this.tvRegister.setTag(null);
        this.tvForgotPass.setTag(null);
        setRootTag(view);
        // The two listeners are built after the view fields are set and before invalidateAll, so
        // the first pass under bit 64 finds them assigned. CheckedListener and ClickListener
        // receive this binding as their callback, with source ids 1 and 2.
        this.mCheckedChangeListener = new CheckedListener(this, 1);
        this.mClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 64 on its own matches every mask in executeBindings, since 80, 81, 82, 84 and 88
            // all include 64. The first pass therefore wires every listener and reads every
            // observable.
            mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 35 and 23 are the variable ids for the model and the validator, and the setters pass the
        // same ids to notifyPropertyChanged; any other id returns false.
        if (35 == variableId) {
            setSignUpViewModel((SignUpViewModel) variable);
        } else if (23 == variableId) {
            setFormValidator((ActionListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSignUpViewModel(SignUpViewModel signUpViewModel) {
        // Only bit 16 is set here; the model's observable fields are registered in
        // executeBindings. Every mask there includes 16, so a new model moves all four listeners
        // to its own fields.
        this.signUpViewModel = signUpViewModel;
        synchronized(this) {
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setFormValidator(ActionListener formValidator) {
        // Sets bit 32, which no mask in executeBindings tests; the validator is read only when
        // icSend is clicked, in onItemClicked.
        this.formValidator = formValidator;
        synchronized(this) {
            mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId matches the slot used in updateRegistration below: 0 is age, 1 is
        // licenseExpire, 2 is idExpire and 3 is termsAccepted. Only fieldId 0, a whole-value
        // change, marks the binding dirty.
        switch(localFieldId) {
            case 0 :
                return onChangeObservableOne((android.databinding.ObservableField)object, fieldId);
            case 1 :
                return onChangeObservableTwo((android.databinding.ObservableField)object, fieldId);
            case 2 :
                return onChangeObservableThree((android.databinding.ObservableField)object, fieldId);
            case 3 :
                return onChangeBooleanObservable((android.databinding.ObservableBoolean)object, fieldId);
        }
        return false;
    }
    /**
     * Each of these handlers turns one slot into one dirty bit: slot 0 into bit 1, slot 1 into 2,
     * slot 2 into 4 and slot 3 into 8.
     */
    private boolean onChangeObservableOne(android.databinding.ObservableField ObservableOne, int fieldId) {
        switch (fieldId) {
            case 0 :
                 {
                    synchronized(this) {
                        mDirtyFlags |= 1L;
                    }
                    return true;
                }
        }
        return false;
    }
    private boolean onChangeObservableTwo(android.databinding.ObservableField ObservableTwo, int fieldId) {
        switch (fieldId) {
            case 0 :
                 {
                    synchronized(this) {
                        mDirtyFlags |= 2L;
                    }
                    return true;
                }
        }
        return false;
    }
    private boolean onChangeObservableThree(android.databinding.ObservableField ObservableThree, int fieldId) {
        switch (fieldId) {
            case 0 :
                 {
                    synchronized(this) {
                        mDirtyFlags |= 4L;
                    }
                    return true;
                }
        }
        return false;
    }
    private boolean onChangeBooleanObservable(android.databinding.ObservableBoolean BooleanObservable, int fieldId) {
        switch (fieldId) {
            case 0 :
                 {
                    synchronized(this) {
                        mDirtyFlags |= 8L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int countrySpinnerSelectedId = 0;
        SecondClickListener secondClickListener = null;
        android.databinding.ObservableField licenseExpiry = null;
        java.lang.Object licenseExpiryObservableGet = null;
        FirstClickListener firstClickListener = null;
        android.databinding.ObservableField birthDateObservable = null;
        java.lang.Object birthDateObservableGet = null;
        boolean loginAccepted = false;
        ThirdClickListener thirdClickListener = null;
        android.databinding.ObservableField idExpiryObservable = null;
        java.lang.Object idExpiryObservableGet = null;
        android.databinding.ObservableBoolean loginAcceptedGet = null;

        // The bits are read and zeroed under the lock. A notification that arrives during this
        // pass therefore sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.weltelio.views.signUp.SignUpViewModel signUpViewModel = this.signUpViewModel;
        app.weltelio.utils.ActionListener formValidator = this.formValidator;

        // Mask 80 means the model changed or a full refresh is due. The three click listeners are
        // created once and re-pointed at the current model. With a null model they stay null, and
        // the spinner position falls back to 0.
        if ((dirtyFlags & 80L) != 0) {

                if (signUpViewModel != null) {
                    if (mFirstClickListener == null) {
                        mFirstClickListener = new FirstClickListener();
                    }
                    firstClickListener = mFirstClickListener.setViewModel(signUpViewModel);
                }
                if (signUpViewModel != null) {
                    countrySpinnerSelectedId = signUpViewModel.getSelectedIdType();
                }
                if (signUpViewModel != null) {
                    if (mSecondClickListener == null) {
                        mSecondClickListener = new SecondClickListener();
                    }
                    secondClickListener = mSecondClickListener.setViewModel(signUpViewModel);
                }
                if (signUpViewModel != null) {
                    if (mThirdClickListener == null) {
                        mThirdClickListener = new ThirdClickListener();
                    }
                    thirdClickListener = mThirdClickListener.setViewModel(signUpViewModel);
                }
        }
        // Example: if only age changes, mDirtyFlags is 1, so 1 & 81 is nonzero while 1 & 80, 82,
        // 84 and 88 are all zero; only the age text is re-read and set. Registering the same
        // observable again keeps its listener, and a null model passes null, which drops the
        // slot's listener.
        if ((dirtyFlags & 81L) != 0) {

                if (signUpViewModel != null) {
                    birthDateObservable = signUpViewModel.age;
                }
                updateRegistration(0, birthDateObservable);

            // age, licenseExpire and idExpire are read as plain Object. Each value must be a
            // CharSequence or null, or the casts at the setText calls below throw
            // ClassCastException.
            if (birthDateObservable != null) {
                birthDateObservableGet = birthDateObservable.get();
            }
        }
        // Mask 82 combines licenseExpire with the model and refresh bits; masks 84 and 88 below do
        // the same for idExpire and termsAccepted.
        if ((dirtyFlags & 82L) != 0) {

                if (signUpViewModel != null) {
                    licenseExpiry = signUpViewModel.licenseExpire;
                }
                updateRegistration(1, licenseExpiry);

            if (licenseExpiry != null) {
                licenseExpiryObservableGet = licenseExpiry.get();
            }
        }
        if ((dirtyFlags & 84L) != 0) {

                if (signUpViewModel != null) {
                    idExpiryObservable = signUpViewModel.idExpire;
                }
                updateRegistration(2, idExpiryObservable);

            if (idExpiryObservable != null) {
                idExpiryObservableGet = idExpiryObservable.get();
            }
        }
        // A null termsAccepted field leaves loginAccepted false, which unchecks the box.
        if ((dirtyFlags & 88L) != 0) {

                if (signUpViewModel != null) {
                    loginAcceptedGet = signUpViewModel.termsAccepted;
                }
                updateRegistration(3, loginAcceptedGet);

            if (loginAcceptedGet != null) {
                loginAccepted = loginAcceptedGet.get();
            }
        }
        if ((dirtyFlags & 81L) != 0) {
            // etConfirmAddEmail shows age, not an email address. Keep this pairing unless the
            // layout changes.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etConfirmAddEmail, (java.lang.CharSequence)birthDateObservableGet);
        }
        // Mask 64 runs only on the first pass or after invalidateAll. The send icon gets
        // mClickListener, which ends in onItemClicked. The checkbox gets both
        // mCheckedChangeListener and mCheckedCallback, and the spinner gets only mSpinnerCallback,
        // so a toggle or a selection writes back to the model.
        if ((dirtyFlags & 64L) != 0) {
            this.icSend.setOnClickListener(this.mClickListener);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbTermsCheckBox, mCheckedChangeListener , mCheckedCallback);
            android.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.spCountry, (android.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected)null, (android.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, mSpinnerCallback);
        }
        if ((dirtyFlags & 88L) != 0) {
            // setChecked changes the box only when the value differs. The write-back from
            // mCheckedCallback, which sets bit 8 again, therefore ends here without a loop.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbTermsCheckBox, loginAccepted);
        }
        // The model object itself is not registered, so the spinner position is pushed from
        // getSelectedIdType only when bit 16 or 64 is set.
        if ((dirtyFlags & 80L) != 0) {
            this.llThird.setOnClickListener(secondClickListener);
            this.llFourth.setOnClickListener(thirdClickListener);
            this.mContentLayout.setOnClickListener(firstClickListener);
            android.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.spCountry, countrySpinnerSelectedId);
        }
        if ((dirtyFlags & 84L) != 0) {
            // tvRegister shows idExpire and tvForgotPass shows licenseExpire.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRegister, (java.lang.CharSequence)idExpiryObservableGet);
        }
        if ((dirtyFlags & 82L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvForgotPass, (java.lang.CharSequence)licenseExpiryObservableGet);
        }
    }

    /**
     * Clicks on the content layout open the age picker, llThird clicks go to onIdExpiryClick and
     * llFourth clicks go to onLicenseExpiryClick. Each listener uses the model passed by its last
     * setViewModel.
     */
    public static class FirstClickListener implements android.view.View.OnClickListener{
        private app.weltelio.views.signUp.SignUpViewModel mViewModel;
        public FirstClickListener setViewModel(app.weltelio.views.signUp.SignUpViewModel value) {
            mViewModel = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            mViewModel.onAgePickerClick(arg0);
        }
    }
    public static class SecondClickListener implements android.view.View.OnClickListener{
        private app.weltelio.views.signUp.SignUpViewModel mViewModel;
        public SecondClickListener setViewModel(app.weltelio.views.signUp.SignUpViewModel value) {
            mViewModel = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            mViewModel.onIdExpiryClick(arg0);
        }
    }
    public static class ThirdClickListener implements android.view.View.OnClickListener{
        private app.weltelio.views.signUp.SignUpViewModel mViewModel;
        public ThirdClickListener setViewModel(app.weltelio.views.signUp.SignUpViewModel value) {
            mViewModel = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            mViewModel.onLicenseExpiryClick(arg0);
        }
    }
    /**
     * Inverse path for the checkbox: it reads isChecked and writes the value into termsAccepted,
     * skipping the write when the model or the field is null. The resulting notification sets bit
     * 8.
     */
    private android.databinding.InverseBindingListener mCheckedCallback = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean loginAccepted = SignUpFragmentBinding.this.cbTermsCheckBox.isChecked();
            app.weltelio.views.signUp.SignUpViewModel signUpViewModel = SignUpFragmentBinding.this.signUpViewModel;
            if ((signUpViewModel != null)) {
                android.databinding.ObservableBoolean loginAcceptedGet = signUpViewModel.termsAccepted;
                if (loginAcceptedGet != null) {
                    loginAcceptedGet.set(loginAccepted);
                }
            }
        }
    };
    /**
     * Writes the spinner's selected position into the model through setSelectedIdType, so a
     * position of 2 becomes selected id type 2. Nothing happens while no model is set.
     */
    private android.databinding.InverseBindingListener mSpinnerCallback = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            int countrySpinnerSelectedIdType = SignUpFragmentBinding.this.spCountry.getSelectedItemPosition();
            app.weltelio.views.signUp.SignUpViewModel signUpViewModel = SignUpFragmentBinding.this.signUpViewModel;
            if ((signUpViewModel != null)) {
                signUpViewModel.setSelectedIdType(countrySpinnerSelectedIdType);
            }
        }
    };
    /**
     * Called through mCheckedChangeListener on each toggle, alongside mCheckedCallback. It passes
     * isChecked to setTermsAccepted, ignores sourceId, and does nothing with a null model.
     */
    @Override
    public final void onItemChecked(int sourceId,android.widget.CompoundButton checkBox,boolean isChecked){
        app.weltelio.views.signUp.SignUpViewModel signUpViewModel = this.signUpViewModel;
        boolean signUpViewModelJavaLangObjectNull = false;
        boolean androidWidgetCompoundButtonIsChecked = false;



        signUpViewModelJavaLangObjectNull = (signUpViewModel) != (null);
        if (signUpViewModelJavaLangObjectNull) {



            androidWidgetCompoundButtonIsChecked = isChecked;
            signUpViewModel.setTermsAccepted(androidWidgetCompoundButtonIsChecked);
        }
    }
    /**
     * Reached from the icSend click through mClickListener. formValidator is read at click time,
     * so a validator set after binding takes effect without a rebind, and a null validator makes
     * the click do nothing.
     */
    @Override
    public final void onItemClicked(int sourceId,android.view.View view){
        app.weltelio.utils.ActionListener formValidator = this.formValidator;
        boolean formValidatorJavaLangObjectNull = false;


        formValidatorJavaLangObjectNull = (formValidator) != (null);
        if (formValidatorJavaLangObjectNull) {


            formValidator.onAction();
        }
    }
}
