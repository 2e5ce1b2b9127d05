/*
 * Holds the chat messages and calls the chat API. The constructor starts loading the user's
 * history immediately. Loaded and newly added messages share one list, and every change calls
 * setChanged and then notifyObservers so observers such as ChatFragment refresh. All requests are
 * tracked in one CompositeDisposable that release() cancels.
 */
package app.weltelio.views.chat;

import android.content.Context;
import android.widget.Toast;

import app.weltelio.R;
import app.weltelio.model.ApiResponse;
import app.weltelio.model.Message;
import app.weltelio.utils.AppController;
import app.weltelio.webServices.UserPrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

public class ChatViewModel extends Observable {

    /**
     * getMessages returns this list itself, so callers holding it see later appends.
     */
    List<Message> messages;
    private Context context;
    UserPrefs userPrefs;
    private CompositeDisposable disposables = new CompositeDisposable();
    MultipartBody.Part imagePart;

    public ChatViewModel(Context context) {
        this.context = context;
        userPrefs = new UserPrefs(context);
        messages = new ArrayList<Message>();
        loadMessages();
    }

    /**
     * user_id is always sent; message is added only for non-empty text. For example, an image sent
     * with an empty input carries just user_id and the image part. text must not be null, since
     * equals is called on it; image may be null for text-only sends.
     */
    public void sendMessage(String text, MultipartBody.Part image) {
        Map<String, RequestBody> data = new HashMap<String, RequestBody>();
        data.put("user_id", textBody(String.valueOf(userPrefs.getUserId())));
        if (!text.equals("")) {
            data.put("message", textBody(text));
        }

        AppController controller = AppController.getInstance(context);
        Disposable subscription = controller.getApi().sendChatMessage(image, data).subscribeOn(controller.getWorkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<ApiResponse>() {
                            @Override
                            public void accept(ApiResponse notificationResponse) throws Exception {
                                if (notificationResponse.status.equals("success")) {
                                }

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Toast.makeText(context, "" + context.getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                            }
                        });
        disposables.add(subscription);
    }

    /**
     * Wraps a string as a text/plain part for the multipart map.
     */
    public RequestBody textBody(String text) {
        return RequestBody.create(MediaType.parse("text/plain"), text);
    }

    /**
     * Appends the server history to whatever is already in the list rather than replacing it, so
     * messages added locally before the response arrives stay ahead of the history. A null or
     * empty response changes nothing and notifies no one.
     */
    public void loadMessages() {
        AppController controller = AppController.getInstance(context);
        Disposable subscription = controller.getApi().getChatMessage(userPrefs.getUserId()).subscribeOn(controller.getWorkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<List<Message>>() {
                            @Override
                            public void accept(List<Message> messageResponse) throws Exception {
                                if (messageResponse == null || messageResponse.size() == 0) {

                                } else {
                                    addMessages(messageResponse);
                                }

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Toast.makeText(context, "" + context.getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                            }
                        });
        disposables.add(subscription);
    }


    public void setImagePart(MultipartBody.Part imagePart) {
        this.imagePart = imagePart;
    }

    private void disposeRequests() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    /**
     * ChatFragment calls this from onDestroyView. Afterwards context and disposables are null, so
     * no further send or load may be made.
     */
    public void release() {
        disposeRequests();
        disposables = null;
        context = null;
    }

    public List<Message> getMessages() {
        return this.messages;
    }


    public void addMessage(Message item) {
        messages.add(item);
        // setChanged must come first; without it, java.util.Observable's notifyObservers notifies
        // no one.
        setChanged();
        notifyObservers();
    }

    private void addMessages(List<Message> messagess) {
        messages.addAll(messagess);
        setChanged();
        notifyObservers();
    }


}
