/*
 * Abstract holder for a car detail layout. It keeps thirteen child views supplied by a subclass
 * constructor in a fixed parameter order, plus the current CarViewModel, and leaves setViewModel
 * to the subclass. No binding logic lives here. The views are final and public, so callers reach
 * them directly.
 */
package app.weltelio.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.weltelio.customLayouts.CustomButton;
import app.weltelio.views.car.CarViewModel;

import com.daimajia.slider.library.SliderLayout;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

public abstract class CarBaseBinding extends ViewDataBinding {
    public final CustomButton submitButton;
    public final ImageView officeImage;
    public final ImageView likeImage;
    public final LinearLayout bannerLayout;
    public final LinearLayout tagsLayout;
    public final SimpleRatingBar ratingBar;
    public final RelativeLayout cardLayout;
    public final SliderLayout imageSlider;
    public final LinearLayout detailsLayout;
    public final AppCompatTextView availabilityText;
    public final AppCompatTextView descriptionText;
    public final AppCompatTextView priceText;
    public final AppCompatTextView nameText;
    /**
     * Model last passed to setViewModel. Subclasses read it during binding.
     */
    protected CarViewModel viewModel;

    /**
     * View arguments are matched by position. Several parameters share a type: four
     * AppCompatTextView, three LinearLayout and two ImageView. Passing those in another order
     * still compiles but stores each view in the wrong field.
     */
    protected CarBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , CustomButton submitButton
        , ImageView officeImage
        , ImageView likeImage
        , LinearLayout bannerLayout
        , LinearLayout tagsLayout
        , SimpleRatingBar ratingBar
        , RelativeLayout cardLayout
        , SliderLayout imageSlider
        , LinearLayout detailsLayout
        , AppCompatTextView availabilityText
        , AppCompatTextView descriptionText
        , AppCompatTextView priceText
        , AppCompatTextView nameText
    ) {
        super( bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.officeImage = officeImage;
        this.likeImage = likeImage;
        this.bannerLayout = bannerLayout;
        this.tagsLayout = tagsLayout;
        this.ratingBar = ratingBar;
        this.cardLayout = cardLayout;
        this.imageSlider = imageSlider;
        this.detailsLayout = detailsLayout;
        this.availabilityText = availabilityText;
        this.descriptionText = descriptionText;
        this.priceText = priceText;
        this.nameText = nameText;
    }
    public abstract void setViewModel(CarViewModel ViewModel);
}
