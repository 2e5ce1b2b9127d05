package app.weltelio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import app.weltelio.views.terms.TermsViewModel;

/**
 * Base type for the title layout. It exposes titleView and holds the TermsViewModel set through
 * setViewModel.
 */
public abstract class AbstractTitleBinding extends ViewDataBinding {


    protected AbstractTitleBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount, AppCompatTextView titleView) {
        super(bindingComponent, root_, localFieldCount);
        this.titleView = titleView;
    }

    public abstract void setViewModel(TermsViewModel viewModel);

    protected TermsViewModel mViewModel;
    public final AppCompatTextView titleView;

}
