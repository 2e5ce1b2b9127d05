package app.weltelio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import app.weltelio.views.terms.TermsViewModel;

/**
 * Base type for the terms layout. It exposes termsText and holds the TermsViewModel set through
 * setViewModel.
 */
public abstract class TermsBaseBinding extends ViewDataBinding {


    /**
     * TermsBinding passes 1 for localFieldCount, for the view model observed at local field 0.
     */
    protected TermsBaseBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount, AppCompatTextView termsText) {
        super(bindingComponent, root_, localFieldCount);
        this.termsText = termsText;
    }

    public abstract void setViewModel(TermsViewModel viewModel);

    /**
     * Only the subclass setter writes this. It is null until setViewModel runs, and while null the
     * text binds as null.
     */
    protected TermsViewModel mViewModel;
    public final AppCompatTextView termsText;

}
