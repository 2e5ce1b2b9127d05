/*
 * Connects the main screen's my-account button, offers button and logo area to click handlers on a
 * MainViewModel. setViewModel sets bit 0 and requests a rebind; executeBindings then binds three
 * reusable listener objects to the current view model and attaches them, or detaches all three
 * when it is null. The view model is not observed, so a new pass starts only from setViewModel or
 * invalidateAll. Clicks go straight to the view model without reading binding state.
 */
package app.weltelio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.weltelio.R;
import app.weltelio.utils.SlidingDownPanelLayout;
import app.weltelio.views.mainActivity.MainViewModel;

public class MainActivityBinding extends MainActivityBaseBinding  {
    
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        // Eight views that have ids but no expressions go into slots 4 to 11 here; slots 0 to 3
        // are the root, the logo area and the two buttons, all found through binding tags.
        VIEWS_WITH_IDS.put(R.id.sliding_layout, 4);
        VIEWS_WITH_IDS.put(R.id.rcv_menu, 5);
        VIEWS_WITH_IDS.put(R.id.grandLogo, 6);
        VIEWS_WITH_IDS.put(R.id.logo, 7);
        VIEWS_WITH_IDS.put(R.id.ll_actionbar, 8);
        VIEWS_WITH_IDS.put(R.id.image_main_menu, 9);
        VIEWS_WITH_IDS.put(R.id.tv_main_fragment_name, 10);
        VIEWS_WITH_IDS.put(R.id.frame_main_container, 11);
    }
    /**
     * Not exposed by the base class; it is the tagged view in slot 1 and receives the website
     * click listener.
     */
    private final LinearLayout logoLayout;
    /**
     * Each listener is created on the first pass that has a non-null view model and is reused
     * afterwards, so a rebind only repoints it.
     */
    private OffersClickListener offersListener;
    private MyAccountClickListener myAccountListener;
    private WebsiteClickListener websiteListener;
    // bit 0: view model, bit 1: initial binding
    private long dirtyFlags = -1;
    public MainActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, INCLUDES, VIEWS_WITH_IDS));
    }

    private MainActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because the view model is stored but not observed; onFieldChange
        // therefore always returns false.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[11]
                , (ImageView) bindings[6]
                , (ImageView) bindings[2]
                , (ImageView) bindings[9]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[8]
                , (TextView) bindings[7]
                , (RecyclerView) bindings[5]
                , (RelativeLayout) bindings[0]
                , (SlidingDownPanelLayout) bindings[4]
                , (AppCompatTextView) bindings[10]
        );
        this.myAccountButton.setTag(null);
        this.offersButton.setTag(null);
        this.logoLayout = (LinearLayout) bindings[1];
        this.logoLayout.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 26 is accepted; other ids return false and store nothing.
        if (26 == variableId) {
            setViewModel((MainViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(MainViewModel viewModel) {
        // There is no updateRegistration here, so changes inside the view model never reach
        // onFieldChange.
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MainActivityBinding.OffersClickListener offersClickListener = null;
        MainActivityBinding.WebsiteClickListener websiteClickListener = null;
        app.weltelio.views.mainActivity.MainViewModel mViewModel = this.mViewModel;
        MainActivityBinding.MyAccountClickListener myAccountClickListener = null;

        // Example: the first pass has mask 0x2 and a later setViewModel gives 0x1; both match 0x3,
        // so the listeners are rebound to whichever view model is current.
        if ((dirtyFlags & 0x3L) != 0) {



                // When the view model is null the three locals stay null, and the
                // setOnClickListener calls below remove any handlers set by an earlier pass.
                if (mViewModel != null) {
                    // The ternary creates the field listener on first use and keeps it;
                    // bindActivity then stores the view model and returns that same object.
                    offersClickListener = ((offersListener == null) ? (offersListener = new MainActivityBinding.OffersClickListener()) : offersListener).bindActivity(mViewModel);
                    myAccountClickListener = ((myAccountListener == null) ? (myAccountListener = new MainActivityBinding.MyAccountClickListener()) : myAccountListener).bindActivity(mViewModel);
                    websiteClickListener = ((websiteListener == null) ? (websiteListener = new MainActivityBinding.WebsiteClickListener()) : websiteListener).bindActivity(mViewModel);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.myAccountButton.setOnClickListener(myAccountClickListener);
            this.offersButton.setOnClickListener(offersClickListener);
            this.logoLayout.setOnClickListener(websiteClickListener);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Each of the three listener classes holds one MainViewModel and passes onClick, with the
     * clicked view, to one view model method; they differ only in which method they call.
     */
    public static class MyAccountClickListener implements android.view.View.OnClickListener{
        private app.weltelio.views.mainActivity.MainViewModel value;
        public MyAccountClickListener bindActivity(app.weltelio.views.mainActivity.MainViewModel activity) {
            this.value = activity;
            return activity == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this binding attaches the listener, because bindActivity
            // returns null for a null view model.
            this.value.onMyAccountClicked(arg0);
        }
    }
    public static class OffersClickListener implements android.view.View.OnClickListener{
        private app.weltelio.views.mainActivity.MainViewModel value;
        public OffersClickListener bindActivity(app.weltelio.views.mainActivity.MainViewModel activity) {
            this.value = activity;
            return activity == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onOffersClicked(arg0);
        }
    }
    public static class WebsiteClickListener implements android.view.View.OnClickListener{
        private app.weltelio.views.mainActivity.MainViewModel value;
        public WebsiteClickListener bindActivity(app.weltelio.views.mainActivity.MainViewModel activity) {
            this.value = activity;
            return activity == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onWebsiteClicked(arg0);
        }
    }
}
