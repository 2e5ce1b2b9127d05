/*
 * Abstract holder for a favourites row. It keeps eight child views from a subclass and the current
 * FavouriteItemViewModel, exposes the model through getItem, and leaves setItem to the subclass.
 */
package app.weltelio.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.weltelio.views.favourite.FavouriteItemViewModel;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.joooonho.SelectableRoundedImageView;

public abstract class FavouriteItemBaseBinding extends ViewDataBinding {
    /**
     * Model last passed to setItem. It stays null until setItem runs.
     */
    protected FavouriteItemViewModel item;
    public final RelativeLayout itemLayout;
    public final SelectableRoundedImageView logoImage;
    public final ImageView deleteImage;
    public final SimpleRatingBar ratingBar;
    public final LinearLayout companiesLayout;
    public final AppCompatTextView nameText;
    public final AppCompatTextView priceText;
    public final AppCompatTextView addressText;

    /**
     * View arguments are matched by position. The three AppCompatTextView parameters share a type,
     * so a swapped order compiles but shows one text in another's view.
     */
    protected FavouriteItemBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , RelativeLayout itemLayout
        , SelectableRoundedImageView logoImage
        , ImageView deleteImage
        , SimpleRatingBar ratingBar
        , LinearLayout companiesLayout
        , AppCompatTextView nameText
        , AppCompatTextView priceText
        , AppCompatTextView addressText
    ) {
        super( bindingComponent, root, localFieldCount);
        this.itemLayout = itemLayout;
        this.logoImage = logoImage;
        this.deleteImage = deleteImage;
        this.ratingBar = ratingBar;
        this.companiesLayout = companiesLayout;
        this.nameText = nameText;
        this.priceText = priceText;
        this.addressText = addressText;
    }
    public abstract void setItem(FavouriteItemViewModel Item);
    /**
     * Returns the stored model as is, or null before any setItem call. It is the same reference
     * the subclass binds from.
     */
    public FavouriteItemViewModel getItem() {
        return item;
    }
}
