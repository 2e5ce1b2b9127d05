/*
 * Abstract binding for a popup layout. A subclass constructor hands in the root LinearLayout and
 * the popupName text view once, and the subclass's setViewModel decides how the CarDialogHandler
 * is stored in mViewModel.
 */
package app.weltelio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import app.weltelio.views.car.CarDialogHandler;

public abstract class AbstractPopupBinding extends ViewDataBinding {


    protected AbstractPopupBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , LinearLayout rootLayout
        , AppCompatTextView popupName
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.rootLayout = rootLayout;
        this.popupName = popupName;
    }

    public abstract void setViewModel(CarDialogHandler viewModel);

    protected CarDialogHandler mViewModel;
    public final LinearLayout rootLayout;
    public final AppCompatTextView popupName;

}
