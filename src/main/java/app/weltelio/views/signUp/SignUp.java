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
    String socialId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.setLanguage(AppUtils.getLanguage(this), this);
        super.onCreate(savedInstanceState);
        setupBinding();

    }

    private void setupBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_sign_up);
        viewModel = new SignUpViewModel(this);
        binding.setFormValidator(viewModel);
        binding.setSignUpHandler(this);
        if (getIntent() != null && getIntent().getBooleanExtra("fromSocial", false)) {
            binding.surnameInput.setText(getIntent().getStringExtra("name"));
            socialId = getIntent().getStringExtra("socialId");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModel.clear();
    }

    @Override
    public void onAction() {
        int[] fieldLengths = new int[]{3, 3, 6, 0, 0, 0, 1};
        String errorPrefix = getResources().getString(R.string.please_enter) + " ";
        formFields = new TextInputEditText[]{
                binding.surnameInput, binding.addressInput, binding.passwordInput,
                binding.confirmPasswordInput, binding.phoneInput, binding.nameInput};
        if (viewModel.validateForm(formFields, fieldLengths, errorPrefix, binding.nameInput)) {
            viewModel.signUp2(buildSignUpRequest());
        }
    }

    private RegistrationRequest buildSignUpRequest() {
        RegistrationRequest request = new RegistrationRequest();
        request.firstName = binding.surnameInput.getText().toString();
        request.lastName = binding.addressInput.getText().toString();
        request.password = binding.passwordInput.getText().toString();
        request.confirmPassword = binding.confirmPasswordInput.getText().toString();
        request.identifierNumber = binding.phoneInput.getText().toString();
        request.email = binding.nameInput.getText().toString();
        if (!socialId.isEmpty()) {
            request.socialId = socialId;
        }
        return request;
    }
}
