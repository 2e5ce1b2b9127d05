/*
 * Wires the contact form's submit button to an ActionListener. The button gets one fixed click
 * callback on the first pass, and each click looks up the current form helper and calls its
 * onAction. No object is observed, so the dirtyFlags mask drives only that one-time listener
 * setup, and the form view model is stored without any rebind.
 */
package app.weltelio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.util.SparseIntArray;
import android.view.View;

import app.weltelio.R;
import app.weltelio.customLayouts.CustomButton;
import app.weltelio.listeners.ClickListener;
import app.weltelio.utils.ActionListener;
import app.weltelio.views.contact.ContactUsViewModel;

public class ContactUsBinding extends ContactUsBaseBinding implements ClickListener.ClickCallback {
    
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        // The three text fields have ids but no expressions, so these entries place them in slots
        // 2 to 4; slot 0 is the root and slot 1 the tagged submit button.
        VIEWS_WITH_IDS.put(R.id.et_contactus_name, 2);
        VIEWS_WITH_IDS.put(R.id.et_contactus_email, 3);
        VIEWS_WITH_IDS.put(R.id.et_contactus_message, 4);
    }
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener callback;
    // bit 0: form helper, bit 2: initial binding
    private long dirtyFlags = -1;
    public ContactUsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }

    private ContactUsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing here is observed with updateRegistration, so onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
                , (CustomButton) bindings[1]
                , (AppCompatEditText) bindings[3]
                , (AppCompatEditText) bindings[4]
                , (AppCompatEditText) bindings[2]
        );
        this.submitButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The callback is built once, with this binding as its ClickCallback and id 1, and stays
        // the same object for the binding's whole life.
        this.callback = new ClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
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
        if (3 == variableId) {
            setFormHelper((ActionListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0 is not tested by executeBindings, so a new helper updates no view; clicks read the
     * field directly and so use the new helper at once.
     */
    @Override
    public void setFormHelper(ActionListener formHelper) {
        this.formHelper = formHelper;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Only stores the view model: no dirty bit, notification or rebind follows.
     */
    @Override
    public void setFormViewModel(ContactUsViewModel formViewModel) {
        this.formViewModel = formViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.weltelio.utils.ActionListener formHelper = this.formHelper;
        // Bit 2 is set only by invalidateAll, so the listener is attached on the first pass and
        // again after any later invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            this.submitButton.setOnClickListener(this.callback);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClicked(int arg0, android.view.View callbackArg_0) {
        // formHelper
        app.weltelio.utils.ActionListener formHelper = this.formHelper;
        // formHelper != null
        boolean formHelperJavaLangObjectNull = (formHelper) != (null);
        // With no helper set, the click is ignored.
        if (formHelperJavaLangObjectNull) {
            formHelper.onAction();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
