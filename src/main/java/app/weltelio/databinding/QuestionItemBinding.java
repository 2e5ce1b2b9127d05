/*
 * Shows a question row's two texts from an observed QuestionItemViewModel. setItem, or a
 * whole-object change on the registered item, sets bit 0 and requests a rebind. executeBindings
 * then reads the answer and the question and writes both texts in one step, and it treats the
 * first pass the same way.
 */
package app.weltelio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.weltelio.R;
import app.weltelio.views.questions.QuestionItemViewModel;

public class QuestionItemBinding extends QuestionItemBaseBinding  {
    
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        // The title layout, the image and the body layout are placed by id into slots 3 to 5;
        // slots 0 to 2 are the tagged root and the two texts.
        VIEWS_WITH_IDS.put(R.id.ll_question_item_title, 3);
        VIEWS_WITH_IDS.put(R.id.image, 4);
        VIEWS_WITH_IDS.put(R.id.ll_question_item_body, 5);
    }
    // bit 0: item, bit 1: initial binding
    private long dirtyFlags = -1;
    public QuestionItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }

    private QuestionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, which updateRegistration uses for the item.
        super(bindingComponent, root, 1
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[0]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[3]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[1]
        );
        this.firstLayout.setTag(null);
        this.titleText.setTag(null);
        this.bodyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Leaves only bit 1 set, which the 0x3 test in executeBindings treats like an item change.
     */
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
        // Only variable id 5 sets the item; other ids return false.
        if (5 == variableId) {
            setItem((QuestionItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(QuestionItemViewModel item) {
        // Observation moves to the new item at local field 0 before the item is stored and marked
        // dirty.
        updateRegistration(0, item);
        this.mItem = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemChanged((QuestionItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 is the library's whole-object change; any other field id returns false and
     * triggers no rebind.
     */
    private boolean onItemChanged(QuestionItemViewModel item, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copy and clear happen under the lock, so a bit set by a concurrent setItem is kept
        // for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.weltelio.views.questions.QuestionItemViewModel mItem = this.mItem;
        java.lang.String itemAnswer = null;
        java.lang.String itemQuestion = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves both strings null, which clears both texts.
                if (mItem != null) {
                    // read item.answer
                    itemAnswer = mItem.getAnswer();
                    // read item.question
                    itemQuestion = mItem.getQuestion();
                }
        }
        // Both texts are always written together whenever either bit is set, since changes are
        // tracked per item, not per property.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, itemAnswer);
            TextViewBindingAdapter.setText(this.bodyText, itemQuestion);
        }
    }
}
