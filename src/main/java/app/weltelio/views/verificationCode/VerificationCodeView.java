/*
 * Resend handler implemented by VerificationCode, which forwards the call to its view model.
 */
package app.weltelio.views.verificationCode;

public interface VerificationCodeView {
    void onResendClicked();
}
