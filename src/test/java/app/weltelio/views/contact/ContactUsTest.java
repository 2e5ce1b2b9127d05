/*
 * Tests the contact-us form. openContactUs starts MainActivity, waits for the stored user id and
 * opens the form from menu entry 5. send fills name, email and message, taps submit and reports
 * which fields show an error as a string of + and -, one character per field in that order. kept
 * reads the backend's stored contacts by reflection, filtered to this user, so the tests can check
 * what actually arrived and that invalid forms arrived nowhere.
 */
package app.weltelio.views.contact;

import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import app.weltelio.AppTest;
import app.weltelio.R;
import app.weltelio.views.filters.SearchFragment;
import app.weltelio.views.mainActivity.MainActivity;
import app.weltelio.webServices.UserPrefs;

import static org.junit.Assert.assertEquals;

public class ContactUsTest extends AppTest {

    private MainActivity main;
    private String userId;

    private ContactUsFragment openContactUs() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        UserPrefs prefs = new UserPrefs(main);
        waitFor(() -> !prefs.getUserId().isEmpty());
        userId = prefs.getUserId();
        return (ContactUsFragment) openFromMenu(main, 5);
    }

    /** Fills name, email and message (errors cleared) and sends; returns which fields show an error, e.g. "-+-". */
    private String send(ContactUsFragment contact, String... texts) {
        // texts must hold at least three values, given in the same order as this array.
        EditText[] fields = {contact.binding.nameInput, contact.binding.emailInput, contact.binding.messageInput};
        for (int i = 0; i < 3; i++) {
            fields[i].setText(texts[i]);
            // Errors are cleared before each submit so the result reflects only this attempt and
            // not an earlier one.
            fields[i].setError(null);
        }
        contact.binding.submitButton.performClick();
        StringBuilder errors = new StringBuilder();
        for (EditText field : fields) {
            errors.append(field.getError() == null ? '-' : '+');
        }
        return errors.toString();
    }

    /** The messages the backend keeps from this test's user. */
    private List<JsonObject> kept() {
        List<JsonObject> mine = new ArrayList<>();
        // Holds the backend's monitor while iterating contacts, so no other thread holding the
        // same lock changes the list mid-read.
        synchronized (backend) {
            for (JsonObject contact : ReflectionHelpers.<List<JsonObject>>getField(backend, "contacts")) {
                // Filtering on user_id keeps contacts stored by other users out of the count.
                if (contact.get("user_id").getAsString().equals(userId)) {
                    mine.add(contact);
                }
            }
        }
        return mine;
    }

    @Test
    public void sendsTheMessageAndGoesHome() {
        ContactUsFragment contact = openContactUs();
        send(contact, "Sara Ahmed", "sara.ahmed@mail.com", "Please call me about a monthly rental.");
        waitFor(() -> kept().size() == 1);
        assertEquals("Sara Ahmed", kept().get(0).get("name").getAsString());
        assertEquals("sara.ahmed@mail.com", kept().get(0).get("email").getAsString());
        assertEquals("Please call me about a monthly rental.", kept().get(0).get("message").getAsString());
        // After a successful send the app returns to the home SearchFragment.
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.frame_main_container) instanceof SearchFragment);
    }

    @Test
    public void emptyOrInvalidFieldsShowErrorsAndSendNothing() {
        ContactUsFragment contact = openContactUs();
        assertEquals("+++", send(contact, "", "", ""));
        assertEquals("+--", send(contact, "Sara", "sara.ahmed@mail.com", "Call me"));   // name under 6 characters
        assertEquals("-+-", send(contact, "Sara Ahmed", "sara@mailbox", "Call me"));    // no domain ending

        // the backend would keep the last two; only the valid one that follows arrives
        assertEquals("---", send(contact, "Sara Ahmed", "sara.ahmed@mail.com", "Call me"));
        // After the one expected contact appears, the looper is drained and the count checked
        // again, so a late request from either earlier invalid form would still be caught.
        waitFor(() -> kept().size() == 1);
        ShadowLooper.idleMainLooper();
        assertEquals(1, kept().size());
        assertEquals("sara.ahmed@mail.com", kept().get(0).get("email").getAsString());
    }
}
