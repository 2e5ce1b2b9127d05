/*
 * Declares the views of the sign-up layout and the two variables a concrete binding receives.
 * Every view is passed to the single constructor and stored in a public final field. The fields
 * are therefore fixed for the life of the binding and open to callers without lookups. The
 * validator and the view model are held in protected fields and set only through the two abstract
 * setters, whose rebind behaviour is left to the subclass.
 */
package app.weltelio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.weltelio.customLayouts.CustomButton;
import app.weltelio.utils.ActionListener;
import app.weltelio.views.signUp.SignUpViewModel;

public abstract class SignUpBinding extends ViewDataBinding {

    /**
     * Filled by setFormValidator in the subclass; null until that is called.
     */
    protected ActionListener formValidator;

    /**
     * Filled by setSignUpViewModel in the subclass; null until that is called.
     */
    protected SignUpViewModel signUpViewModel;

    public final TextInputEditText etConfirmAddEmail;

    public final CustomButton icSend;

    public final AppCompatCheckBox cbTermsCheckBox;

    public final TextInputEditText etAddEmail;

    public final TextInputEditText etAddFirstName;

    public final TextInputEditText etAddIdNumber;

    public final ImageView ivAddPhoto;

    public final TextInputEditText etAddLastName;

    public final LinearLayout llContainer;

    public final LinearLayout llFirstRow;

    public final LinearLayout llThird;

    public final LinearLayout llFourth;

    public final LinearLayout llFifth;

    public final TextInputEditText etAddPass;

    public final TextInputEditText etAddPhone;

    public final RelativeLayout rlCountrySpinner;

    public final AppCompatSpinner spCountry;

    public final TextInputLayout tiEmail;

    public final TextInputLayout tiName;

    public final TextInputLayout tiSurname;

    public final TextInputLayout tiPhone;

    public final AppCompatTextView tvAddTerms;

    public final TextInputLayout tiPassword;

    public final TextInputLayout tiPasswordRepeated;

    public final TextInputLayout tiAddress;

    public final AppCompatTextView tvLogin;

    public final AppCompatTextView tvRegister;

    public final AppCompatTextView tvForgotPass;

    /**
     * Many parameters share a type, such as the TextInputEditText and TextInputLayout runs. A
     * subclass that swaps two of them still compiles but binds each field to the wrong view, so
     * arguments must follow this exact order.
     */
    protected SignUpBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            TextInputEditText etConfirmAddEmail, CustomButton icSend, AppCompatCheckBox cbTermsCheckBox,
            TextInputEditText etAddEmail, TextInputEditText etAddFirstName, TextInputEditText etAddIdNumber,
            ImageView ivAddPhoto, TextInputEditText etAddLastName, LinearLayout llContainer,
            LinearLayout llFirstRow, LinearLayout llThird, LinearLayout llFourth, LinearLayout llFifth,
            TextInputEditText etAddPass, TextInputEditText etAddPhone, RelativeLayout rlCountrySpinner,
            AppCompatSpinner spCountry, TextInputLayout tiEmail, TextInputLayout tiName,
            TextInputLayout tiSurname, TextInputLayout tiPhone, AppCompatTextView tvAddTerms,
            TextInputLayout tiPassword, TextInputLayout tiPasswordRepeated, TextInputLayout tiAddress,
            AppCompatTextView tvLogin, AppCompatTextView tvRegister, AppCompatTextView tvForgotPass) {
        // The base class is given the local field count before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.etConfirmAddEmail = etConfirmAddEmail;
        this.icSend = icSend;
        this.cbTermsCheckBox = cbTermsCheckBox;
        this.etAddEmail = etAddEmail;
        this.etAddFirstName = etAddFirstName;
        this.etAddIdNumber = etAddIdNumber;
        this.ivAddPhoto = ivAddPhoto;
        this.etAddLastName = etAddLastName;
        this.llContainer = llContainer;
        this.llFirstRow = llFirstRow;
        this.llThird = llThird;
        this.llFourth = llFourth;
        this.llFifth = llFifth;
        this.etAddPass = etAddPass;
        this.etAddPhone = etAddPhone;
        this.rlCountrySpinner = rlCountrySpinner;
        this.spCountry = spCountry;
        this.tiEmail = tiEmail;
        this.tiName = tiName;
        this.tiSurname = tiSurname;
        this.tiPhone = tiPhone;
        this.tvAddTerms = tvAddTerms;
        this.tiPassword = tiPassword;
        this.tiPasswordRepeated = tiPasswordRepeated;
        this.tiAddress = tiAddress;
        this.tvLogin = tvLogin;
        this.tvRegister = tvRegister;
        this.tvForgotPass = tvForgotPass;
    }

    /**
     * The subclass decides whether setting the validator marks the binding dirty.
     */
    public abstract void setFormValidator(ActionListener formValidator);

    /**
     * The subclass decides whether a new view model triggers a rebind.
     */
    public abstract void setSignUpViewModel(SignUpViewModel signUpViewModel);
}
