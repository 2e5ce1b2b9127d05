/*
 * Tests the car reservation form. openForm signs up and logs in a new user, starts MainActivity,
 * and puts a ReservationFragment for car 2 and office 2 in the main container. The tests fill the
 * form through the date and time dialogs, check boxes, the drivers popup and the licence-source
 * dialog, then press the button labelled reserve. What the backend received is read from its
 * reservations list, taken by reflection: the list's size is compared before and after, and the
 * new JsonObject is inspected. Dates are picked relative to today, and day builds the same
 * yyyy-MM-dd text for the expected values, so the tests do not depend on the run date. main,
 * userId and reservations are set by openForm and used by top, button and the assertions.
 */
package app.weltelio.views.reservation;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.Observable;

import app.weltelio.AppTest;
import app.weltelio.R;
import app.weltelio.databinding.SelectionBaseBinding;
import app.weltelio.model.RegistrationRequest;
import app.weltelio.utils.AppUtils;
import app.weltelio.views.filters.SearchFragment;
import app.weltelio.views.mainActivity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReservationTest extends AppTest {

    private MainActivity main;
    private String userId;
    private List<JsonObject> reservations;

    @Test
    public void filledFormWithLicenceFromGalleryIsReservedAndTheAppSaysSo() throws IOException {
        SelectionBaseBinding form = openForm();
        // One day ahead at 10:00 and three days ahead at 18:00. The form shows minutes only, while
        // the request adds seconds, giving 10:00:00.
        pick(form.fromText, 1, 10);
        pick(form.toText, 3, 18);
        assertEquals(day(1) + " 10:00", form.fromText.getText().toString());
        assertEquals(day(3) + " 18:00", form.toText.getText().toString());

        // checkBoxTwo must be ticked before the drivers row opens its popup. Choosing menu item 1
        // gives "2" drivers.
        form.checkBoxTwo.performClick();
        form.fourthOptionLayout.performClick();
        PopupMenu drivers = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(drivers).getOnMenuItemClickListener().onMenuItemClick(drivers.getMenu().getItem(1));
        ShadowLooper.idleMainLooper();
        assertEquals("2", form.driversText.getText().toString());

        form.checkBoxThree.performClick();
        // The info button is found by its visible text, so the lookup follows the current string
        // resources.
        button(form, R.string.insurance_info).performClick();
        assertEquals(main.getString(R.string.insurance_desc), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        // Read access is granted first, so choosing the gallery starts its intent instead of
        // showing the permission toast.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        chooseLicenceSource(form, 0);
        Intent gallery = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // Writes a real 8x8 PNG into the cache directory and returns it as a file Uri.
        File licence = new File(main.getCacheDir(), "licence.png");
        try (FileOutputStream out = new FileOutputStream(licence)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(main).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(licence)));

        // Baseline size; the new reservation must land at this index.
        int before = reservations.size();
        button(form, R.string.reserve).performClick();
        // The filters SearchFragment replacing the form shows that the request completed.
        waitFor(() -> top() instanceof SearchFragment);
        assertEquals(main.getString(R.string.request_sent), ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, reservations.size());
        JsonObject sent = reservations.get(before);
        assertEquals(userId, sent.get("user_id").getAsString());
        // car_id and rent_office_id come from the arguments openForm put in the Bundle;
        // full_insurance 1 comes from checkBoxThree.
        assertEquals("2", sent.get("car_id").getAsString());
        assertEquals(day(1) + " 10:00:00", sent.get("from").getAsString());
        assertEquals(day(3) + " 18:00:00", sent.get("to").getAsString());
        assertEquals("2", sent.get("no_drivers").getAsString());
        assertEquals("1", sent.get("full_insurance").getAsString());
        assertEquals("2", sent.get("rent_office_id").getAsString());
        // Only the end of the file name is checked, not the full path.
        assertTrue(sent.get("DrivingLicenseImage").getAsString().endsWith("licence.png"));
    }

    @Test
    public void missingDatesOrLicenceAreRefusedWithTheReasonAndDriverOptionsExcludeEachOther() {
        SelectionBaseBinding form = openForm();
        int before = reservations.size();
        View reserve = button(form, R.string.reserve);
        // With no dates, the form refuses at once with a toast.
        reserve.performClick();
        assertEquals(main.getString(R.string.enter_reservation_date), ShadowToast.getTextOfLatestToast());

        pick(form.fromText, 5, 9);
        pick(form.toText, 6, 9);
        reserve.performClick();
        // This reason arrives asynchronously, hence the wait, and nothing is added to
        // reservations.
        waitFor(() -> "The driving licence image is required.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, reservations.size());
        assertTrue(top() instanceof ReservationFragment);
        chooseLicenceSource(form, 1); // the camera, without its permission
        assertEquals(main.getString(R.string.accepet_permissions), ShadowToast.getTextOfLatestToast());
        // No camera intent is started without the permission.
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        chooseLicenceSource(form, 0); // a gallery image that is not a file
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/404")));
        // A content Uri that is not a file produces the something_wrong toast.
        assertEquals(main.getString(R.string.something_wrong), ShadowToast.getTextOfLatestToast());

        form.fourthOptionLayout.performClick();
        // Without checkBoxTwo ticked, the drivers popup never opens.
        assertNull(ShadowPopupMenu.getLatestPopupMenu());
        form.checkBoxTwo.performClick();
        form.fourthOptionLayout.performClick();
        PopupMenu drivers = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(drivers).getOnMenuItemClickListener().onMenuItemClick(drivers.getMenu().getItem(1));
        // Ticking checkBoxOne unticks checkBoxTwo and resets the drivers text, so the two driver
        // options exclude each other.
        form.checkBoxOne.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(form.checkBoxOne.isChecked());
        assertFalse(form.checkBoxTwo.isChecked());
        assertEquals(main.getString(R.string.reserve_car_with_additional_driver), form.driversText.getText().toString());
    }

    @Test
    public void leavingTheFormCancelsTheReservationOnItsWay() {
        SelectionBaseBinding form = openForm();
        AtomicBoolean sent = new AtomicBoolean();
        AtomicBoolean cancelled = new AtomicBoolean();
        // The reserveCar reply is an Observable that never emits. The flags record that the
        // request was subscribed to and later disposed.
        answer("reserveCar", Observable.never().doOnSubscribe(d -> sent.set(true)).doOnDispose(() -> cancelled.set(true)));
        pick(form.fromText, 1, 10);
        pick(form.toText, 2, 10);
        button(form, R.string.reserve).performClick();
        waitFor(sent::get);
        // Going back while the request is still pending must dispose its subscription.
        main.onBackPressed();
        main.getSupportFragmentManager().executePendingTransactions();
        waitFor(cancelled::get);
    }

    /** A signed-up, logged-in user on the reservation form for car 2 (office 2), opened as the car screen's book button opens it. */
    private SelectionBaseBinding openForm() {
        RegistrationRequest request = new RegistrationRequest();
        request.email = "reserve" + System.nanoTime() + "@example.com";
        request.password = "secret12";
        userId = registerUser(request);
        logIn(userId);
        reservations = ReflectionHelpers.getField(backend, "reservations");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clearNextStartedActivities(); // the permission request
        Bundle args = new Bundle();
        args.putString("carId", "2");
        args.putInt("rentOfficeId", 2);
        // carId is passed as a String and rentOfficeId as an int; the form's request sends them as
        // car_id and rent_office_id.
        AppUtils.replaceFragment(main, new ReservationFragment(), args, R.id.frame_main_container);
        // Waits until the fragment has created its view, because the binding is taken from that
        // view.
        waitFor(() -> top() instanceof ReservationFragment && top().getView() != null);
        return DataBindingUtil.getBinding(top().getView());
    }

    /** Taps the licence row and picks 0 (gallery) or 1 (camera) in the source dialog. */
    private static void chooseLicenceSource(SelectionBaseBinding form, int which) {
        form.thirdOptionLayout.performClick();
        ShadowLooper.idleMainLooper();
        ListView sources = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Passes the same index as both position and id, which fires the dialog's item listener
        // for that row.
        sources.performItemClick(sources.getChildAt(which), which, which);
    }

    /** Taps a date row and picks the day so many days ahead at the hour, through the date and time dialogs. */
    private void pick(View row, int daysAhead, int hour) {
        row.performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Computed from today the same way as day(), so the picked date and the expected text
        // agree.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysAhead);
        // Calendar.MONTH is already zero-based, as updateDate expects, so it is passed unchanged.
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The time dialog appears only after the date callback runs, so the looper is idled before
        // it is read.
        ShadowLooper.idleMainLooper();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String day(int daysAhead) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysAhead);
        // Locale.ENGLISH keeps Western digits even while the app runs in Arabic.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(day.getTime());
    }

    private Fragment top() {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_main_container);
    }

    private View button(SelectionBaseBinding form, int text) {
        String label = main.getString(text);
        // Locates the view under the form's root by its exact text, so a change to the label
        // resource breaks these lookups.
        return find(form.getRoot(), v -> v instanceof TextView && label.equals(((TextView) v).getText().toString()));
    }
}
