/*
 * Binds the coupon form. The CouponViewModel's observable message, input visibility and footer
 * visibility drive labelText, inputField and footerLayout, and a click on submitButton calls the
 * CouponHandler's submit. Each observable field is registered in its own local slot during
 * binding. A change to one field therefore sets only its own bit, and the next pass rewrites only
 * the matching view. executeBindings takes and clears the bits under a lock, re-reads what they
 * call for, then writes the views.
 */
package app.weltelio.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.weltelio.R;
import app.weltelio.listeners.ClickListener;
import app.weltelio.customLayouts.CustomButton;
import app.weltelio.views.coupon.CouponHandler;
import app.weltelio.views.coupon.CouponViewModel;

public class CouponBinding extends CouponBaseBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 to 7 are found by id. They fill errorText, avatarImage and contentLayout, which this
     * binding never writes.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.linearLayout2, 7);
        sViewsWithIds.put(R.id.font, 6);
        sViewsWithIds.put(R.id.image, 5);
    }
    // variables
    private long mDirtyFlags = -1;
    private final ConstraintLayout mboundView0;
    /**
     * Flag bits: 0x1 message, 0x2 input visibility, 0x4 footer visibility, 0x8 form model, 0x10
     * action model, 0x20 full invalidate. This single listener, created in the constructor with id
     * 1, routes submitButton clicks to onItemClicked through the ClickCallback this class
     * implements.
     */
    private final android.view.View.OnClickListener mCallback50;

    public CouponBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 is the root, 1 the input field, 2 the footer, 3 the label, 4 the submit
        // button, and 5 to 7 come from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CouponBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local field slots, one per observable field of the form model.
        super(bindingComponent, root, 3
            , (CustomButton) bindings[4]
            , (AppCompatEditText) bindings[1]
            , (AppCompatTextView) bindings[6]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[2]
            , (AppCompatTextView) bindings[3]
            );
        this.submitButton.setTag(null);
        this.inputField.setTag(null);
        this.footerLayout.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback50 = new app.weltelio.listeners.ClickListener(this, 1);
        // rebind dirty flags
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 is part of all three view masks and is the only bit that attaches the submit
            // listener, so it forces every view to be written.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only 32 (form model) and 28 (action model) are accepted. Any other id returns false.
        if (32 == variableId) {
            setFormModel((CouponViewModel) variable);
        } else if (28 == variableId) {
            setActionModel((CouponHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFormModel(CouponViewModel FormModel) {
        // The model itself is not registered; only its observable fields are, inside
        // executeBindings. Replacing the model therefore works through the 0x8 bit alone.
        this.formModel = FormModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setActionModel(CouponHandler ActionModel) {
        // Sets 0x10, which no view mask contains, so a new handler causes a pass that writes
        // nothing. onItemClicked reads the handler fresh at click time instead.
        this.actionModel = ActionModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the message, 1 the input visibility and 2 the footer visibility, matching the
        // updateRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeFormText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeInputVisibility((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeFooterVisibility((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFormText(android.databinding.ObservableField<java.lang.String> FormText, int fieldId) {
        // Only field id 0 marks a change. Any other field id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInputVisibility(android.databinding.ObservableInt InputVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooterVisibility(android.databinding.ObservableInt FooterVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String formModelFormText = null;
        android.databinding.ObservableField<java.lang.String> formModelFormText1 = null;
        app.weltelio.views.coupon.CouponViewModel formModel = this.formModel;
        int formModelInputVisibilityGet = 0;
        android.databinding.ObservableInt formModelInputVisibility = null;
        app.weltelio.views.coupon.CouponHandler actionModel = this.actionModel;
        android.databinding.ObservableInt formModelFooterVisibility = null;
        int formModelFooterVisibilityGet = 0;

        // 0x2f covers every bit except 0x10, so a pass caused only by the action model skips all
        // reads.
        if ((dirtyFlags & 0x2fL) != 0) {


            // 0x29 combines the invalidate, form model and message bits. Example: a message change
            // sets only 0x1, so this block runs, the 0x2a and 0x2c blocks do not, and only
            // labelText is rewritten.
            if ((dirtyFlags & 0x29L) != 0) {

                    if (formModel != null) {
                        // read formModel.message
                        formModelFormText1 = formModel.message;
                    }
                    // Called even with a null field, so a previously registered message field
                    // stops reporting when the form model is replaced or cleared.
                    updateRegistration(0, formModelFormText1);

                    if (formModelFormText1 != null) {
                        // read formModel.message.get()
                        formModelFormText = formModelFormText1.get();
                    }
            }
            if ((dirtyFlags & 0x2aL) != 0) {

                    if (formModel != null) {
                        // read formModel.inputVisibility
                        formModelInputVisibility = formModel.inputVisibility;
                    }
                    updateRegistration(1, formModelInputVisibility);

                    // With no model or a null field, the visibility stays 0, which is
                    // View.VISIBLE, so the input is shown.
                    if (formModelInputVisibility != null) {
                        // read formModel.inputVisibility.get()
                        formModelInputVisibilityGet = formModelInputVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x2cL) != 0) {

                    if (formModel != null) {
                        // read formModel.footerVisibility
                        formModelFooterVisibility = formModel.footerVisibility;
                    }
                    updateRegistration(2, formModelFooterVisibility);

                    if (formModelFooterVisibility != null) {
                        // read formModel.footerVisibility.get()
                        formModelFooterVisibilityGet = formModelFooterVisibility.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {

            // Attached only on a full invalidate, since the listener object never changes.
            this.submitButton.setOnClickListener(mCallback50);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            this.inputField.setVisibility(formModelInputVisibilityGet);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            this.footerLayout.setVisibility(formModelFooterVisibilityGet);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, formModelFormText);
        }
    }
    // callback impls
    @Override
    public final void onItemClicked(int position, android.view.View view) {
        // actionModel != null
        boolean actionModelJavaLangObjectNull = false;
        // actionModel
        app.weltelio.views.coupon.CouponHandler actionModel = this.actionModel;


        // A null handler turns the click into a no-op rather than an error.
        actionModelJavaLangObjectNull = (actionModel) != (null);
        if (actionModelJavaLangObjectNull) {

            actionModel.submit();
        }
    }
}
