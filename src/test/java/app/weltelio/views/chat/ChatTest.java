/*
 * Exercises the chat screen. openChat starts MainActivity, waits for the stored user id, can seed
 * one earlier message through ChatViewModel, and opens the chat from the menu. The tests send text
 * with the send icon and images through pick, from the gallery or the camera. They also feed in a
 * pushed message as a broadcast and compare what the screen lists with what api.getChatMessage
 * returns from the backend. Failure cases check that unusable picks send nothing and that a failed
 * send shows the error toast. openChat fills main, api and userId, which backendChat, pick and
 * imageFile then rely on.
 */
package app.weltelio.views.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.weltelio.AppTest;
import app.weltelio.R;
import app.weltelio.databinding.ChatItemBaseBinding;
import app.weltelio.model.Message;
import app.weltelio.utils.AppController;
import app.weltelio.views.mainActivity.MainActivity;
import app.weltelio.webServices.Api;
import app.weltelio.webServices.UserPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Under native graphics, where decoding a picked image needs java.io opened to Robolectric (surefire argLine). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatTest extends AppTest {

    private MainActivity main;
    private Api api;
    private String userId;

    /** Starts the main screen, waits for the device's user id, and opens the chat from the menu. */
    private ChatFragment openChat(String earlierMessage) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        UserPrefs prefs = new UserPrefs(main);
        // Polls until the app has stored a non-empty user id, since the backend chat is keyed by
        // it.
        waitFor(() -> !prefs.getUserId().isEmpty());
        userId = prefs.getUserId();
        api = AppController.getInstance(main).getApi();
        if (earlierMessage != null) {
            // The seed goes through the view model's real send path, and waiting for the backend
            // count of 1 makes sure the chat screen has to load it from the server.
            new ChatViewModel(main).sendMessage(earlierMessage, null);
            waitFor(() -> backendChat().size() == 1);
        }
        // Menu entry 2 is expected to be the chat; the cast fails if it opens anything else.
        return (ChatFragment) openFromMenu(main, 2);
    }

    private List<Message> backendChat() {
        // blockingFirst makes this a synchronous fetch, so each call reflects the backend at that
        // moment rather than a cached list.
        return api.getChatMessage(userId).blockingFirst();
    }

    /** Texts of the rows the chat list shows. */
    private String shownTexts(ChatFragment chat) {
        // Only rows currently laid out are children of the RecyclerView, so this reads the visible
        // rows, each text followed by a bar.
        RecyclerView list = chat.binding.messageList;
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.append(DataBindingUtil.<ChatItemBaseBinding>getBinding(list.getChildAt(i)).titleText.getText()).append('|');
        }
        return texts.toString();
    }

    /** Picks an image from the gallery (0) or the camera (1) and delivers the given result. */
    private void pick(ChatFragment chat, int source, Intent result) {
        // Both permissions are granted up front so that neither choice is held back by a
        // permission check.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        chat.binding.firstImage.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, source, source);
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(source == 0 ? Intent.ACTION_GET_CONTENT : MediaStore.ACTION_IMAGE_CAPTURE, picker.getAction());
        // Delivers the given intent as a RESULT_OK reply to the picker request; idling the looper
        // then lets the app process it.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, result);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Writes a real 40x30 PNG into the cache directory and returns an intent whose data is that
     * file's URI, the form a gallery pick returns.
     */
    private Intent imageFile(String name) throws Exception {
        File image = new File(main.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Intent().setData(Uri.fromFile(image));
    }

    @Test
    public void loadsSendsTextAndImagesAndShowsPushedMessages() throws Exception {
        ChatFragment chat = openChat("Hello from before");
        waitFor(() -> chat.viewModel.getMessages().size() == 1);
        assertTrue(shownTexts(chat).contains("Hello from before"));

        // secondImage acts as the send button: after the tap the text is stored as the second
        // backend message and the input is cleared.
        chat.binding.messageInput.setText("Is the Camry free on Friday?");
        chat.binding.secondImage.performClick();
        waitFor(() -> backendChat().size() == 2);
        assertEquals("Is the Camry free on Friday?", backendChat().get(1).message);
        assertEquals("", chat.binding.messageInput.getText().toString());

        pick(chat, 0, imageFile("licence.png"));
        pick(chat, 1, imageFile("photo.png"));
        // Gallery and camera images both arrive as image messages, in pick order, each with an
        // uploads URL ending in the picked file's name.
        waitFor(() -> backendChat().size() == 4);
        for (int i = 2; i < 4; i++) {
            Message sent = backendChat().get(i);
            assertEquals("image", sent.messageType);
            assertTrue(sent.message.startsWith(backend.url() + "uploads/"));
        }
        assertTrue(backendChat().get(2).message.endsWith("licence.png") && backendChat().get(3).message.endsWith("photo.png"));
        // Four entries: the seed, the text and the two images.
        assertEquals(4, chat.viewModel.getMessages().size());

        Bundle push = new Bundle();
        push.putString("message", "Yes, it is free.");
        push.putString("type", "admin");
        push.putString("messageType", "text");
        // A push arrives as a messageIntent broadcast whose bundle extra carries the text, the
        // sender type and the message type; the chat must add it to the shown list.
        main.sendBroadcast(new Intent("messageIntent").putExtra("bundle", push));
        ShadowLooper.idleMainLooper();
        assertTrue(shownTexts(chat).contains("Yes, it is free."));
    }

    @Test
    public void aPickedImageWithoutAFileSendsNothing() {
        ChatFragment chat = openChat(null);
        // An empty result and a content URI with nothing behind it must both be ignored.
        pick(chat, 0, new Intent());
        pick(chat, 1, new Intent().setData(Uri.parse("content://media/external/images/media/404")));
        // MediaStore cannot write the camera's photo (the first image it is given)
        shadowOf(main.getContentResolver()).registerOutputStreamSupplier(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), () -> {
            throw new IllegalStateException("storage full");
        });
        pick(chat, 1, new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        assertEquals(main.getString(R.string.something_wrong), ShadowToast.getTextOfLatestToast());
        // None of the three picks produced a message, so both the view model and the backend stay
        // empty.
        assertEquals(0, chat.viewModel.getMessages().size());
        assertEquals(0, backendChat().size());
    }

    @Test
    public void aMessageThatCannotBeSentIsToldToTheUser() {
        ChatFragment chat = openChat(null);
        // Replaces the sendChatMessage reply with a no-network failure, so the error toast is the
        // only thing the user sees.
        answer("sendChatMessage", noNetwork());
        chat.binding.messageInput.setText("Is the Camry free on Friday?");
        chat.binding.secondImage.performClick();
        waitFor(() -> main.getString(R.string.something_wrong).equals(ShadowToast.getTextOfLatestToast()));
    }
}
