/*
 * Per-row binding model for chat messages. The image URL getter and the text getter return the
 * same message field, and the row layout binds whichever it uses. setMessage swaps the message and
 * calls notifyChange so every bound property refreshes.
 */
package app.weltelio.views.chat;

import android.content.Context;
import android.databinding.BaseObservable;
import android.view.View;

import app.weltelio.model.Message;

public class ChatItemViewModel extends BaseObservable {

    private Message message;
    private Context context;

    public ChatItemViewModel(Message message, Context context) {
        this.message = message;
        this.context = context;
    }

    public String getImageUrl() {
        return message.message;
    }

    public String getMessageText() {
        return message.message;
    }

    public void onClick(View view) {
        handleClick();
    }

    public void setMessage(Message message) {
        this.message = message;

        notifyChange();
    }

    private void handleClick() {
    }
}
