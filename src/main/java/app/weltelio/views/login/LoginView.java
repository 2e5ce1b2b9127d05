/*
 * Actions Login implements and passes to its layout binding as handler.
 */
package app.weltelio.views.login;

public interface LoginView {
    void onLoginClicked();
    void onSignUpClicked() ;
    void onSkipLogin();
    void onGoogleLoginClicked();
}
