/*
 * Exposes the main screen's views, from the top bar images to the sliding panel and the menu list,
 * as public final references, plus the MainViewModel that a subclass sets through setViewModel. A
 * subclass passes in views already cast from its mapped layout array; this class only stores them
 * and forwards the local field count.
 */
package app.weltelio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.weltelio.utils.SlidingDownPanelLayout;
import app.weltelio.views.mainActivity.MainViewModel;

public abstract class MainActivityBaseBinding extends ViewDataBinding {
    public final FrameLayout frameMainContainer;
    public final ImageView logoImage;
    public final ImageView myAccountButton;
    public final ImageView mainMenuImage;
    public final ImageView offersButton;
    public final LinearLayout actionbarLayout;
    public final TextView logoText;
    public final RecyclerView menuRecycler;
    public final RelativeLayout rootLayout;
    public final SlidingDownPanelLayout slidingPanel;
    public final AppCompatTextView fragmentNameText;
    /**
     * Has no getter here; the subclass writes it in setViewModel and reads it when it binds the
     * click listeners.
     */
    protected MainViewModel mViewModel;

    protected MainActivityBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , FrameLayout frameMainContainer
        , ImageView logoImage
        , ImageView myAccountButton
        , ImageView mainMenuImage
        , ImageView offersButton
        , LinearLayout actionbarLayout
        , TextView logoText
        , RecyclerView menuRecycler
        , RelativeLayout rootLayout
        , SlidingDownPanelLayout slidingPanel
        , AppCompatTextView fragmentNameText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameMainContainer = frameMainContainer;
        this.logoImage = logoImage;
        this.myAccountButton = myAccountButton;
        this.mainMenuImage = mainMenuImage;
        this.offersButton = offersButton;
        this.actionbarLayout = actionbarLayout;
        this.logoText = logoText;
        this.menuRecycler = menuRecycler;
        this.rootLayout = rootLayout;
        this.slidingPanel = slidingPanel;
        this.fragmentNameText = fragmentNameText;
    }
    /**
     * Each subclass decides whether setting the view model also schedules a rebind.
     */
    public abstract void setViewModel(MainViewModel viewModel);
}
