/*
 * Binds the login layout. The public constructor locates 17 views into an array through
 * sViewsWithIds and passes them to LoginBaseBinding. It then creates one ClickListener per
 * tappable view and marks everything dirty. executeBindings, run by ViewDataBinding after a rebind
 * request, attaches the four listeners when the rebind-everything bit is set. The number given
 * each ClickListener picks a case in onItemClicked, which looks loginHandler up at that moment and
 * does nothing while it is null.
 */
package app.weltelio.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import app.weltelio.R;
import app.weltelio.listeners.ClickListener;
import app.weltelio.views.login.LoginPresenter;
import app.weltelio.views.login.LoginView;

public class LoginBinding extends LoginBaseBinding implements ClickListener.ClickCallback{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps a view id to its slot in the bindings array. Slots 0 to 4 (the root, the google and
        // skip images, the login button and the sign-up text) are not listed here; they are the
        // views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_actionbar, 5);
        sViewsWithIds.put(R.id.image_main_menu, 6);
        sViewsWithIds.put(R.id.tv_main_fragment_name, 7);
        sViewsWithIds.put(R.id.image, 8);
        sViewsWithIds.put(R.id.ti_email, 9);
        sViewsWithIds.put(R.id.email, 10);
        sViewsWithIds.put(R.id.ti_password, 11);
        sViewsWithIds.put(R.id.password, 12);
        sViewsWithIds.put(R.id.font, 13);
        sViewsWithIds.put(R.id.ll_social, 14);
        sViewsWithIds.put(R.id.image_login_twitter, 15);
        sViewsWithIds.put(R.id.twitter_login_button, 16);
    }

    // views
    private final RelativeLayout rootLayout;
    // 0x2: loginHandler changed, 0x4: rebind everything
    private long dirtyFlags = -1;

    private final View.OnClickListener loginClickListener;
    private final View.OnClickListener signUpClickListener;
    private final View.OnClickListener googleLoginClickListener;
    private final View.OnClickListener skipLoginClickListener;

    public LoginBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 17 is the array size, one slot for each index 0 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private LoginBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must follow the base constructor's parameters. For example, bindings[10],
        // the view with id email, becomes emailInput, and bindings[9], ti_email, becomes
        // emailLayout.
        super(bindingComponent, root, 0
                , (android.support.design.widget.TextInputEditText) bindings[10]
                , (android.support.v7.widget.AppCompatTextView) bindings[13]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[14]
                , (app.weltelio.customLayouts.CustomButton) bindings[3]
                , (android.support.design.widget.TextInputEditText) bindings[12]
                , (android.support.design.widget.TextInputLayout) bindings[9]
                , (android.support.design.widget.TextInputLayout) bindings[11]
                , (android.support.v7.widget.AppCompatTextView) bindings[4]
                , (android.support.v7.widget.AppCompatTextView) bindings[7]
                , (com.twitter.sdk.android.core.identity.TwitterLoginButton) bindings[16]
        );
        this.skipLoginImage.setTag(null);
        this.googleLoginImage.setTag(null);
        this.loginButton.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.signUpText.setTag(null);
        // Ties this binding to the root so DataBindingUtil.getBinding(root) can return it.
        setRootTag(root);
        this.loginClickListener = new ClickListener(this, 3);
        this.signUpClickListener = new ClickListener(this, 4);
        this.googleLoginClickListener = new ClickListener(this, 1);
        this.skipLoginClickListener = new ClickListener(this, 2);
        // Replaces the initial -1 (all bits set) with 0x4, so the first executeBindings attaches
        // the listeners.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 already covers what 0x2 would request, so dropping
                // a pending 0x2 loses nothing.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 19 is accepted and routed to setLoginHandler; any other id returns false,
        // telling the caller the variable is not part of this layout.
        if (19 == variableId) {
            setLoginHandler((LoginView) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLoginState(LoginPresenter loginState) {
        // Stored without touching dirtyFlags or requesting a rebind.
        this.loginState = loginState;
    }

    @Override
    public void setLoginHandler(LoginView loginHandler) {
        this.loginHandler = loginHandler;
        synchronized(this) {
            // Every read and write of dirtyFlags holds this object's lock, so a flag set here is
            // either seen by the executeBindings snapshot or kept for the next one.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a setter called while binding
            // runs marks the binding dirty again instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final LoginView loginHandler = this.loginHandler;

        // Only the 0x4 bit acts. With just 0x2 set, the pass clears the flags and changes no view,
        // since the listeners read loginHandler on each click.
        if ((dirtyFlags & 0x4L) != 0) {

            this.skipLoginImage.setOnClickListener(skipLoginClickListener);
            this.googleLoginImage.setOnClickListener(googleLoginClickListener);
            this.loginButton.setOnClickListener(loginClickListener);
            this.signUpText.setOnClickListener(signUpClickListener);
        }
    }


    @Override
    public final void onItemClicked(int id, View view) {
        LoginView loginHandler = this.loginHandler;
        boolean handlerJavaLangObjectNull = false;

        switch (id) {
            case 2: {
                // Each case checks for null on its own, so a tap before setLoginHandler, or after
                // it was set to null, is ignored.
                handlerJavaLangObjectNull = (loginHandler) != (null);
                if (handlerJavaLangObjectNull) {

                    loginHandler.onSkipLogin();

                }
                break;
            }
            case 3: {
                handlerJavaLangObjectNull = (loginHandler) != (null);
                if (handlerJavaLangObjectNull) {

                    loginHandler.onLoginClicked();

                }
                break;
            }
            case 4: {
                handlerJavaLangObjectNull = (loginHandler) != (null);
                if (handlerJavaLangObjectNull) {

                    loginHandler.onSignUpClicked();

                }
                break;
            }
            case 1: {
                handlerJavaLangObjectNull = (loginHandler) != (null);
                if (handlerJavaLangObjectNull) {

                    loginHandler.onGoogleLoginClicked();

                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (localFieldCount 0), so no change is ever reported.
        switch (localFieldId) {
        }
        return false;
    }

}
