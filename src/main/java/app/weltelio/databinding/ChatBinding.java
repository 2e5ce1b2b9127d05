/*
 * Routes taps on the chat screen's two image views to a ChatActionHandler: firstImage ends in
 * pickImage and secondImage in sendText. The constructor builds two ClickListener objects, each
 * with this binding as callback and with source ids 1 and 2. onItemClicked switches on that id,
 * reads mChatPresenter only at tap time, and does nothing while it is null. Because of that late
 * read, executeBindings attaches the listeners only in the pass after invalidateAll (flag 0x4). A
 * new presenter sets flag 0x1 and requests a pass, but nothing needs rewriting.
 */
package app.weltelio.databinding;

import android.view.View;

public class ChatBinding extends ChatBaseBinding implements app.weltelio.listeners.ClickListener.ClickCallback {

    /**
     * The layout has no included layouts, so null is passed for them.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // rcv_chat, ll_chat_send and et_chat_message have ids but no binding expression; they fill
        // slots 3 to 5, after the root in slot 0 and the two image views in slots 1 and 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.weltelio.R.id.rcv_chat, 3);
        sViewsWithIds.put(app.weltelio.R.id.ll_chat_send, 4);
        sViewsWithIds.put(app.weltelio.R.id.et_chat_message, 5);
    }
    // views
    private final android.support.constraint.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener firstListener;
    /**
     * Both are final and created once, since they look up the presenter only when tapped.
     */
    private final android.view.View.OnClickListener secondListener;

    public ChatBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 is the size of the bindings array, indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ChatBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.AppCompatEditText) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            );
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        firstListener = new app.weltelio.listeners.ClickListener(this, 1);
        // In onItemClicked, id 1 maps to sendText and id 2 maps to pickImage.
        secondListener = new app.weltelio.listeners.ClickListener(this, 2);
        // Called after both listeners exist, because the first pass attaches them.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that executeBindings acts on, so this call is what makes the
                // listeners get attached.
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
        // 13 is the variable id of chatPresenter; any other id returns false.
        if (13 == variableId) {
            setChatPresenter((app.weltelio.views.chat.ChatActionHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setChatPresenter(app.weltelio.views.chat.ChatActionHandler ChatPresenter) {
        // Example: flags become 0x1, and since 0x1 & 0x4 = 0, the pass writes nothing. The new
        // presenter still takes effect because onItemClicked reads the field on each tap.
        this.mChatPresenter = ChatPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // generated property id of the chat presenter variable
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setChatData(app.weltelio.views.chat.ChatViewModel ChatData) {
        this.mChatData = ChatData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.weltelio.views.chat.ChatActionHandler chatPresenter = mChatPresenter;

        // Example: right after construction the flags are 0x4, so both listeners are attached; a
        // later setChatPresenter alone leaves this block skipped.
        if ((dirtyFlags & 0x4L) != 0) {

                // firstImage receives the id 2 listener (pickImage) and secondImage receives the
                // id 1 listener (sendText).
                this.firstImage.setOnClickListener(secondListener);
                this.secondImage.setOnClickListener(firstListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClicked(int sourceId, android.view.View callerView) {
        // Any id other than 1 or 2 falls through with no action.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                app.weltelio.views.chat.ChatActionHandler chatPresenter = mChatPresenter;
                // chatPresenter != null
                boolean chatPresenterJavaLangObjectNull = false;

                chatPresenterJavaLangObjectNull = (chatPresenter) != (null);
                // A null presenter turns the tap into a no-op instead of an exception.
                if (chatPresenterJavaLangObjectNull) {
                    chatPresenter.pickImage();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                app.weltelio.views.chat.ChatActionHandler chatPresenter = mChatPresenter;
                // chatPresenter != null
                boolean chatPresenterJavaLangObjectNull = false;

                chatPresenterJavaLangObjectNull = (chatPresenter) != (null);
                if (chatPresenterJavaLangObjectNull) {
                    chatPresenter.sendText();
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): chatPresenter
        flag 2 (0x4L): null
    flag mapping end*/
}
