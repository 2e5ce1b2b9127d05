/*
 * Keeps the chat row's image, container and title views as public final references, together with
 * a ChatItemViewModel; a subclass implements setItem and fills mItem, which getItem returns.
 */
package app.weltelio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.weltelio.views.chat.ChatItemViewModel;

public abstract class ChatItemBaseBinding extends ViewDataBinding {
    public final ImageView image;
    public final LinearLayout container;
    public final AppCompatTextView titleText;
    /**
     * Null until a subclass stores an item; getItem returns it as stored.
     */
    protected ChatItemViewModel mItem;

    protected ChatItemBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView image
        , LinearLayout container
        , AppCompatTextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.container = container;
        this.titleText = titleText;
    }
    public abstract void setItem(ChatItemViewModel item);
    public ChatItemViewModel getItem() {
        return mItem;
    }
}
