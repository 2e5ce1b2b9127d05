/*
 * Holds the chat screen's views and its two variables, a ChatActionHandler and a ChatViewModel,
 * for a concrete binding class. The constructor only stores the view references it is given.
 * Locating views, clearing tags, and deciding how each setter schedules rebinding are left to the
 * subclass through the two abstract setters.
 */
package app.weltelio.databinding;

import android.view.View;

public abstract class ChatBaseBinding extends android.databinding.ViewDataBinding {
    public final android.support.v7.widget.AppCompatEditText messageInput;
    public final android.widget.ImageView firstImage;
    public final android.widget.ImageView secondImage;
    public final android.widget.LinearLayout sendLayout;
    public final android.support.v7.widget.RecyclerView messageList;
    // variables
    protected app.weltelio.views.chat.ChatActionHandler mChatPresenter;
    /**
     * Both variables are null until a subclass setter assigns them.
     */
    protected app.weltelio.views.chat.ChatViewModel mChatData;

    protected ChatBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        , android.support.v7.widget.AppCompatEditText messageInput
        , android.widget.ImageView firstImage
        , android.widget.ImageView secondImage
        , android.widget.LinearLayout sendLayout
        , android.support.v7.widget.RecyclerView messageList
    ) {
        // localFieldCount tells the base class how many observables the subclass may register.
        super(bindingComponent, root_, localFieldCount);
        this.messageInput = messageInput;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.sendLayout = sendLayout;
        this.messageList = messageList;
    }
    //setters
    public abstract void setChatPresenter(app.weltelio.views.chat.ChatActionHandler ChatPresenter);
    public abstract void setChatData(app.weltelio.views.chat.ChatViewModel ChatData);
}
