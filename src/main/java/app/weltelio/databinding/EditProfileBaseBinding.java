/*
 * Declares the edit-profile screen's view fields and its two variables, an EditProfileViewModel
 * presenter and an ActionListener helper, for a concrete binding to fill. Every view field is
 * public and final and is set once by the protected constructor from arguments the subclass takes
 * out of its bindings array, so callers can reach each input, label and layout directly. Which
 * values go to which views, and when a rebind is scheduled, lies in the subclass's implementations
 * of the two abstract setters and its binding pass.
 */
package app.weltelio.databinding;

import android.view.View;

/**
 * Base binding for the edit-profile form, exposing every input, layout and label to subclasses.
 */
public abstract class EditProfileBaseBinding extends android.databinding.ViewDataBinding {
    public final android.support.design.widget.TextInputEditText birthDateInput;
    public final app.weltelio.customLayouts.CustomButton submitButton;
    public final android.support.design.widget.TextInputEditText emailInput;
    public final android.support.design.widget.TextInputEditText firstNameInput;
    public final android.support.design.widget.TextInputEditText phoneInput;
    public final android.support.design.widget.TextInputEditText lastNameInput;
    /**
     * The subclass attaches presenter click listeners to firstSelector and secondSelector during
     * each binding pass.
     */
    public final android.widget.LinearLayout firstSelector;
    public final android.widget.LinearLayout secondSelector;
    public final android.widget.LinearLayout thirdSelector;
    public final android.support.design.widget.TextInputEditText idInput;
    public final android.widget.RelativeLayout spinnerLayout;
    /**
     * The subclass keeps this spinner's selected position in step with the presenter's
     * idTypePosition in both directions.
     */
    public final android.support.v7.widget.AppCompatSpinner idTypeSpinner;
    public final android.support.design.widget.TextInputLayout firstNameLayout;
    public final android.support.design.widget.TextInputLayout lastNameLayout;
    public final android.support.design.widget.TextInputLayout emailLayout;
    public final android.support.design.widget.TextInputLayout phoneLayout;
    public final android.support.v7.widget.AppCompatTextView idTypeLabel;
    public final android.support.design.widget.TextInputLayout ageLayout;
    public final android.support.design.widget.TextInputLayout idLayout;
    public final android.support.v7.widget.AppCompatTextView idExpiryText;
    public final android.support.v7.widget.AppCompatTextView licenceExpiryText;
    // variables
    protected app.weltelio.views.profile.EditProfileViewModel mFormPresenter;
    /**
     * The subclass reads mFormHelper when submit is tapped, and reads mFormPresenter on every
     * binding pass and on each spinner selection change.
     */
    protected app.weltelio.utils.ActionListener mFormHelper;

    protected EditProfileBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        , android.support.design.widget.TextInputEditText birthDateInput
        , app.weltelio.customLayouts.CustomButton submitButton
        , android.support.design.widget.TextInputEditText emailInput
        , android.support.design.widget.TextInputEditText firstNameInput
        , android.support.design.widget.TextInputEditText phoneInput
        , android.support.design.widget.TextInputEditText lastNameInput
        , android.widget.LinearLayout firstSelector
        , android.widget.LinearLayout secondSelector
        , android.widget.LinearLayout thirdSelector
        , android.support.design.widget.TextInputEditText idInput
        , android.widget.RelativeLayout spinnerLayout
        , android.support.v7.widget.AppCompatSpinner idTypeSpinner
        , android.support.design.widget.TextInputLayout firstNameLayout
        , android.support.design.widget.TextInputLayout lastNameLayout
        , android.support.design.widget.TextInputLayout emailLayout
        , android.support.design.widget.TextInputLayout phoneLayout
        , android.support.v7.widget.AppCompatTextView idTypeLabel
        , android.support.design.widget.TextInputLayout ageLayout
        , android.support.design.widget.TextInputLayout idLayout
        , android.support.v7.widget.AppCompatTextView idExpiryText
        , android.support.v7.widget.AppCompatTextView licenceExpiryText
    ) {
        // localFieldCount is how many observables the subclass may register; the edit-profile
        // subclass passes 1, for the presenter.
        super(bindingComponent, root_, localFieldCount);
        // Only references are stored here; the subclass then clears tags, sets the root tag and
        // schedules the first pass.
        this.birthDateInput = birthDateInput;
        this.submitButton = submitButton;
        this.emailInput = emailInput;
        this.firstNameInput = firstNameInput;
        this.phoneInput = phoneInput;
        this.lastNameInput = lastNameInput;
        this.firstSelector = firstSelector;
        this.secondSelector = secondSelector;
        this.thirdSelector = thirdSelector;
        this.idInput = idInput;
        this.spinnerLayout = spinnerLayout;
        this.idTypeSpinner = idTypeSpinner;
        this.firstNameLayout = firstNameLayout;
        this.lastNameLayout = lastNameLayout;
        this.emailLayout = emailLayout;
        this.phoneLayout = phoneLayout;
        this.idTypeLabel = idTypeLabel;
        this.ageLayout = ageLayout;
        this.idLayout = idLayout;
        this.idExpiryText = idExpiryText;
        this.licenceExpiryText = licenceExpiryText;
    }
    //setters
    public abstract void setFormHelper(app.weltelio.utils.ActionListener FormHelper);
    /**
     * The subclass's implementation also registers the presenter as an observable, so changes
     * notified by the presenter alone can trigger rebinding.
     */
    public abstract void setFormPresenter(app.weltelio.views.profile.EditProfileViewModel FormPresenter);
}
