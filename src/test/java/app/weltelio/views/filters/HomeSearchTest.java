/*
 * Drives the home search screen. The OneAddressGeocoder shadow answers every reverse lookup with
 * one fixed address line, or with none while noAddress is set, and an @After hook clears that
 * flag. startHome launches MainActivity and waits for the city spinner's three entries. pickDate
 * and pickTime fill the form through their dialogs, and search taps the form's button. The tests
 * cover a city search and a GPS search routed through the location settings and the geocoder. They
 * also cover a location with no address, GPS turned on without permission, and the refusals for
 * missing date, time or age and for an age out of range.
 */
package app.weltelio.views.filters;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.weltelio.AppTest;
import app.weltelio.R;
import app.weltelio.customLayouts.CustomButton;
import app.weltelio.model.CarSearch;
import app.weltelio.views.mainActivity.MainActivity;
import app.weltelio.views.results.ResultsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(shadows = HomeSearchTest.OneAddressGeocoder.class)
public class HomeSearchTest extends AppTest {

    /** The device's geocoder: every location is at one street address, unless a test takes it away. */
    @Implements(Geocoder.class)
    public static class OneAddressGeocoder {
        /**
         * Static so a test can set it before the screen locates; giveTheAddressBack resets it,
         * since otherwise it would carry into later tests.
         */
        static boolean noAddress;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.ENGLISH);
            address.setAddressLine(0, "King Saud St, Dammam");
            return noAddress ? Collections.emptyList() : Collections.singletonList(address);
        }
    }

    @After
    public void giveTheAddressBack() {
        OneAddressGeocoder.noAddress = false;
    }

    private MainActivity activity;

    @Test
    public void citySearchOpensResultsWithThatCitysCars() {
        SearchFragment home = startHome();
        // Three cities load; index 1 is chosen and is sent below as city id "2".
        assertEquals(3, home.binding.fromCitySpinner.getCount());
        home.binding.fromCitySpinner.setSelection(1); // Jeddah
        // DatePicker months are zero-based, so month 4 shows up as 5 in receiveDate, and neither
        // day nor minute is zero-padded.
        pickDate(home, 2030, 4, 9);
        pickTime(home, 10, 30);
        search(home);

        ResultsFragment results = waitForResults(4);
        // Only the chosen city's cars come back, in this order.
        assertEquals(Arrays.asList(2, 5, 8, 11), carIds(results));
        CarSearch sent = (CarSearch) results.getArguments().getSerializable("carModel");
        assertEquals("main_search", sent.method);
        assertEquals("2", sent.cityId);
        assertEquals("2030-5-9 10:30:00", sent.receiveDate);
    }

    @Test
    public void gpsLocationGivesTheAddressAndSearchesTheNearestCity() {
        // Location permission is granted but GPS starts off, so the switch tap takes the settings
        // path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        SearchFragment home = startHome();

        // GPS off: asks to turn it on and opens the location settings; back with GPS on, it locates
        gpsSwitch(home).performClick();
        assertEquals(activity.getString(R.string.OpenGpsPlease), ShadowToast.getTextOfLatestToast());
        // The settings screen is started for a result; coming back from it with GPS enabled lets
        // the app start locating.
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);

        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(26.40);
        here.setLongitude(50.10);
        // The fix goes to the app's location listener, and the shadow geocoder turns any
        // coordinates into its single address line.
        shadowOf(locations).simulateLocation(here);
        // locationMode turning VISIBLE marks that the location was resolved and shown.
        waitFor(() -> home.presenter.locationMode.get() == View.VISIBLE);
        assertEquals("King Saud St, Dammam", home.presenter.locationText.get());

        pickDate(home, 2030, 0, 20);
        pickTime(home, 9, 5);
        search(home);
        ResultsFragment results = waitForResults(2);
        assertEquals(Arrays.asList(6, 9), carIds(results)); // Dammam's cars
    }

    @Test
    public void aLocationWithoutAnAddressKeepsTheCurrentLocationText() {
        // The geocoder now returns no address, so the location text must stay at the default
        // current-location string.
        OneAddressGeocoder.noAddress = true;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        SearchFragment home = startHome();
        gpsSwitch(home).performClick();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        // A fix with default coordinates is enough, since the shadow geocoder ignores them.
        shadowOf(locations).simulateLocation(here);
        waitFor(() -> home.presenter.locationMode.get() == View.VISIBLE);
        assertEquals(activity.getString(R.string.current_location), home.presenter.locationText.get());
    }

    @Test
    public void gpsTurnedOnInSettingsWithoutPermissionClosesTheDialogAndTheNextTapTurnsItOff() {
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        SearchFragment home = startHome();
        // No permission is granted in this test. Coming back from settings with GPS on closes the
        // progress dialog and sets the accent to the primary colour.
        gpsSwitch(home).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
        assertFalse(home.presenter.progressDialog.isShowing());
        assertEquals(activity.getResources().getColor(R.color.colorPrimary), home.presenter.accentColor.get());

        // A second tap turns location mode off: the accent goes black and the location row is
        // hidden.
        gpsSwitch(home).performClick();
        assertEquals(activity.getResources().getColor(R.color.black), home.presenter.accentColor.get());
        assertEquals(View.GONE, home.presenter.locationMode.get());
    }

    @Test
    public void searchIsRefusedWithoutDateTimeOrAgeAndAnAgeOutOfRangeIsFlagged() {
        SearchFragment home = startHome();
        CustomButton search = find(home.getView(), CustomButton.class);

        // Checks run in the order date, then time, then age, and each refused tap reports only the
        // first value that is missing.
        search.performClick();
        assertEquals(activity.getString(R.string.enter_date), ShadowToast.getTextOfLatestToast());
        pickDate(home, 2030, 4, 9);
        search.performClick();
        assertEquals(activity.getString(R.string.enter_time), ShadowToast.getTextOfLatestToast());
        pickTime(home, 10, 30);

        // The box starts ticked, so this click unticks it and the presenter marks the age invalid.
        home.binding.ageCheckbox.performClick(); // age box unticked
        assertFalse(home.presenter.ageValid.get());
        search.performClick();
        assertEquals(activity.getString(R.string.enter_age), ShadowToast.getTextOfLatestToast());
        // Idling first makes sure the refused search did not swap in another fragment.
        idle();
        assertTrue(top() instanceof SearchFragment);

        home.binding.ageCheckbox.performClick(); // ticked: the age can be typed
        idle();
        assertTrue(home.binding.ageInput.isEnabled());
        home.binding.ageInput.setText("20");
        // 20 is below the 30 to 65 range, so the warning toast appears as soon as the value is
        // typed.
        assertEquals("Please enter age in the range of 30-65", ShadowToast.getTextOfLatestToast());
        // Typing 40 passes through 4, which is also out of range, yet the toast count stays the
        // same, so a partial entry on its way to a valid age is not flagged.
        int toasts = ShadowToast.shownToastCount();
        home.binding.ageInput.setText("4"); // the first digit of 40
        home.binding.ageInput.setText("40");
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    private SearchFragment startHome() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SearchFragment home = (SearchFragment) top();
        // Waits until the city list holds all three entries before any test selects from it.
        waitFor(() -> home.binding.fromCitySpinner.getCount() == 3);
        return home;
    }

    private View gpsSwitch(SearchFragment home) {
        // The GPS switch is taken as the first child of the first child of the ll_home_location
        // container, so a layout change there breaks this lookup.
        return ((ViewGroup) ((ViewGroup) home.getView().findViewById(R.id.ll_home_location)).getChildAt(0)).getChildAt(0);
    }

    private Fragment top() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_main_container);
    }

    private void idle() {
        // waitFor with an always-true condition is used only to let queued work run before the
        // test continues.
        waitFor(() -> true);
    }

    private void pickDate(SearchFragment home, int year, int month, int day) {
        home.binding.fromDateRow.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Sets the value on the dialog and confirms it with the positive button, as a user would.
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private void pickTime(SearchFragment home, int hour, int minute) {
        home.binding.fromTimeRow.performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private void search(SearchFragment home) {
        idle();
        find(home.getView(), CustomButton.class).performClick();
    }

    private ResultsFragment waitForResults(int count) {
        // The null-view check covers the moment the fragment is added but its view is not yet
        // created, and the count check waits until the list is bound with the expected number of
        // cars.
        waitFor(() -> top() instanceof ResultsFragment
                && ((ResultsFragment) top()).getView() != null
                && find(top().getView(), RecyclerView.class).getAdapter().getItemCount() == count);
        return (ResultsFragment) top();
    }
}
