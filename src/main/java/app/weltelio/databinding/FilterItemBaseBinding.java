/*
 * Abstract holder for a filter group header. It keeps the arrow image, header layout and title
 * text from a subclass, plus the current FilterGroupViewModel with a getter for it, and leaves
 * setItem to the subclass.
 */
package app.weltelio.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.weltelio.views.results.FilterGroupViewModel;

public abstract class FilterItemBaseBinding extends ViewDataBinding {
    /**
     * Assigned only through the subclass's setItem.
     */
    protected FilterGroupViewModel item;
    public final ImageView arrowImage;
    public final LinearLayout headerLayout;
    public final AppCompatTextView titleText;

    protected FilterItemBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView arrowImage
        , LinearLayout headerLayout
        , AppCompatTextView titleText
    ) {
        super( bindingComponent, root, localFieldCount);
        this.arrowImage = arrowImage;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
    }
    public abstract void setItem(FilterGroupViewModel Item);
    /**
     * Returns the stored model, or null until setItem runs.
     */
    public FilterGroupViewModel getItem() {
        return item;
    }
}
