/*
 * Abstract holder for an about-screen row. It keeps the three child views a subclass passes in and
 * the current AboutAppViewModel, and leaves setItem to the subclass, which decides how the model
 * reaches the views.
 */
package app.weltelio.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import app.weltelio.views.about.AboutAppViewModel;

public abstract class AboutItemBaseBinding extends ViewDataBinding {
    /**
     * Model last passed to setItem. Subclasses read it when they push values into the views.
     */
    protected AboutAppViewModel item;
    public final AppCompatTextView aboutText;
    public final AppCompatTextView headingText;
    public final ImageView aboutImage;

    protected AboutItemBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , AppCompatTextView aboutText
        , AppCompatTextView headingText
        , ImageView aboutImage
    ) {
        super( bindingComponent, root, localFieldCount);
        this.aboutText = aboutText;
        this.headingText = headingText;
        this.aboutImage = aboutImage;
    }
    public abstract void setItem(AboutAppViewModel Item);
}
