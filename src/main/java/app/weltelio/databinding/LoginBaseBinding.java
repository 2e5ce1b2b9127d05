/*
 * Abstract binding for the login layout. A subclass constructor hands the base constructor each
 * located view, and the base keeps it in a public final field. The binding component, root and
 * observed-field count go on to ViewDataBinding. The presenter and the view arrive through the two
 * abstract setters, which store them in the protected fields. Whether a change gets bound is left
 * to the subclass, as LoginBinding shows.
 */
package app.weltelio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.weltelio.customLayouts.CustomButton;
import app.weltelio.views.login.LoginPresenter;
import app.weltelio.views.login.LoginView;

import com.twitter.sdk.android.core.identity.TwitterLoginButton;

/**
 * Base type for the login layout; exposes its views and holds the presenter and the view.
 */
public abstract class LoginBaseBinding extends ViewDataBinding {
    /**
     * Each view field is final and set once from the matching constructor argument, so a layout
     * change means changing both this field list and the argument order.
     */
    public final TextInputEditText emailInput;
    public final AppCompatTextView fontText;
    public final ImageView logoImage;
    public final ImageView skipLoginImage;
    public final ImageView googleLoginImage;
    public final ImageView twitterLoginImage;
    public final ImageView menuImage;
    public final LinearLayout actionBarLayout;
    public final LinearLayout socialLayout;
    public final CustomButton loginButton;
    public final TextInputEditText passwordInput;
    public final TextInputLayout emailLayout;
    public final TextInputLayout passwordLayout;
    public final AppCompatTextView signUpText;
    public final AppCompatTextView titleText;
    public final TwitterLoginButton twitterLoginButton;
    protected LoginPresenter loginState;
    /**
     * LoginBinding reads this at click time, so a handler set after the views are bound still
     * receives clicks.
     */
    protected LoginView loginHandler;

    protected LoginBaseBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , TextInputEditText emailInput
        , AppCompatTextView fontText
        , ImageView logoImage
        , ImageView skipLoginImage
        , ImageView googleLoginImage
        , ImageView twitterLoginImage
        , ImageView menuImage
        , LinearLayout actionBarLayout
        , LinearLayout socialLayout
        , CustomButton loginButton
        , TextInputEditText passwordInput
        , TextInputLayout emailLayout
        , TextInputLayout passwordLayout
        , AppCompatTextView signUpText
        , AppCompatTextView titleText
        , TwitterLoginButton twitterLoginButton
    ) {
        // localFieldCount is the number of observable fields the subclass watches; LoginBinding
        // passes 0.
        super(bindingComponent, root_, localFieldCount);
        this.emailInput = emailInput;
        this.fontText = fontText;
        this.logoImage = logoImage;
        this.skipLoginImage = skipLoginImage;
        this.googleLoginImage = googleLoginImage;
        this.twitterLoginImage = twitterLoginImage;
        this.menuImage = menuImage;
        this.actionBarLayout = actionBarLayout;
        this.socialLayout = socialLayout;
        this.loginButton = loginButton;
        this.passwordInput = passwordInput;
        this.emailLayout = emailLayout;
        this.passwordLayout = passwordLayout;
        this.signUpText = signUpText;
        this.titleText = titleText;
        this.twitterLoginButton = twitterLoginButton;
    }
    /**
     * Subclasses decide whether setting a value marks the binding dirty: LoginBinding's
     * setLoginState only stores it, while its setLoginHandler also requests a rebind.
     */
    public abstract void setLoginState(LoginPresenter loginState);
    public abstract void setLoginHandler(LoginView loginHandler);
}
