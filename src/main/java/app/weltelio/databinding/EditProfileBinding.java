/*
 * Keeps the edit-profile views in step with an EditProfileViewModel that it observes.
 * setFormPresenter registers the presenter as observed field 0, so either a new presenter or a
 * whole-object change notification sets flag 0x1. The next pass then copies the presenter's text
 * values and id type position into the views and attaches its date-picker listeners. Flag 0x4, set
 * only by invalidateAll, attaches the submit listener and the spinner's inverse listener once,
 * since both read their targets when they fire. Flag 0x2 from setFormHelper is tested by no block,
 * because onItemClicked reads mFormHelper at tap time.
 */
package app.weltelio.databinding;

import android.view.View;

/**
 * Binds the edit-profile form: fields read from the presenter, a spinner pushing its position
 * back, and submit routed to the helper.
 */
public class EditProfileBinding extends EditProfileBaseBinding implements app.weltelio.listeners.ClickListener.ClickCallback {

    /**
     * The layout has no included layouts, so null is passed for them.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 14 to 22 hold views found by id alone, which have no binding expression; slots 0
        // to 13 are found through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.weltelio.R.id.lls, 14);
        sViewsWithIds.put(app.weltelio.R.id.ti_firstname, 15);
        sViewsWithIds.put(app.weltelio.R.id.ti_lastname, 16);
        sViewsWithIds.put(app.weltelio.R.id.ti_email, 17);
        sViewsWithIds.put(app.weltelio.R.id.ti_phone, 18);
        sViewsWithIds.put(app.weltelio.R.id.rlt, 19);
        sViewsWithIds.put(app.weltelio.R.id.ti_age, 20);
        sViewsWithIds.put(app.weltelio.R.id.ti_id, 21);
        sViewsWithIds.put(app.weltelio.R.id.ti_id_type, 22);
    }
    // listeners
    private FirstClickListener firstListener;
    private ThirdClickListener thirdListener;
    private SecondClickListener secondListener;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener idTypeSpinnerPositionListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // pushes the spinner's selected position back into formPresenter
            int idTypePositionGet = idTypeSpinner.getSelectedItemPosition();
            // formPresenter
            app.weltelio.views.profile.EditProfileViewModel formPresenter = mFormPresenter;
            // formPresenter != null
            boolean formPresenterJavaLangObjectNull = false;

            formPresenterJavaLangObjectNull = (formPresenter) != (null);
            if (formPresenterJavaLangObjectNull) {

                formPresenter.setIdTypePosition(((int) (idTypePositionGet)));
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    private final android.support.v4.widget.NestedScrollView scrollView;
    private final android.widget.LinearLayout buttonLayout;
    /**
     * A single ClickListener with source id 1 and this binding as callback; it can stay final
     * because the helper is looked up only on a tap.
     */
    private final android.view.View.OnClickListener submitListener;

    public EditProfileBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 23 is the size of the bindings array, indices 0 to 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private EditProfileBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves observable slot 0, which setFormPresenter fills with the presenter.
        super(bindingComponent, root, 1
            , (android.support.design.widget.TextInputEditText) bindings[9]
            , (app.weltelio.customLayouts.CustomButton) bindings[13]
            , (android.support.design.widget.TextInputEditText) bindings[7]
            , (android.support.design.widget.TextInputEditText) bindings[5]
            , (android.support.design.widget.TextInputEditText) bindings[11]
            , (android.support.design.widget.TextInputEditText) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[14]
            , (android.support.design.widget.TextInputEditText) bindings[8]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.support.v7.widget.AppCompatSpinner) bindings[12]
            , (android.support.design.widget.TextInputLayout) bindings[20]
            , (android.support.design.widget.TextInputLayout) bindings[17]
            , (android.support.design.widget.TextInputLayout) bindings[15]
            , (android.support.design.widget.TextInputLayout) bindings[21]
            , (android.support.v7.widget.AppCompatTextView) bindings[22]
            , (android.support.design.widget.TextInputLayout) bindings[16]
            , (android.support.design.widget.TextInputLayout) bindings[18]
            , (android.support.v7.widget.AppCompatTextView) bindings[2]
            , (android.support.v7.widget.AppCompatTextView) bindings[4]
            );
        // Tags are cleared only on views that were found through a binding tag; the id-only views
        // in slots 14 to 22 never carried one.
        this.birthDateInput.setTag(null);
        this.submitButton.setTag(null);
        this.emailInput.setTag(null);
        this.firstNameInput.setTag(null);
        this.phoneInput.setTag(null);
        this.lastNameInput.setTag(null);
        this.firstSelector.setTag(null);
        this.secondSelector.setTag(null);
        this.scrollView = (android.support.v4.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.buttonLayout = (android.widget.LinearLayout) bindings[10];
        this.buttonLayout.setTag(null);
        this.idInput.setTag(null);
        this.idTypeSpinner.setTag(null);
        this.idExpiryText.setTag(null);
        this.licenceExpiryText.setTag(null);
        setRootTag(root);
        // listeners
        submitListener = new app.weltelio.listeners.ClickListener(this, 1);
        // Runs after submitListener is assigned, because the first pass attaches it to the submit
        // button.
        invalidateAll();
    }

    /**
     * Example: flags become 0x4; since 0x4 & 0x5 = 0x4 and 0x4 & 0x4 = 0x4, the next pass runs all
     * three blocks, copying presenter values and attaching the one-time listeners.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // 12 is the helper's variable id and 20 is the presenter's; any other id returns false.
        if (12 == variableId) {
            setFormHelper((app.weltelio.utils.ActionListener) variable);
        } else if (20 == variableId) {
            setFormPresenter((app.weltelio.views.profile.EditProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFormHelper(app.weltelio.utils.ActionListener FormHelper) {
        this.mFormHelper = FormHelper;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // generated property id of the form helper variable
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setFormPresenter(app.weltelio.views.profile.EditProfileViewModel FormPresenter) {
        // Registering at slot 0 stops observing the previous presenter and starts observing the
        // new one; a null presenter just drops the old registration.
        updateRegistration(0, FormPresenter);
        this.mFormPresenter = FormPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // generated property id of the form presenter variable
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other slot returns false and schedules no pass.
        switch (localFieldId) {
            case 0 :
                return onChangeFormPresenter((app.weltelio.views.profile.EditProfileViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Example: notifyChange() on the presenter arrives as fieldId 0, sets 0x1 and returns true,
     * which has the base class request a pass. A notifyPropertyChanged for a single property
     * arrives with a non-zero id and returns false, so no pass runs for it.
     */
    private boolean onChangeFormPresenter(app.weltelio.views.profile.EditProfileViewModel FormPresenter, int fieldId) {
        // field id 0 stands for any change of the observable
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
        // Flags are read and cleared in one locked step, so a change made during the pass sets a
        // new bit and gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.weltelio.utils.ActionListener formHelper = mFormHelper;
        app.weltelio.views.profile.EditProfileViewModel formPresenter = mFormPresenter;
        android.view.View.OnClickListener formPresenterOnPickExpiryDateAndroidViewViewOnClickListener = null;
        java.lang.String formPresenterFirstName = null;
        java.lang.String formPresenterLicenceExpiryDateValue = null;
        android.view.View.OnClickListener formPresenterOnPickLicenceExpiryDateAndroidViewViewOnClickListener = null;
        java.lang.String formPresenterLastName = null;
        int formPresenterIdTypePosition = 0;
        java.lang.String formPresenterIdNumber = null;
        java.lang.String formPresenterIdExpiryDateValue = null;
        java.lang.String formPresenterAge = null;
        java.lang.String formPresenterPhone = null;
        java.lang.String formPresenterEmail = null;
        android.view.View.OnClickListener formPresenterOnPickBirthDateAndroidViewViewOnClickListener = null;

        // 0x5 combines the presenter bit 0x1 and the invalidate bit 0x4, so either one refreshes
        // the values.
        if ((dirtyFlags & 0x5L) != 0) {


                // With a null presenter every local keeps its default: texts become null, the
                // spinner position becomes 0, and the three click holders stay null.
                if (formPresenter != null) {
                    // read formPresenter.firstName
                    formPresenterFirstName = formPresenter.getFirstName();
                    // read formPresenter.licenceExpiryDateValue
                    formPresenterLicenceExpiryDateValue = formPresenter.getLicenceExpiryDateValue();
                    // read formPresenter::onPickLicenceExpiryDate
                    formPresenterOnPickLicenceExpiryDateAndroidViewViewOnClickListener = (((firstListener == null) ? (firstListener = new FirstClickListener()) : firstListener).setPresenter(formPresenter));
                    // read formPresenter::onPickExpiryDate
                    formPresenterOnPickExpiryDateAndroidViewViewOnClickListener = (((thirdListener == null) ? (thirdListener = new ThirdClickListener()) : thirdListener).setPresenter(formPresenter));
                    // read formPresenter.lastName
                    formPresenterLastName = formPresenter.getLastName();
                    // read formPresenter::onPickBirthDate
                    formPresenterOnPickBirthDateAndroidViewViewOnClickListener = (((secondListener == null) ? (secondListener = new SecondClickListener()) : secondListener).setPresenter(formPresenter));
                    // read formPresenter.idNumber
                    formPresenterIdNumber = formPresenter.getIdNumber();
                    // read formPresenter.idExpiryDateValue
                    formPresenterIdExpiryDateValue = formPresenter.getIdExpiryDateValue();
                    // read formPresenter.age
                    formPresenterAge = formPresenter.getAge();
                    // read formPresenter.phone
                    formPresenterPhone = formPresenter.getPhone();
                    // read formPresenter.email
                    formPresenterEmail = formPresenter.getEmail();
                    // read formPresenter.idTypePosition
                    formPresenterIdTypePosition = formPresenter.getIdTypePosition();
                }
        }
        // Values go to views as written here, for example licenceExpiryText shows
        // licenceExpiryDateValue.
        if ((dirtyFlags & 0x5L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.birthDateInput, formPresenterAge);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, formPresenterEmail);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.firstNameInput, formPresenterFirstName);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneInput, formPresenterPhone);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.lastNameInput, formPresenterLastName);
                // A null holder, when there is no presenter, removes this layout's click listener;
                // the same applies to the two layouts below.
                this.firstSelector.setOnClickListener(formPresenterOnPickExpiryDateAndroidViewViewOnClickListener);
                this.secondSelector.setOnClickListener(formPresenterOnPickLicenceExpiryDateAndroidViewViewOnClickListener);
                this.buttonLayout.setOnClickListener(formPresenterOnPickBirthDateAndroidViewViewOnClickListener);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.idInput, formPresenterIdNumber);
                // Writes position 0 when there is no presenter.
                android.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.idTypeSpinner, formPresenterIdTypePosition);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.idExpiryText, formPresenterIdExpiryDateValue);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.licenceExpiryText, formPresenterLicenceExpiryDateValue);
        }
        // Only invalidateAll sets 0x4, so the submit listener and the spinner's inverse listener
        // are attached once; neither depends on a variable's value when it is attached.
        if ((dirtyFlags & 0x4L) != 0) {

            this.submitButton.setOnClickListener(submitListener);
            // With null OnItemSelected and OnNothingSelected but a non-null
            // InverseBindingListener, the adapter installs a selection listener whose only work is
            // calling idTypeSpinnerPositionListener.onChange.
            android.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.idTypeSpinner
                                ,(android.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected) null
                                ,(android.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected) null
                                , idTypeSpinnerPositionListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClicked(int sourceId, android.view.View callerView) {
        // sourceId is not checked because only one listener, id 1, reports here; a null helper
        // makes the tap a no-op.
        app.weltelio.utils.ActionListener formHelper = mFormHelper;
        // formHelper != null
        boolean formHelperJavaLangObjectNull = false;
        formHelperJavaLangObjectNull = (formHelper) != (null);
        if (formHelperJavaLangObjectNull) {
            formHelper.onAction();
        }
    }
    /* flag mapping
        flag 0 (0x1L): formPresenter
        flag 1 (0x2L): formHelper
        flag 2 (0x4L): null
    flag mapping end*/
    public static class SecondClickListener implements android.view.View.OnClickListener{
        /**
         * Holds the presenter for onPickBirthDate and is attached to buttonLayout; setPresenter
         * returns null for a null presenter, so the layout is left without a listener.
         */
        private app.weltelio.views.profile.EditProfileViewModel value;
        public SecondClickListener setPresenter(app.weltelio.views.profile.EditProfileViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reached only through a view given this holder, which requires a non-null presenter.
            this.value.onPickBirthDate(arg0);
        }
    }
    /**
     * Holds the presenter for onPickExpiryDate and is attached to firstSelector, following the
     * same null-in, null-out rule.
     */
    public static class ThirdClickListener implements android.view.View.OnClickListener{
        private app.weltelio.views.profile.EditProfileViewModel value;
        public ThirdClickListener setPresenter(app.weltelio.views.profile.EditProfileViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPickExpiryDate(arg0);
        }
    }
    /**
     * Holds the presenter for onPickLicenceExpiryDate; onClick assumes a non-null value was set.
     */
    public static class FirstClickListener implements android.view.View.OnClickListener{
        private app.weltelio.views.profile.EditProfileViewModel value;
        /**
         * Returning this lets one instance be reused across passes, while a null presenter yields
         * null so no listener is attached.
         */
        public FirstClickListener setPresenter(app.weltelio.views.profile.EditProfileViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPickLicenceExpiryDate(arg0);
        }
    }
}
