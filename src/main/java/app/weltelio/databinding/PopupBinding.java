/*
 * Binds a popup layout to a CarDialogHandler: two text views become click targets that forward to
 * the handler's onSignUpClick and onLoginClick. setViewModel, or a change notification from the
 * handler, sets a dirty bit and schedules a rebind. executeBindings then clears the bits and
 * attaches or removes the listeners. mDirtyFlags, guarded by synchronized(this), is the state
 * shared by the setters, onFieldChange and executeBindings; bit 1 is the model and bit 2 the full
 * refresh from invalidateAll.
 */
package app.weltelio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import app.weltelio.R;
import app.weltelio.views.car.CarDialogHandler;

public class PopupBinding extends AbstractPopupBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the tv_popup_name id to slot 3 of the array that mapBindings fills; the other slots are
     * filled from the views' binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private SecondClickListener mSecondClickListener;
    private FirstClickListener mFirstClickListener;
    private long mDirtyFlags = -1L;
    private final AppCompatTextView firstText;
    private final AppCompatTextView secondText;

    static {
        sViewsWithIds.put(R.id.tv_popup_name, 3);
    }

    public PopupBinding(DataBindingComponent bindingComponent, View root) {
        // The array has 4 slots: the root layout at 0, the two click texts at 1 and 2, and
        // popupName at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds)
        );
    }

    private PopupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[0]
                , (AppCompatTextView) bindings[3]
        );
        // Clears the tags that mapBindings used to find these views; setRootTag then records this
        // binding on the root view.
        this.rootLayout.setTag(null);
        this.firstText = (AppCompatTextView) bindings[1];
        this.firstText.setTag(null);
        this.secondText = (AppCompatTextView) bindings[2];
        this.secondText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Replaces the initial -1 with bit 2 alone. Bit 2 still matches mask 3 in
            // executeBindings, so the first pass runs even before a model is set.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (11 == variableId) {
            setViewModel((CarDialogHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(CarDialogHandler viewModel) {
        // Slot 0 listens to the handler itself, so its notifications reach onFieldChange with
        // localFieldId 0; passing null drops that listener.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((CarDialogHandler) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-object notification, sets bit 1; any other property id returns
     * false and causes no rebind.
     */
    private boolean onChangeViewModel(CarDialogHandler ViewModel, int fieldId) {
        switch (fieldId) {
            case 0 :
                 {
                    synchronized(this) {
                        mDirtyFlags |= 1L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FirstClickListener MFirstClickListenerSetViewModel = null;
        SecondClickListener MSecondClickListenerSetViewModel = null;
        app.weltelio.views.car.CarDialogHandler viewModel = mViewModel;

        // Mask 3 covers bit 1 (the model) and bit 2 (the full refresh). With a null model both
        // listeners stay null and the texts lose their click handlers. The listener objects are
        // created once and re-pointed at each new model.
        if ((dirtyFlags & 3L) != 0) {

                if (viewModel != null) {
                    if (mSecondClickListener == null) {
                        mSecondClickListener = new SecondClickListener();
                    }
                    MSecondClickListenerSetViewModel = mSecondClickListener.setViewModel(viewModel);
                }
                if (viewModel != null) {
                    if (mFirstClickListener == null) {
                        mFirstClickListener = new FirstClickListener();
                    }
                    MFirstClickListenerSetViewModel = mFirstClickListener.setViewModel(viewModel);
                }
        }
        if ((dirtyFlags & 3L) != 0) {
            this.firstText.setOnClickListener(MFirstClickListenerSetViewModel);
            this.secondText.setOnClickListener(MSecondClickListenerSetViewModel);
        }
    }
    public static class FirstClickListener implements android.view.View.OnClickListener{
        private app.weltelio.views.car.CarDialogHandler mViewModel;
        public FirstClickListener setViewModel(app.weltelio.views.car.CarDialogHandler value) {
            mViewModel = value;
            // Returns null for a null model, so the caller installs no listener at all rather than
            // one whose onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            mViewModel.onSignUpClick(arg0);
        }
    }
    public static class SecondClickListener implements android.view.View.OnClickListener{
        private app.weltelio.views.car.CarDialogHandler mViewModel;
        public SecondClickListener setViewModel(app.weltelio.views.car.CarDialogHandler value) {
            mViewModel = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            mViewModel.onLoginClick(arg0);
        }
    }
}
