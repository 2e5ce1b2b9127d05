/*
 * Registers a user with registerUser, stores the returned id in UserPrefs and opens
 * VerificationCode; tapping the resend text must then finish the screen and leave that same id
 * stored and logged in.
 */
package app.weltelio.views.verificationCode;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import app.weltelio.AppTest;
import app.weltelio.databinding.AbstractVerificationCodeBinding;
import app.weltelio.model.RegistrationRequest;
import app.weltelio.webServices.UserPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class VerificationCodeTest extends AppTest {

    @Test
    public void resendCodeLogsTheRegisteredUserInAndCloses() {
        RegistrationRequest user = new RegistrationRequest();
        user.email = "verify" + System.nanoTime() + "@example.com";
        user.password = "secret1";
        String id = registerUser(user);
        UserPrefs prefs = new UserPrefs(RuntimeEnvironment.getApplication());
        prefs.saveUserId(id);

        VerificationCode screen = Robolectric.buildActivity(VerificationCode.class,
                new Intent(RuntimeEnvironment.getApplication(), VerificationCode.class)).setup().get();
        AbstractVerificationCodeBinding binding = ReflectionHelpers.getField(screen, "binding");
        // Storing the id alone does not count as logged in; only the resend flow sets that.
        assertFalse(prefs.isLoggedIn());
        binding.resendText.performClick();
        waitFor(screen::isFinishing);
        assertTrue(prefs.isLoggedIn());
        assertEquals(id, prefs.getUserId());
    }
}
