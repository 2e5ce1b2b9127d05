/*
 * Actions the chat layout can trigger, implemented by ChatFragment: send the typed text or start
 * picking an image.
 */
package app.weltelio.views.chat;

public interface ChatActionHandler {
    void sendText();

    void pickImage();
}
