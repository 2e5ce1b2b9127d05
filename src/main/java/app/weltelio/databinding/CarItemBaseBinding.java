/*
 * Holds the views of a car result row as public final references, plus the row's CarItemViewModel,
 * and leaves to a subclass how the item reaches those views. A subclass passes in the views
 * already cast from its mapped layout. Its setItem override stores the item in mItem so that
 * getItem can return it.
 */
package app.weltelio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.weltelio.views.results.CarItemViewModel;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.joooonho.SelectableRoundedImageView;

public abstract class CarItemBaseBinding extends ViewDataBinding {
    public final SelectableRoundedImageView carImage;
    public final ImageView companyLogo;
    public final LinearLayout offerLayout;
    public final SimpleRatingBar ratingBar;
    /**
     * Written only by a subclass's setItem; getItem returns whatever was stored last, which is
     * null before any item is set.
     */
    protected CarItemViewModel mItem;
    public final LinearLayout companiesLayout;
    public final RelativeLayout itemLayout;
    public final AppCompatTextView nameText;
    public final AppCompatTextView priceText;
    public final AppCompatTextView detailText;

    /**
     * The local field count goes to ViewDataBinding and sizes the slots a subclass can observe
     * with updateRegistration.
     */
    protected CarItemBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , SelectableRoundedImageView carImage
        , ImageView companyLogo
        , LinearLayout offerLayout
        , SimpleRatingBar ratingBar
        , LinearLayout companiesLayout
        , RelativeLayout itemLayout
        , AppCompatTextView nameText
        , AppCompatTextView priceText
        , AppCompatTextView detailText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.carImage = carImage;
        this.companyLogo = companyLogo;
        this.offerLayout = offerLayout;
        this.ratingBar = ratingBar;
        this.companiesLayout = companiesLayout;
        this.itemLayout = itemLayout;
        this.nameText = nameText;
        this.priceText = priceText;
        this.detailText = detailText;
    }
    public abstract void setItem(CarItemViewModel item);
    public CarItemViewModel getItem() {
        return mItem;
    }
}
