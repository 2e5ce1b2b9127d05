/*
 * Drives the car detail screen end to end against the test backend. openFirstResult either signs a
 * new user up and in, or only registers a device. It then starts MainActivity, pushes a
 * ResultsFragment for a city search and taps the first row to reach CarFragment. The logged-in
 * test checks the image zoom, the like toggle, rating and booking, and confirms what reached the
 * server by reading the backend's maps through reflection. The logged-out test checks that booking
 * shows a login dialog instead. The main and userId fields are set inside openFirstResult, so
 * every helper that reads them only works after that call.
 */
package app.weltelio.views.car;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import app.weltelio.AppTest;
import app.weltelio.R;
import app.weltelio.databinding.CarItemBaseBinding;
import app.weltelio.databinding.CarBaseBinding;
import app.weltelio.databinding.CarResultsBaseBinding;
import app.weltelio.imageHandle.ZoomedImage;
import app.weltelio.model.CarSearch;
import app.weltelio.model.RegistrationRequest;
import app.weltelio.utils.AppController;
import app.weltelio.utils.AppUtils;
import app.weltelio.views.login.Login;
import app.weltelio.views.mainActivity.MainActivity;
import app.weltelio.views.reservation.ReservationFragment;
import app.weltelio.views.results.ResultsFragment;
import app.weltelio.views.signUp.SignUp;
import app.weltelio.webServices.Api;
import app.weltelio.webServices.UserPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CarTest extends AppTest {

    /**
     * Set by openFirstResult; top(), list() and text() all dereference it, so calling them earlier
     * throws.
     */
    private MainActivity main;
    /**
     * The id the backend issued for this run's user; it keys both the accounts map read by
     * favourites() and the inner per-user map of each car's ratings.
     */
    private String userId;

    @Test
    public void resultItemOpensCarWhoseSlideZoomsLikeTogglesRateIsStoredAndBookOpensReservation() {
        CarFragment car = openFirstResult(true);
        CarBaseBinding binding = DataBindingUtil.getBinding(car.getView());
        assertEquals(1, (int) car.car.carId);
        assertEquals(car.car.carName, binding.nameText.getText().toString());

        // The clickable view inside the slider is located by predicate rather than by child
        // position; clicking it must start ZoomedImage with an image URL under the backend's
        // images path.
        find(binding.imageSlider, View::hasOnClickListeners).performClick();
        Intent zoom = shadowOf(main).getNextStartedActivity();
        assertEquals(ZoomedImage.class.getName(), zoom.getComponent().getClassName());
        assertTrue(zoom.getStringExtra("image").startsWith(backend.url() + "images/car_"));
        // The captured intent is replayed into a real ZoomedImage activity, which proves the URL
        // it carries actually loads a drawable into the zoomed view.
        ImageView zoomed = Robolectric.buildActivity(ZoomedImage.class, zoom).setup().get().findViewById(R.id.zoomed_image);
        waitFor(() -> zoomed.getDrawable() != null);

        // The set is fetched once and then polled, so the waits below rely on the backend changing
        // this same set object.
        Set<String> favourites = favourites();
        // The first tap adds car 1 and shows the added-to-favourites toast; a second tap on the
        // same icon removes it again, so the like image acts as a toggle.
        binding.likeImage.performClick();
        waitFor(() -> favourites.contains("1"));
        assertEquals(main.getString(R.string.added_to_fav), ShadowToast.getTextOfLatestToast());
        binding.likeImage.performClick();
        waitFor(() -> !favourites.contains("1"));

        ((View) binding.ratingBar.getParent()).performClick();
        // Running the main looper lets the click's posted work finish, so the rating dialog
        // already exists when it is fetched.
        ShadowLooper.idleMainLooper();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        ((SimpleRatingBar) rate.findViewById(R.id.rb_popup)).setRating(4);
        find(rate.getWindow().getDecorView(), text(R.string.rate)).performClick();
        // ratings maps car id to a map of user id to stars; the wait below checks that car "1"
        // holds 4 for this user, so the value must reach the server and not just the dialog.
        Map<String, Map<String, Integer>> ratings = ReflectionHelpers.getField(backend, "ratings");
        waitFor(() -> ratings.containsKey("1") && Integer.valueOf(4).equals(ratings.get("1").get(userId)));
        waitFor(() -> main.getString(R.string.rateAdded_successfully).equals(ShadowToast.getTextOfLatestToast()));

        // Booking while logged in swaps ReservationFragment into the container, with carId passed
        // as the String "1" and rentOfficeId as the int 1.
        binding.submitButton.performClick();
        waitFor(() -> top() instanceof ReservationFragment);
        assertEquals("1", top().getArguments().getString("carId"));
        assertEquals(1, top().getArguments().getInt("rentOfficeId"));
    }

    @Test
    public void bookWhenLoggedOutShowsTheLoginDialogWhoseButtonsOpenLoginAndSignUp() {
        // false registers only a device record, so no account is logged in when the car screen
        // opens.
        CarFragment car = openFirstResult(false);
        CarBaseBinding binding = DataBindingUtil.getBinding(car.getView());

        // The tap must not navigate: CarFragment stays on top and a dialog appears instead.
        binding.submitButton.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(top() instanceof CarFragment);
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login.isShowing());
        // The login button both dismisses the dialog and starts the Login activity.
        find(login.getWindow().getDecorView(), text(R.string.login)).performClick();
        assertFalse(login.isShowing());
        assertEquals(Login.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A second tap reshows the very same Dialog object, since the old reference is the one
        // checked for isShowing.
        binding.submitButton.performClick();
        assertTrue(login.isShowing());
        find(login.getWindow().getDecorView(), text(R.string.sign_up)).performClick();
        assertEquals(SignUp.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity removes what it returns, so null here proves each button started
        // exactly one activity and nothing else was launched.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Registers a device (and signs its user up and in) the app's way, starts the app, searches Riyadh and taps the first car. */
    private CarFragment openFirstResult(boolean loggedIn) {
        // The nanoTime in the email keeps each call's account distinct from accounts already on
        // the backend.
        if (loggedIn) {
            RegistrationRequest request = new RegistrationRequest();
            request.email = "car" + System.nanoTime() + "@example.com";
            request.password = "secret12";
            userId = registerUser(request);
            logIn(userId);
        } else {
            // Logged out: a device is registered straight through the Api and its id saved in
            // prefs, so the app starts with a user id but without a login.
            Api api = AppController.getInstance(RuntimeEnvironment.getApplication()).getApi();
            userId = api.addDeviceInfo(new RegistrationRequest()).blockingFirst().id;
            new UserPrefs(RuntimeEnvironment.getApplication()).saveUserId(userId);
        }
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clearNextStartedActivities(); // the permission request
        // The arguments name method main_search and city "1" under the carModel key, with type 1,
        // which is what ResultsFragment reads to run its search.
        CarSearch search = new CarSearch();
        search.method = "main_search";
        search.cityId = "1";
        search.userId = userId;
        Bundle args = new Bundle();
        args.putSerializable("carModel", search);
        args.putInt("type", 1);
        AppUtils.replaceFragment(main, new ResultsFragment(), args, R.id.frame_main_container);
        // Both conditions are needed: checking the row count alone could read a view before the
        // ResultsFragment swap has happened.
        waitFor(() -> top() instanceof ResultsFragment && list().getChildCount() > 0);
        CarItemBaseBinding row = DataBindingUtil.getBinding(list().getChildAt(0));
        waitFor(() -> row.carImage.getDrawable() != null); // the car's photo from the server's URL
        row.itemLayout.performClick();
        waitFor(() -> top() instanceof CarFragment);
        return (CarFragment) top();
    }

    /**
     * Only valid while ResultsFragment is on top; otherwise the cast to CarResultsBaseBinding
     * fails.
     */
    private RecyclerView list() {
        return ((CarResultsBaseBinding) DataBindingUtil.getBinding(top().getView())).rvRecyclerList;
    }

    private Fragment top() {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_main_container);
    }

    /**
     * Reaches into the backend's private accounts map by reflection and returns the favourites set
     * for the current userId.
     */
    private Set<String> favourites() {
        Map<String, Object> accounts = ReflectionHelpers.getField(backend, "accounts");
        return ReflectionHelpers.getField(accounts.get(userId), "favourites");
    }

    /**
     * Matches a TextView whose text equals the given string resource, so dialog buttons can be
     * found by their label instead of an id.
     */
    private Predicate<View> text(int text) {
        return v -> v instanceof TextView && main.getString(text).equals(((TextView) v).getText().toString());
    }
}
