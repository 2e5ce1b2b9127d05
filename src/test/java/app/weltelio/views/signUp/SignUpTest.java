/*
 * Exercises the sign-up activity against the app's Api. Each test first registers a device and
 * saves the returned id in UserPrefs, then expects that same id back from sign-up and login.
 * fillForm and pickDate drive the form through its own views and date dialogs, and any
 * ProgressDialog that has been shown is taken as the sign that a request went out. One test checks
 * a full registration followed by a login, one the validation that stops sending, and one the
 * social-login path from Login into a prefilled SignUp.
 */
package app.weltelio.views.signUp;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.weltelio.AppTest;
import app.weltelio.R;
import app.weltelio.databinding.LoginBaseBinding;
import app.weltelio.databinding.SignUpBinding;
import app.weltelio.model.ApiResponse;
import app.weltelio.model.DriverProfile;
import app.weltelio.model.RegistrationRequest;
import app.weltelio.utils.AppController;
import app.weltelio.views.login.Login;
import app.weltelio.webServices.Api;
import app.weltelio.webServices.UserPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignUpTest extends AppTest {

    private final UserPrefs prefs = new UserPrefs(RuntimeEnvironment.getApplication());
    private Api api;

    /** The device registration the app makes on start: the backend's id is kept in UserPrefs. */
    private String registerDevice() {
        api = AppController.getInstance(RuntimeEnvironment.getApplication()).getApi();
        // blockingFirst waits on the test thread for the Observable's first reply; its id becomes
        // the user id that the later assertions expect.
        String id = api.addDeviceInfo(new RegistrationRequest()).blockingFirst().id;
        prefs.saveUserId(id);
        return id;
    }

    private static SignUpBinding binding(SignUp signUp) {
        return ReflectionHelpers.getField(signUp, "binding");
    }

    private static void pickDate(View row, int year, int month, int day) {
        row.performClick();
        // The click must have opened a DatePickerDialog as the latest dialog, or the cast fails.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // month is zero-based as in DatePicker, so 4 means May; the form shows it one-based, as
        // "1990-5-17" in the first test.
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Fills every field but the first name with valid values, through the form's own views; terms unchecked. */
    private static void fillForm(SignUp signUp, String email) {
        SignUpBinding b = binding(signUp);
        b.etAddLastName.setText("Driver");
        b.etAddEmail.setText(email);
        b.etAddPhone.setText("0555123456");
        b.etAddPass.setText("secret1");
        b.etAddIdNumber.setText("1234567890");
        // The age row is reached as the parent of ti_age, so the click lands on the row that opens
        // the picker.
        pickDate((View) signUp.findViewById(R.id.ti_age).getParent(), 1990, 4, 17);
        pickDate(b.llThird, 2030, 0, 2);
        pickDate(b.llFourth, 2031, 11, 31);
        b.spCountry.setSelection(2);
        ShadowLooper.idleMainLooper();
    }

    private static boolean sent() {
        // getShownDialogs lists every dialog shown so far in the test, so once any ProgressDialog
        // has appeared this stays true for the rest of the test.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void filledFormRegistersTheUserAndLogsIn() {
        String id = registerDevice();
        // System.nanoTime makes the email differ on each run, so it is not one that was registered
        // before.
        String email = "signup" + System.nanoTime() + "@example.com";
        SignUp signUp = Robolectric.buildActivity(SignUp.class).setup().get();
        SignUpBinding b = binding(signUp);
        b.etAddFirstName.setText("Sami");
        fillForm(signUp, email);
        // The picked dates appear in etConfirmAddEmail, tvRegister and tvForgotPass as
        // year-month-day, without zero padding and with the month one-based: a picked month of 0
        // shows as 1 and 11 as 12.
        assertEquals("1990-5-17", b.etConfirmAddEmail.getText().toString());
        assertEquals("2030-1-2", b.tvRegister.getText().toString());
        assertEquals("2031-12-31", b.tvForgotPass.getText().toString());
        b.cbTermsCheckBox.performClick();
        b.icSend.performClick();

        // The activity finishing marks a completed sign-up; the stored id must stay the device's,
        // so registration reused that account.
        waitFor(signUp::isFinishing);
        assertEquals("Welcome : Sami", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs.isLoggedIn());
        assertEquals(id, prefs.getUserId());
        // The profile is read back through the Api to prove each field reached the server, not
        // only the form.
        DriverProfile profile = api.getProfile(id).blockingFirst();
        assertEquals("Sami", profile.firstName);
        assertEquals("Driver", profile.lastName);
        assertEquals(email, profile.email);
        assertEquals("0555123456", profile.phone);
        assertEquals("1234567890", profile.identifierNumber);
        assertEquals("1990-5-17", profile.age);
        assertEquals("Passport", profile.identifierType);
        assertEquals("2030-1-2", profile.identifierExpiredDate);
        assertEquals("2031-12-31", profile.licenceExpiredDate);
        RegistrationRequest login = new RegistrationRequest();
        login.email = email;
        login.password = "secret1";
        assertEquals(id, api.login(login).blockingFirst().id);
    }

    @Test
    public void emptyInvalidOrUncheckedFormSendsNothing() {
        registerDevice();
        SignUp signUp = Robolectric.buildActivity(SignUp.class).setup().get();
        SignUpBinding b = binding(signUp);
        b.icSend.performClick();
        assertFalse(sent());
        assertNotNull(b.etAddFirstName.getError());
        assertNotNull(b.etAddEmail.getError());
        assertEquals("Please enter " + signUp.getString(R.string.id_expire), ShadowToast.getTextOfLatestToast());

        // With every field valid but the terms unchecked, sending stops at the terms check.
        b.etAddFirstName.setText("Sami");
        fillForm(signUp, "unchecked" + System.nanoTime() + "@example.com");
        b.icSend.performClick();
        assertFalse(sent());
        assertEquals(signUp.getString(R.string.please_accept_terms), ShadowToast.getTextOfLatestToast());

        b.cbTermsCheckBox.performClick();
        b.etAddEmail.setText("not-an-email@");
        b.etAddPass.setText("five5");
        // The earlier first-name error is cleared by hand, so its staying null proves this pass
        // did not flag the valid first name while flagging the email and the five-character
        // password.
        b.etAddFirstName.setError(null);
        b.icSend.performClick();
        assertFalse(sent());
        assertNotNull(b.etAddEmail.getError());
        assertNotNull(b.etAddPass.getError());
        assertNull(b.etAddFirstName.getError());
        assertFalse(signUp.isFinishing());
        assertFalse(prefs.isLoggedIn());
    }

    @Test
    public void unknownSocialAccountOpensSignUpPrefilledAndRegistersIt() {
        String id = registerDevice();
        String googleId = "new" + System.nanoTime();
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        LoginBaseBinding lb = ReflectionHelpers.getField(login, "binding");
        lb.googleLoginImage.performClick();
        // A started-for-result activity is recorded in both the for-result queue and the started
        // queue, so the next call drops it from the latter; peekNextStartedActivity then sees only
        // what Login starts after the result.
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        shadowOf(login).getNextStartedActivity();
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra("id", googleId).putExtra("displayName", "Nadia"));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(SignUp.class.getName(), next.getComponent().getClassName());
        // An unknown social id does not log in; Login opens SignUp instead.
        assertFalse(prefs.isLoggedIn());

        // SignUp is built with the Intent Login sent, so the first name is prefilled from the
        // displayName given in the result.
        SignUp signUp = Robolectric.buildActivity(SignUp.class, next).setup().get();
        SignUpBinding b = binding(signUp);
        assertEquals("Nadia", b.etAddFirstName.getText().toString());
        fillForm(signUp, "social" + System.nanoTime() + "@example.com");
        b.cbTermsCheckBox.performClick();
        b.icSend.performClick();
        waitFor(signUp::isFinishing);
        assertTrue(prefs.isLoggedIn());
        // After sign-up, logging in by social id alone must succeed and return the device's id.
        RegistrationRequest social = new RegistrationRequest();
        social.socialId = googleId;
        ApiResponse reply = api.login(social).blockingFirst();
        assertEquals("success", reply.status);
        assertEquals(id, reply.id);
    }
}
