/*
 * Keeps the rating popup's root layout, rating bar and action text as public final references,
 * along with an ActionListener and a PopupHandler whose setters a subclass implements; this class
 * only holds them.
 */
package app.weltelio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import app.weltelio.utils.ActionListener;
import app.weltelio.views.car.PopupHandler;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;

public abstract class RatingBaseBinding extends ViewDataBinding {
    public final LinearLayout root;
    public final SimpleRatingBar ratingBar;
    protected ActionListener mListener;
    protected PopupHandler mItem;
    public final AppCompatTextView actionView;

    protected RatingBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout root
        , SimpleRatingBar ratingBar
        , AppCompatTextView actionView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.ratingBar = ratingBar;
        this.actionView = actionView;
    }
    public abstract void setListener(ActionListener listener);
    /**
     * Each subclass decides whether storing the item also schedules a rebind.
     */
    public abstract void setItem(PopupHandler item);
}
