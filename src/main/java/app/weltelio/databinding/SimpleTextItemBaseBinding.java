/*
 * Abstract holder for a one-line option row. It keeps the item layout and title text from a
 * subclass plus the current FilterOptionViewModel with a getter, and leaves setItem to the
 * subclass.
 */
package app.weltelio.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import app.weltelio.views.results.FilterOptionViewModel;

public abstract class SimpleTextItemBaseBinding extends ViewDataBinding {
    protected FilterOptionViewModel item;
    public final LinearLayout itemLayout;
    public final AppCompatTextView titleText;

    protected SimpleTextItemBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout itemLayout
        , AppCompatTextView titleText
    ) {
        super( bindingComponent, root, localFieldCount);
        this.itemLayout = itemLayout;
        this.titleText = titleText;
    }
    public abstract void setItem(FilterOptionViewModel Item);
    /**
     * Returns the stored model, or null until setItem runs.
     */
    public FilterOptionViewModel getItem() {
        return item;
    }
}
