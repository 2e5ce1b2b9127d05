package app.weltelio.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import app.weltelio.views.about.AboutAppViewModel;

/**
 * Base for the about screen item; unlike the other bases it exposes no getter for the bound model.
 */
public abstract class AboutItemBaseBinding extends ViewDataBinding {
    protected AboutAppViewModel item;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final ImageView aboutImage;

    protected AboutItemBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , AppCompatTextView titleText
        , AppCompatTextView subtitleText
        , ImageView aboutImage
    ) {
        super( bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.aboutImage = aboutImage;
    }
    /**
     * Implementations register the model in slot 0 and schedule a rebind.
     */
    public abstract void setItem(AboutAppViewModel Item);
}
