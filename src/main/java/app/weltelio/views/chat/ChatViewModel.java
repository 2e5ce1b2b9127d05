package app.weltelio.views.chat;

import android.content.Context;

import app.weltelio.model.ApiResponse;
import app.weltelio.model.Message;
import app.weltelio.utils.AppController;
import app.weltelio.webServices.UserPrefs;

import c.ab;
import c.v;
import c.w;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

public class ChatViewModel extends Observable {

    List<Message> messages;
    private Context context;
    UserPrefs apiService;
    private b.a.b.a_2 disposables = new b.a.b.a_2();
    w.b_2 uploadListener;

    public ChatViewModel(Context context) {
        this.context = context;
        apiService = new UserPrefs(context);
        messages = new ArrayList<Message>();
        loadMessages();
    }

    public void sendMessage(String adminMessage, w.b_2 image) {
        Map<String, ab> data = new HashMap<String, ab>();
        data.put("user_id", textBody(String.valueOf(apiService.getUserId())));
        if (!adminMessage.equals("")) {
            data.put("message", textBody(adminMessage));
        }

        AppController controller = AppController.getInstance(context);
        b.a.b.b_2 subscription = controller.getApi().sendChatMessage(image, data).b(controller.getWorkScheduler())
                .a(b.a.a.b.a_2.a())
                .a(
                        new b.a.d.d_2<ApiResponse>() {
                            @Override
                            public void a(ApiResponse notificationResponse) throws Exception {
                                if (notificationResponse.status.equals("success")) {
                                }

                            }
                        }, new b.a.d.d_2<Throwable>() {
                            @Override
                            public void a(Throwable throwable) throws Exception {
                            }
                        });
        disposables.a(subscription);
    }

    public ab textBody(String params) {
        ab request = ab.a(v.a("text/plain"), params);
        return request;
    }

    public void loadMessages() {
        AppController controller = AppController.getInstance(context);
        b.a.b.b_2 subscription = controller.getApi().getChatMessage(apiService.getUserId()).b(controller.getWorkScheduler())
                .a(b.a.a.b.a_2.a())
                .a(
                        new b.a.d.d_2<List<Message>>() {
                            @Override
                            public void a(List<Message> messageResponse) throws Exception {
                                if (messageResponse == null || messageResponse.size() == 0) {

                                } else {
                                    addMessages(messageResponse);
                                }

                            }
                        }, new b.a.d.d_2<Throwable>() {
                            @Override
                            public void a(Throwable throwable) throws Exception {
                            }
                        });
        disposables.a(subscription);
    }


    public void setUploadListener(w.b_2 uploadListener) {
        this.uploadListener = uploadListener;
    }

    private void disposeRequests() {
        if (disposables != null && !disposables.b()) {
            disposables.a();
        }
    }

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
        setChanged();
        notifyObservers();
    }

    private void addMessages(List<Message> messagess) {
        messages.addAll(messagess);
        setChanged();
        notifyObservers();
    }


}
