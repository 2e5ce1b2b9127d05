/*
 * Abstract binding for the verification-code screen. A subclass passes in seven views it has
 * already located, and each is kept in a final public field so callers can reach the pin entry,
 * the buttons and the texts directly. The two abstract setters decide how the model and handler
 * reach mVerificationViewModel and mVerificationHandler, which this type only declares.
 */
package app.weltelio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.weltelio.customLayouts.CustomButton;
import app.weltelio.views.verificationCode.VerificationCodeView;
import app.weltelio.views.verificationCode.VerificationCodeViewModel;

import com.chaos.view.PinView;

public abstract class AbstractVerificationCodeBinding extends ViewDataBinding {


    /**
     * localFieldCount goes to ViewDataBinding as the number of observable slots. The views must
     * come in this parameter order, because each one is assigned to the field of the same role.
     */
    protected AbstractVerificationCodeBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , CustomButton verifyButton
        , AppCompatTextView fontText
        , ImageView menuImage
        , LinearLayout actionBarLayout
        , PinView pinView
        , AppCompatTextView titleText
        , AppCompatTextView resendText
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.verifyButton = verifyButton;
        this.fontText = fontText;
        this.menuImage = menuImage;
        this.actionBarLayout = actionBarLayout;
        this.pinView = pinView;
        this.titleText = titleText;
        this.resendText = resendText;
    }

    public abstract void setVerificationViewModel(VerificationCodeViewModel verificationViewModel);
    public abstract void setVerificationHandler(VerificationCodeView verificationHandler);

    public final CustomButton verifyButton;
    public final AppCompatTextView fontText;
    public final ImageView menuImage;
    public final LinearLayout actionBarLayout;
    public final PinView pinView;
    public final AppCompatTextView titleText;
    public final AppCompatTextView resendText;

    protected VerificationCodeViewModel mVerificationViewModel;
    protected VerificationCodeView mVerificationHandler;
}
