/*
 * Tests the Login activity under Robolectric against the app's backend. Each test registers the
 * accounts it needs, using emails or social ids made unique with System.nanoTime. It then builds a
 * fresh Login, acts on its data-bound views, and checks the toast, whether the activity finishes,
 * and what UserPrefs holds. The sign-in buttons are driven by answering the intent each one starts
 * for a result with a hand-built Intent, so no provider screen runs. Backend-dependent outcomes
 * are awaited with waitFor on a condition rather than by idling for a fixed time.
 */
package app.weltelio.views.login;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.weltelio.AppTest;
import app.weltelio.databinding.LoginBaseBinding;
import app.weltelio.model.RegistrationRequest;
import app.weltelio.views.signUp.SignUp;
import app.weltelio.webServices.UserPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {

    /**
     * Built on the Robolectric application, and every login-state and user-id assertion reads
     * through it after the activity has acted.
     */
    private final UserPrefs prefs = new UserPrefs(RuntimeEnvironment.getApplication());

    /** Registers a device and signs its user up through the app's own API calls; returns the user id. */
    private static String registerUser(String email, String password, String socialId) {
        // Social accounts pass a null password and email accounts pass a null socialId. The first
        // name is fixed because no test here checks it.
        RegistrationRequest user = new RegistrationRequest();
        user.firstName = "Test";
        user.email = email;
        user.password = password;
        user.socialId = socialId;
        // Delegates to the inherited overload that takes a RegistrationRequest. Its returned id is
        // what the tests later compare with prefs.getUserId().
        return registerUser(user);
    }

    private static LoginBaseBinding binding(Login login) {
        // Reads the activity's private binding field by reflection, so tests click the same views
        // the activity wired its listeners to. Renaming that field breaks every test in this
        // class.
        return ReflectionHelpers.getField(login, "binding");
    }

    private static boolean progressShown() {
        // Scans every dialog Robolectric has recorded as shown, not only the latest one.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog) {
                return true;
            }
        }
        return false;
    }

    /** Clicks a sign-in button and answers the intent it starts with the given result. */
    private static void signIn(Login login, android.view.View button, int requestCode, String action, Intent result) {
        button.performClick();
        // The click must start an activity for result. Its request code and action identify the
        // provider flow, for example 9001 with the Google SIGN_IN action, or 140 with the Twitter
        // LOGIN action.
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        assertEquals(action, started.intent.getAction());
        // The same intent also sits in the plain started-activity queue, and this assertion
        // consumes it there. Because of that, later getNextStartedActivity checks do not see the
        // sign-in intent.
        assertEquals(started.intent, shadowOf(login).getNextStartedActivity());
        // Delivers RESULT_OK and the given extras to the activity under the request code it used.
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, result);
    }

    @Test
    public void emailLoginShowsTheFailureForAWrongPasswordThenLogsIn() {
        String email = "login" + System.nanoTime() + "@example.com";
        String id = registerUser(email, "secret1", null);
        // setup() runs create, start and resume, so the binding and its click listeners exist
        // before any click.
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        LoginBaseBinding binding = binding(login);

        binding.emailInput.setText(email);
        binding.passwordInput.setText("wrong12");
        binding.loginButton.performClick();
        // The failure toast appears only after the backend answers, so the test waits for any
        // toast before reading its text.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // Checks the exact failure text, that the user is still logged out, and that the activity
        // stays open for a second try with the right password.
        assertEquals("faild", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.isLoggedIn());
        assertFalse(login.isFinishing());

        binding.passwordInput.setText("secret1");
        binding.loginButton.performClick();
        // Success is seen as the activity finishing. Only then are prefs checked against the id
        // that registration returned.
        waitFor(login::isFinishing);
        assertTrue(prefs.isLoggedIn());
        assertEquals(id, prefs.getUserId());
    }

    @Test
    public void googleAndTwitterSignInLogInTheUserOfThatSocialAccount() {
        // The Google result is matched by its "id" extra, so the registered socialId and that
        // extra are the same string.
        String googleId = "g" + System.nanoTime();
        String googleUser = registerUser("google" + googleId + "@example.com", null, googleId);
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        signIn(login, binding(login).googleLoginImage, 9001, "com.google.android.gms.auth.api.signin.SIGN_IN",
                new Intent().putExtra("id", googleId).putExtra("displayName", "Gina"));
        waitFor(login::isFinishing);
        assertTrue(prefs.isLoggedIn());
        assertEquals(googleUser, prefs.getUserId());

        // Ends the Google session so the Twitter sign-in starts logged out and cannot pass on the
        // earlier user id.
        prefs.clearSession();
        // The Twitter result carries userId as a long, while registration stores its decimal
        // string. The login therefore has to match across that type difference.
        long twitterId = System.nanoTime();
        String twitterUser = registerUser("twitter" + twitterId + "@example.com", null, String.valueOf(twitterId));
        login = Robolectric.buildActivity(Login.class).setup().get();
        signIn(login, binding(login).twitterLoginButton, 140, "com.twitter.sdk.android.core.identity.LOGIN",
                new Intent().putExtra("userId", twitterId).putExtra("userName", "tom"));
        waitFor(login::isFinishing);
        assertTrue(prefs.isLoggedIn());
        assertEquals(twitterUser, prefs.getUserId());
    }

    @Test
    public void signInResultsWithoutAnAccountFailQuietly() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        // Neither result carries an id extra.
        signIn(login, binding(login).googleLoginImage, 9001, "com.google.android.gms.auth.api.signin.SIGN_IN",
                new Intent().putExtra("displayName", "No Id"));
        signIn(login, binding(login).twitterLoginButton, 140, "com.twitter.sdk.android.core.identity.LOGIN",
                new Intent().putExtra("userName", "no id"));
        // Neither result got far enough to show a progress dialog, so the screen stays open and
        // nobody is logged in.
        assertFalse(progressShown());
        assertFalse(login.isFinishing());
        assertFalse(prefs.isLoggedIn());
        // Null because signIn already consumed both sign-in intents and nothing else was started.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void signUpLinkOpensSignUpAndSkipClosesLogin() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        // Sign-up replaces login: SignUp is started and Login finishes in the same click.
        binding(login).signUpText.performClick();
        assertEquals(SignUp.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());

        login = Robolectric.buildActivity(Login.class).setup().get();
        // Skip only finishes the activity; it starts no screen and creates no session.
        binding(login).skipLoginImage.performClick();
        assertTrue(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(prefs.isLoggedIn());
    }
}
