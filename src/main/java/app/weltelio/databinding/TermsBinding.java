/*
 * Shows TermsViewModel.getContent() in termsText. setViewModel registers the model in observable
 * slot 0 and sets a dirty bit, and a whole-object change notification from the model sets the same
 * bit. executeBindings re-reads the content when either the model bit or the full-refresh bit is
 * set.
 */
package app.weltelio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;

import app.weltelio.views.terms.TermsViewModel;

/**
 * Shows TermsViewModel content in termsText. Dirty bit 1 is the model and bit 2 is the first bind.
 */
public class TermsBinding extends TermsBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are mapped by id. Both slots, the ConstraintLayout root at 0 and termsText at 1,
     * come from binding tags, which is why the array size is 2.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRootLayout;

    public TermsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds)
        );
    }

    private TermsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (AppCompatTextView) bindings[1]
        );
        this.termsText.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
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
        if (21 == variableId) {
            setViewModel((TermsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(TermsViewModel viewModel) {
        // Passing null drops the listener on the previous model, and the next pass then sets
        // termsText to null.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((TermsViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the binding dirty, so the model must report a content change as a
     * whole-object change for the text to update.
     */
    private boolean onChangeViewModel(TermsViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0 :
                 {
                    synchronized(this) {
                        mDirtyFlags |= 1L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String contentGet = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.weltelio.views.terms.TermsViewModel viewModel = mViewModel;

        // Example: after setViewModel on a fresh binding, mDirtyFlags is 2 | 1 = 3, and 3 & 3 is
        // nonzero, so getContent() is called once and its string is shown. A model notification
        // alone gives 1, which still matches.
        if ((dirtyFlags & 3L) != 0) {

                if (viewModel != null) {
                    contentGet = viewModel.getContent();
                }
        }
        if ((dirtyFlags & 3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.termsText, contentGet);
        }
    }
}
