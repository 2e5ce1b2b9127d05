/*
 * Abstract holder for the coupon form. It keeps seven child views from a subclass plus two models:
 * a CouponViewModel that the subclass reads for display state, and a CouponHandler that receives
 * the submit action. Both setters are left abstract.
 */
package app.weltelio.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.weltelio.customLayouts.CustomButton;
import app.weltelio.views.coupon.CouponHandler;
import app.weltelio.views.coupon.CouponViewModel;

public abstract class CouponBaseBinding extends ViewDataBinding {
    public final CustomButton submitButton;
    public final AppCompatEditText inputField;
    public final AppCompatTextView errorText;
    public final ImageView avatarImage;
    public final LinearLayout contentLayout;
    public final LinearLayout footerLayout;
    public final AppCompatTextView labelText;
    /**
     * Supplies the observable label text and the visibility of the input field and footer.
     */
    protected CouponViewModel formModel;
    /**
     * Target of the submit action. When it is null, the subclass turns a click into a no-op.
     */
    protected CouponHandler actionModel;

    /**
     * Arguments are matched by position. The two AppCompatTextView and two LinearLayout parameters
     * share types, so swapping them compiles but binds the wrong views.
     */
    protected CouponBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , CustomButton submitButton
        , AppCompatEditText inputField
        , AppCompatTextView errorText
        , ImageView avatarImage
        , LinearLayout contentLayout
        , LinearLayout footerLayout
        , AppCompatTextView labelText
    ) {
        super( bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.inputField = inputField;
        this.errorText = errorText;
        this.avatarImage = avatarImage;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.labelText = labelText;
    }
    public abstract void setFormModel(CouponViewModel FormModel);
    public abstract void setActionModel(CouponHandler ActionModel);
}
