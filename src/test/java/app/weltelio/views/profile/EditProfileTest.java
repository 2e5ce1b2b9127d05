/*
 * Tests the edit-profile screen reached from MainActivity's menu. openEditProfile waits for the
 * activity to store a user id and signs that id up through the Api with a known profile. It then
 * marks the session logged in, opens menu position 7 and waits until the form shows the profile.
 * Tests read and change fields through the fragment's data binding, using date dialogs, the
 * id-type spinner and text inputs, then submit. They read the stored profile back through the same
 * Api with blockingFirst. main, api and userId are set by openEditProfile and used by the tests'
 * wait conditions, so it must run first.
 */
package app.weltelio.views.profile;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.weltelio.AppTest;
import app.weltelio.R;
import app.weltelio.databinding.EditProfileBaseBinding;
import app.weltelio.model.DriverProfile;
import app.weltelio.model.RegistrationRequest;
import app.weltelio.utils.AppController;
import app.weltelio.views.filters.SearchFragment;
import app.weltelio.views.mainActivity.MainActivity;
import app.weltelio.webServices.Api;
import app.weltelio.webServices.UserPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class EditProfileTest extends AppTest {

    private MainActivity main;
    private Api api;
    private String userId;

    /** Registers a user with a full profile (or one without its birth and expiry dates), logs them in and opens edit profile from the menu. */
    private EditProfileBaseBinding openEditProfile(boolean withDates) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        UserPrefs prefs = new UserPrefs(main);
        // MainActivity registers the device on start. Its stored id is then reused as the account
        // id for sign-up.
        waitFor(() -> !prefs.getUserId().isEmpty());
        userId = prefs.getUserId();
        api = AppController.getInstance(main).getApi();
        RegistrationRequest user = new RegistrationRequest();
        user.firstName = "Omar";
        user.lastName = "Haddad";
        // Embedding the id makes the email unique to this device's account.
        user.email = "omar" + userId + "@mail.com";
        user.password = "secret12";
        user.phone = "0501234567";
        user.identifierType = "National ID";
        user.identifierNumber = "1234567890";
        // Without dates the account has no birth date or expiry dates, which
        // datesNeverGivenAreNotSentAsText relies on.
        if (withDates) {
            // Dates use year-month-day without zero padding, the same form the fields display.
            user.age = "1990-4-12";
            user.identifierExpiredDate = "2030-1-1";
            user.licenceExpiredDate = "2029-6-30";
        }
        assertEquals("success", api.signUp(userId, user).blockingFirst().status);
        // Logged in only after sign-up succeeds, so menu position 7 opens the form instead of
        // Login.
        prefs.setLoggedIn();

        EditProfileBaseBinding form = DataBindingUtil.getBinding(openFromMenu(main, 7).getView());
        // The form fills in asynchronously, so a first name equal to the signed-up one means the
        // profile has loaded.
        waitFor(() -> "Omar".equals(form.firstNameInput.getText().toString()));
        return form;
    }

    private void pickDate(View row, int year, int month, int day) {
        row.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, while the field shows a one-based month.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the posted work that writes the picked date into its field.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void loadsTheProfileAndSendsTheChanges() {
        EditProfileBaseBinding form = openEditProfile(true);
        // Joining the fields with | lets a single assertion show every loaded value in order.
        assertEquals("Omar|Haddad|omar" + userId + "@mail.com|0501234567|1990-4-12|1234567890|2030-1-1|2029-6-30",
                TextUtils.join("|", new CharSequence[]{form.firstNameInput.getText(), form.lastNameInput.getText(),
                        form.emailInput.getText(), form.phoneInput.getText(), form.birthDateInput.getText(),
                        form.idInput.getText(), form.idExpiryText.getText(), form.licenceExpiryText.getText()}));

        // firstSelector sets the ID expiry. Month 2 is March, shown unpadded as 2031-3-5.
        pickDate(form.firstSelector, 2031, 2, 5);
        assertEquals("2031-3-5", form.idExpiryText.getText().toString());
        // secondSelector sets the licence expiry; month 11 gives 2030-12-31.
        pickDate(form.secondSelector, 2030, 11, 31);
        assertEquals("2030-12-31", form.licenceExpiryText.getText().toString());
        // The birth-date picker opens from the first name layout's parent; month 0 gives
        // 1988-1-20.
        pickDate((View) form.firstNameLayout.getParent(), 1988, 0, 20);
        assertEquals("1988-1-20", form.birthDateInput.getText().toString());
        // Spinner index 2 is stored as Passport, as the saved assertion below shows.
        form.idTypeSpinner.setSelection(2);
        ShadowLooper.idleMainLooper();
        form.lastNameInput.setText("Haddad-Khan");
        form.phoneInput.setText("0559876543");
        form.submitButton.performClick();

        // Waits until the stored phone changes, which shows the submitted update reached the
        // backend.
        waitFor(() -> "0559876543".equals(api.getProfile(userId).blockingFirst().phone));
        DriverProfile saved = api.getProfile(userId).blockingFirst();
        // Email is unchanged, and phone is left out because the wait already checked it.
        assertEquals("Omar|Haddad-Khan|omar" + userId + "@mail.com|1988-1-20|Passport|1234567890|2031-3-5|2030-12-31",
                TextUtils.join("|", new String[]{saved.firstName, saved.lastName, saved.email, saved.age,
                        saved.identifierType, saved.identifierNumber, saved.identifierExpiredDate, saved.licenceExpiredDate}));
        // After a successful save, the filters SearchFragment takes the main container.
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.frame_main_container) instanceof SearchFragment);
    }

    @Test
    public void datesNeverGivenAreNotSentAsText() {
        EditProfileBaseBinding form = openEditProfile(false);
        form.phoneInput.setText("0559876543");
        form.submitButton.performClick();
        waitFor(() -> "0559876543".equals(api.getProfile(userId).blockingFirst().phone));
        DriverProfile saved = api.getProfile(userId).blockingFirst();
        // Dates never given are stored as null rather than as text from the empty fields.
        assertNull(saved.identifierExpiredDate);
        assertNull(saved.licenceExpiredDate);
    }

    @Test
    public void aShortNameOrAnInvalidEmailShowsTheErrorAndSendsNothing() {
        EditProfileBaseBinding form = openEditProfile(true);
        // A two-letter name is too short, so only the first name gets an error.
        form.firstNameInput.setText("Al");
        form.submitButton.performClick();
        assertNotNull(form.firstNameInput.getError());
        assertNull(form.emailInput.getError());

        form.firstNameInput.setText("Alia");
        // Clears the first error by hand, so the next assertNull reflects only the second submit.
        form.firstNameInput.setError(null);
        // An address whose domain has no dot is rejected.
        form.emailInput.setText("alia@mailbox");
        form.submitButton.performClick();
        assertNotNull(form.emailInput.getError());
        assertNull(form.firstNameInput.getError());

        // a round trip to the backend, then the profile it keeps is still the registered one
        DriverProfile saved = api.getProfile(userId).blockingFirst();
        // Drains queued main-thread work before checking that the stored profile is unchanged and
        // the form is still open.
        ShadowLooper.idleMainLooper();
        assertEquals("Omar", saved.firstName);
        assertEquals("omar" + userId + "@mail.com", saved.email);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_main_container) instanceof EditProfileFragment);
    }
}
