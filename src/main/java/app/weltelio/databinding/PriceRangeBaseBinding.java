/*
 * Abstract binding for a price-range picker. It keeps the range bar, its layout, the apply text
 * and the title, minimum-price and maximum-price texts in final public fields, set once by the
 * subclass constructor. It also declares setters for a PriceRangeViewModel and an ActionListener
 * presenter, which are stored in mRangeViewModel and mPresenter.
 */
package app.weltelio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.weltelio.utils.ActionListener;
import app.weltelio.views.results.PriceRangeViewModel;

import com.appyvet.materialrangebar.RangeBar;

public abstract class PriceRangeBaseBinding extends ViewDataBinding {


    /**
     * The arguments must follow this order, because each is assigned to the field of the same
     * role; localFieldCount goes to ViewDataBinding as the number of observable slots.
     */
    protected PriceRangeBaseBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , LinearLayout rootLayout
        , RangeBar rangeBar
        , RelativeLayout rangeLayout
        , AppCompatTextView applyText
        , AppCompatTextView minPriceText
        , AppCompatTextView titleText
        , AppCompatTextView maxPriceText
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.rootLayout = rootLayout;
        this.rangeBar = rangeBar;
        this.rangeLayout = rangeLayout;
        this.applyText = applyText;
        this.minPriceText = minPriceText;
        this.titleText = titleText;
        this.maxPriceText = maxPriceText;
    }

    public abstract void setRangeViewModel(PriceRangeViewModel rangeViewModel);
    public abstract void setPresenter(ActionListener presenter);

    public final LinearLayout rootLayout;
    public final RangeBar rangeBar;
    public final RelativeLayout rangeLayout;
    public final AppCompatTextView applyText;
    public final AppCompatTextView minPriceText;
    public final AppCompatTextView titleText;
    public final AppCompatTextView maxPriceText;

    protected PriceRangeViewModel mRangeViewModel;
    protected ActionListener mPresenter;
}
