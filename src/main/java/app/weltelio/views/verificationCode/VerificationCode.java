/*
 * Screen for the verification step. It binds VerificationCodeViewModel to its layout and registers
 * itself as the handler whose onResendClicked asks the view model to resend the code. On destroy
 * it clears the view model, which cancels a pending resend.
 */
package app.weltelio.views.verificationCode;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import app.weltelio.R;
import app.weltelio.databinding.AbstractVerificationCodeBinding;
import app.weltelio.utils.AppUtils;

public class VerificationCode extends AppCompatActivity implements VerificationCodeView {

    VerificationCodeViewModel viewModel;
    AbstractVerificationCodeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate and before setupBinding inflates the layout.
        AppUtils.setLanguage(AppUtils.getLanguage(this), this);
        super.onCreate(savedInstanceState);
        setupBinding();
    }

    private void setupBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_verification_code);
        viewModel = new VerificationCodeViewModel(this);
        binding.setVerificationViewModel(viewModel);
        binding.setVerificationHandler(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewModel.clear();
    }

    @Override
    public void onResendClicked() {
        viewModel.resendCode();

    }
}
