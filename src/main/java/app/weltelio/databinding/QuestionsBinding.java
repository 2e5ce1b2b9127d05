/*
 * Shows or hides the questions screen's progress bar from
 * CommonQuestionsViewModel.progressVisibility, an ObservableInt. setViewModel sets flag 0x2 and
 * requests a pass. Each executeBindings pass reads progressVisibility, registers it as observed
 * field 0, and passes its value to setVisibility. Later set() calls on that ObservableInt arrive
 * through onFieldChange and set flag 0x1, so the bar follows the model without another
 * setViewModel call. The RecyclerView is only exposed, not bound.
 */
package app.weltelio.databinding;

import android.view.View;

public class QuestionsBinding extends QuestionsBaseBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // rcv_questions has an id but no binding expression, so it is found by id into slot 2;
        // slot 0 is the root and slot 1 the progress bar.
        sViewsWithIds.put(app.weltelio.R.id.rcv_questions, 2);
    }
    // views
    private final android.support.constraint.ConstraintLayout rootLayout;

    public QuestionsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private QuestionsBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves observable slot 0, which executeBindings fills with progressVisibility.
        super(bindingComponent, root, 1
            , (android.widget.ProgressBar) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            );
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x4 marks a full rebind; it falls inside the 0x7 mask that executeBindings tests.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (30 == variableId) {
            setViewModel((app.weltelio.views.questions.CommonQuestionsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(app.weltelio.views.questions.CommonQuestionsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 marks a new model, which makes the next pass read its progressVisibility afresh.
            mDirtyFlags |= 0x2L;
        }
        // generated property id of the view model variable
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Example: progressVisibility.set(View.GONE) notifies with field id 0, which sets 0x1 and
     * returns true, so a pass runs and hides the bar.
     */
    private boolean onChangeViewModelLoading(android.databinding.ObservableInt ViewModelLoading, int fieldId) {
        // field id 0 stands for any change of the observable
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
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
        android.databinding.ObservableInt viewModelLoading = null;
        app.weltelio.views.questions.CommonQuestionsViewModel viewModel = mViewModel;
        int androidDatabindingObservableIntGet = 0;

        // 0x7 covers all three bits (observable change, new model, full rebind), so any of them
        // refreshes the bar.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.progressVisibility
                    viewModelLoading = viewModel.progressVisibility;
                }

                // Re-registering on every pass swaps the observed ObservableInt when the model
                // changes, and unregisters it when the model or its field is null, so only the
                // current model's field is observed.
                updateRegistration(0, viewModelLoading);


                if (viewModelLoading != null) {
                    // read viewModel.progressVisibility.get()
                    androidDatabindingObservableIntGet = viewModelLoading.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // The int goes straight to setVisibility, so it must be View.VISIBLE, INVISIBLE or
                // GONE; with no model or a null field it is 0, which is View.VISIBLE.
                this.progressBar.setVisibility(androidDatabindingObservableIntGet);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.progressVisibility
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
