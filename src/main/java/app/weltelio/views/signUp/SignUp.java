/*
 * Shows the sign-up form and, when the launching intent carries the fromSocial flag, fills the
 * first-name field and keeps a social id taken from that intent. On the form's action it collects
 * the six text fields into a RegistrationRequest. Validation and the network call both go to
 * SignUpViewModel, which also owns the id-type, date and age values that are added to the request
 * later. onDestroy hands control back to the view model so that its pending request is dropped.
 */
package app.weltelio.views.signUp;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AppCompatActivity;

import app.weltelio.R;
import app.weltelio.databinding.SignUpBinding;
import app.weltelio.model.RegistrationRequest;
import app.weltelio.utils.ActionListener;
import app.weltelio.utils.AppUtils;

public class SignUp extends AppCompatActivity implements ActionListener {

    TextInputEditText[] formFields;
    private SignUpViewModel viewModel;

    private SignUpBinding binding;
    /**
     * Starts empty and is replaced from the intent in setupBinding only when fromSocial is true;
     * buildSignUpRequest copies it into the request only when it is non-empty.
     */
    String socialId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and before setupBinding inflates the layout.
        AppUtils.setLanguage(AppUtils.getLanguage(this), this);
        super.onCreate(savedInstanceState);
        setupBinding();

    }

    private void setupBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_sign_up);
        viewModel = new SignUpViewModel(this);
        binding.setSignUpViewModel(viewModel);
        binding.setFormValidator(this);
        if (getIntent() != null && getIntent().getBooleanExtra("fromSocial", false)) {
            binding.etAddFirstName.setText(getIntent().getStringExtra("name"));
            socialId = getIntent().getStringExtra("socialId");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the view model's in-flight sign-up and drops its context reference once the
        // activity is gone.
        viewModel.clear();
    }

    @Override
    public void onAction() {
        int[] fieldLengths = new int[]{3, 3, 6, 0, 0, 0, 1};
        // The prefix is the localized "please enter" text plus a space; the view model puts it in
        // front of the name of each missing date or age in its toasts.
        String errorPrefix = getResources().getString(R.string.please_enter) + " ";
        formFields = new TextInputEditText[]{
                binding.etAddFirstName, binding.etAddLastName, binding.etAddPass,
                binding.etAddPhone, binding.etAddIdNumber, binding.etAddEmail};
        // The request is sent only when the whole form passes, which includes the email, the terms
        // checkbox, the age and both expiry dates checked in the view model.
        if (viewModel.validateForm(formFields, fieldLengths, errorPrefix, binding.etAddEmail)) {
            viewModel.signUp(buildSignUpRequest());
        }
    }

    private RegistrationRequest buildSignUpRequest() {
        RegistrationRequest request = new RegistrationRequest();
        request.firstName = binding.etAddFirstName.getText().toString();
        request.lastName = binding.etAddLastName.getText().toString();
        request.password = binding.etAddPass.getText().toString();
        request.phone = binding.etAddPhone.getText().toString();
        request.identifierNumber = binding.etAddIdNumber.getText().toString();
        request.email = binding.etAddEmail.getText().toString();
        if (!socialId.isEmpty()) {
            request.socialId = socialId;
        }
        return request;
    }
}
