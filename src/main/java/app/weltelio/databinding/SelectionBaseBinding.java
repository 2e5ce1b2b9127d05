package app.weltelio.databinding;

import android.view.View;

/**
 * Base binding for the reservation selection layout, exposing its check boxes, option rows and
 * labels.
 */
public abstract class SelectionBaseBinding extends android.databinding.ViewDataBinding {
    public final android.support.v7.widget.AppCompatCheckBox checkBoxOne;
    public final android.support.v7.widget.AppCompatCheckBox checkBoxTwo;
    public final android.support.v7.widget.AppCompatCheckBox checkBoxThree;
    public final android.widget.ImageView iconView;
    public final android.widget.LinearLayout firstOptionLayout;
    public final android.widget.LinearLayout secondOptionLayout;
    public final android.widget.LinearLayout thirdOptionLayout;
    public final android.widget.LinearLayout fourthOptionLayout;
    public final android.widget.LinearLayout fifthOptionLayout;
    public final android.widget.LinearLayout sixthOptionLayout;
    public final android.support.v7.widget.AppCompatTextView titleView;
    public final android.support.v7.widget.AppCompatTextView subtitleView;
    public final android.support.v7.widget.AppCompatTextView valueView;
    // variables
    protected app.weltelio.views.reservation.ReservationViewModel mSelectionPresenter;
    protected app.weltelio.views.reservation.ReservationViewModel.ImageSourceListener mSelectionListener;

    /**
     * Parameters must be passed in this order; each maps by position to the field of the same
     * name.
     */
    protected SelectionBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        , android.support.v7.widget.AppCompatCheckBox checkBoxOne
        , android.support.v7.widget.AppCompatCheckBox checkBoxTwo
        , android.support.v7.widget.AppCompatCheckBox checkBoxThree
        , android.widget.ImageView iconView
        , android.widget.LinearLayout firstOptionLayout
        , android.widget.LinearLayout secondOptionLayout
        , android.widget.LinearLayout thirdOptionLayout
        , android.widget.LinearLayout fourthOptionLayout
        , android.widget.LinearLayout fifthOptionLayout
        , android.widget.LinearLayout sixthOptionLayout
        , android.support.v7.widget.AppCompatTextView titleView
        , android.support.v7.widget.AppCompatTextView subtitleView
        , android.support.v7.widget.AppCompatTextView valueView
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.checkBoxOne = checkBoxOne;
        this.checkBoxTwo = checkBoxTwo;
        this.checkBoxThree = checkBoxThree;
        this.iconView = iconView;
        this.firstOptionLayout = firstOptionLayout;
        this.secondOptionLayout = secondOptionLayout;
        this.thirdOptionLayout = thirdOptionLayout;
        this.fourthOptionLayout = fourthOptionLayout;
        this.fifthOptionLayout = fifthOptionLayout;
        this.sixthOptionLayout = sixthOptionLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
    }
    //setters
    public abstract void setSelectionPresenter(app.weltelio.views.reservation.ReservationViewModel SelectionPresenter);
    /**
     * The listener is a nested type of ReservationViewModel, while the presenter is the view model
     * itself.
     */
    public abstract void setSelectionListener(app.weltelio.views.reservation.ReservationViewModel.ImageSourceListener SelectionListener);
}
