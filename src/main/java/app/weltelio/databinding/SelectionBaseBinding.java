/*
 * Declares the reservation selection screen's views (three checkboxes, an icon, six option
 * layouts, and from, drivers and to text views) plus two variables typed from
 * ReservationViewModel: the view model itself and its nested ImageSourceListener. The constructor
 * only stores the references a concrete subclass passes in. The abstract setters leave it to that
 * subclass how each variable reaches the views.
 */
package app.weltelio.databinding;

import android.view.View;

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
    public final android.support.v7.widget.AppCompatTextView fromText;
    public final android.support.v7.widget.AppCompatTextView driversText;
    public final android.support.v7.widget.AppCompatTextView toText;
    // variables
    protected app.weltelio.views.reservation.ReservationViewModel mSelectionPresenter;
    /**
     * Both variables are null until a subclass assigns them; they are the only state here that
     * changes after construction.
     */
    protected app.weltelio.views.reservation.ReservationViewModel.ImageSourceListener mSelectionListener;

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
        , android.support.v7.widget.AppCompatTextView fromText
        , android.support.v7.widget.AppCompatTextView driversText
        , android.support.v7.widget.AppCompatTextView toText
    ) {
        // localFieldCount is how many observables the subclass may register with the base class.
        super(bindingComponent, root_, localFieldCount);
        // The view references are final, so each one stays fixed for the life of the binding.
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
        this.fromText = fromText;
        this.driversText = driversText;
        this.toText = toText;
    }
    //setters
    public abstract void setSelectionPresenter(app.weltelio.views.reservation.ReservationViewModel SelectionPresenter);
    public abstract void setSelectionListener(app.weltelio.views.reservation.ReservationViewModel.ImageSourceListener SelectionListener);
}
