/*
 * Binds the verification-code screen: it locates eight views, makes resendText clickable and
 * forwards those clicks to a VerificationCodeView handler through onItemClicked. No observables
 * are registered, so the only dirty bits come from invalidateAll (bit 4) and
 * setVerificationHandler (bit 2). executeBindings acts only on bit 4, attaching the click
 * listener. The handler is read at click time rather than bound into a view, so swapping it needs
 * no rebind.
 */
package app.weltelio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.weltelio.R;
import app.weltelio.listeners.ClickListener;
import app.weltelio.customLayouts.CustomButton;
import app.weltelio.views.verificationCode.VerificationCodeView;
import app.weltelio.views.verificationCode.VerificationCodeViewModel;

import com.chaos.view.PinView;

public class VerificationCodeBinding extends AbstractVerificationCodeBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 2 to 7. The root ConstraintLayout at 0 and resendText at 1 come from
     * binding tags, and they are the only tags cleared below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRootLayout;
    private final View.OnClickListener mResendClickListener;

    static {
        sViewsWithIds.put(R.id.ll_actionbar, 2);
        sViewsWithIds.put(R.id.image_main_menu, 3);
        sViewsWithIds.put(R.id.tv_main_fragment_name, 4);
        sViewsWithIds.put(R.id.font, 5);
        sViewsWithIds.put(R.id.pinView, 6);
        sViewsWithIds.put(R.id.btn_verification, 7);
    }

    public VerificationCodeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds)
        );
    }

    private VerificationCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observable slots, which is why onFieldChange below always returns false.
        super(bindingComponent, root, 0
                , (CustomButton) bindings[7]
                , (AppCompatTextView) bindings[5]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[2]
                , (PinView) bindings[6]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[1]
        );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.resendText.setTag(null);
        setRootTag(root);
        // The listener is built before invalidateAll so the first pass can attach it;
        // ClickListener receives this binding as its callback, with source id 1.
        this.mResendClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 25, the handler, is accepted; the view model has no id here and can be set only
        // by calling setVerificationViewModel directly.
        if (25 == variableId) {
            setVerificationHandler((VerificationCodeView) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model only: it sets no dirty bit and requests no rebind, and executeBindings
     * never reads it.
     */
    @Override
    public void setVerificationViewModel(VerificationCodeViewModel verificationViewModel) {
        this.mVerificationViewModel = verificationViewModel;
    }
    @Override
    public void setVerificationHandler(VerificationCodeView verificationHandler) {
        this.mVerificationHandler = verificationHandler;
        // Bit 2 makes hasPendingBindings report true until the next pass clears it, but no view
        // depends on that bit.
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.weltelio.views.verificationCode.VerificationCodeView verificationHandler = mVerificationHandler;

        // Bit 4 is set only by invalidateAll, so the listener is attached on the first pass and
        // after each invalidateAll. A handler change (bit 2) on its own leaves the views
        // untouched.
        if ((dirtyFlags & 4L) != 0) {
            this.resendText.setOnClickListener(this.mResendClickListener);
        }
    }
    @Override
    public final void onItemClicked(int sourceId,android.view.View view){
        app.weltelio.views.verificationCode.VerificationCodeView verificationHandler = mVerificationHandler;
        boolean verificationHandlerJavaLangObjectNull = false;


        verificationHandlerJavaLangObjectNull = (verificationHandler) != (null);
        if (verificationHandlerJavaLangObjectNull) {


            // Clicks on the resend text call onResendClicked. They do nothing while no handler is
            // set.
            verificationHandler.onResendClicked();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
