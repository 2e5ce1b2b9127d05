/*
 * Holds the question row's image, three layouts, title text and body text as public final
 * references, together with a QuestionItemViewModel. A subclass supplies the cast views and
 * implements setItem, which stores the item in mItem for getItem.
 */
package app.weltelio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.weltelio.views.questions.QuestionItemViewModel;

public abstract class QuestionItemBaseBinding extends ViewDataBinding {
    public final ImageView image;
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    public final LinearLayout thirdLayout;
    /**
     * Null until setItem stores an item; getItem returns it as stored.
     */
    protected QuestionItemViewModel mItem;
    public final AppCompatTextView titleText;
    public final AppCompatTextView bodyText;

    /**
     * The local field count is passed to ViewDataBinding for the objects a subclass observes.
     */
    protected QuestionItemBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView image
        , LinearLayout firstLayout
        , LinearLayout secondLayout
        , LinearLayout thirdLayout
        , AppCompatTextView titleText
        , AppCompatTextView bodyText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.titleText = titleText;
        this.bodyText = bodyText;
    }
    public abstract void setItem(QuestionItemViewModel item);
    public QuestionItemViewModel getItem() {
        return mItem;
    }
}
