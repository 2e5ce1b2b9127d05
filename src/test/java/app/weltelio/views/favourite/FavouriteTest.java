/*
 * Covers the favourites list under my account. user signs up a fresh account and adds the given
 * cars through the Api's favourite call. openMyAccount logs in, starts MainActivity and taps the
 * header's my-account button. rows and row read the list's adapter and its laid-out view holders.
 * The tests check order and prices, that delete removes a favourite on the backend and from the
 * list, and that a row opens CarFragment. They also cover an empty list, a full seven-item list
 * without duplicates, a car without photos and a failed load. main is replaced when openMyAccount
 * gets a user and kept when it gets null.
 */
package app.weltelio.views.favourite;

import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.weltelio.AppTest;
import app.weltelio.R;
import app.weltelio.databinding.FavouriteItemBaseBinding;
import app.weltelio.databinding.MainActivityBaseBinding;
import app.weltelio.databinding.FavouriteBaseBinding;
import app.weltelio.model.CarSearch;
import app.weltelio.model.RegistrationRequest;
import app.weltelio.utils.AppController;
import app.weltelio.views.car.CarFragment;
import app.weltelio.views.mainActivity.MainActivity;
import app.weltelio.webServices.Api;
import app.weltelio.webServices.UserPrefs;

import static org.junit.Assert.assertEquals;

public class FavouriteTest extends AppTest {

    private MainActivity main;

    @Test
    public void myAccountListsFavouritesWhoseDeleteTogglesThemOffAndWhoseRowOpensTheCar() {
        // Cars 3 and 4 are favourites; the list shows them in that order, priced 600 and 160.
        String user = user(3, 4);
        FavouriteBaseBinding list = openMyAccount(user);
        waitFor(() -> rows(list) == 2);
        assertEquals("600", row(list, 0).priceText.getText().toString());
        assertEquals("160", row(list, 1).priceText.getText().toString());

        // Deleting the first row leaves only car 4 in the backend set, and the list drops to one
        // row showing 160.
        row(list, 0).deleteImage.performClick();
        waitFor(() -> favourites(user).equals(new HashSet<>(Arrays.asList("4"))));
        waitFor(() -> rows(list) == 1);
        assertEquals("160", row(list, 0).priceText.getText().toString());

        row(list, 0).itemLayout.performClick();
        waitFor(() -> top() instanceof CarFragment);
        // The row passes its CarItem under carModel; its id 4 confirms that the remaining car was
        // the one opened.
        assertEquals(4, (int) ((CarSearch.CarItem) top().getArguments().getSerializable("carModel")).carId);
    }

    @Test
    public void emptyFirstPageShowsNoRowsAndTheLastPageEndsTheList() {
        // A user with no favourites: loading finishes, with the spinner gone, and the list has
        // zero rows.
        FavouriteBaseBinding empty = openMyAccount(user());
        waitFor(() -> empty.progressBar.getVisibility() == View.GONE);
        assertEquals(0, rows(empty));

        String many = user(1, 2, 3, 4, 5, 6, 7);
        // The second account is switched in through prefs only, so openMyAccount(null) reuses the
        // running activity and just taps the button again.
        new UserPrefs(main).saveUserId(many);
        FavouriteBaseBinding full = openMyAccount(null);
        waitFor(() -> rows(full) == 7);
        // Scrolling to the last of the seven rows reaches the list's end; once the spinner hides
        // the count must still be 7.
        full.resultsList.scrollToPosition(6);
        ShadowLooper.idleMainLooper();
        waitFor(() -> full.progressBar.getVisibility() == View.GONE);
        assertEquals(7, rows(full));
        // Collecting the ids in a set shows that no car was listed twice: 7 rows and 7 distinct
        // ids.
        Set<Integer> ids = new HashSet<>();
        for (CarSearch.CarItem car : ((FavouriteFragment) top()).viewModel.getCars()) {
            ids.add(car.carId);
        }
        assertEquals(7, ids.size());
    }

    @Test
    public void aFavouriteWithoutPhotosIsListedAndAFailedLoadEndsTheSpinner() {
        String user = user(3);
        // The list is checked while car 3 has no photos; its row still appears with the price 600.
        withoutPhotos(3, () -> {
            FavouriteBaseBinding list = openMyAccount(user);
            waitFor(() -> rows(list) == 1);
            assertEquals("600", row(list, 0).priceText.getText().toString());
        });

        // getFavourite now fails as with no network; reopening must hide the spinner, show the
        // generic error toast and list no rows.
        answer("getFavourite", noNetwork());
        FavouriteBaseBinding failed = openMyAccount(null);
        waitFor(() -> failed.progressBar.getVisibility() == View.GONE);
        assertEquals(main.getString(R.string.something_wrong), ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(failed));
    }

    /** A signed-up user whose favourites are the given cars, added through the app's own call. */
    private String user(int... cars) {
        RegistrationRequest request = new RegistrationRequest();
        request.email = "fav" + System.nanoTime() + "@example.com";
        request.password = "secret12";
        String id = registerUser(request);
        Api api = AppController.getInstance(RuntimeEnvironment.getApplication()).getApi();
        for (int car : cars) {
            // blockingFirst waits for each add, so every favourite exists before any screen loads.
            api.addOrRemoveFavourite(id, String.valueOf(car)).blockingFirst();
        }
        return id;
    }

    /** Logs the user in, starts the app once, and taps the "my account" header button. */
    private FavouriteBaseBinding openMyAccount(String user) {
        // With null, the current login and activity are kept; this needs an earlier call with a
        // user, or main is still null.
        if (user != null) {
            logIn(user);
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        // Recording the fragment before the tap makes the wait require a new FavouriteFragment,
        // not one already on top.
        Fragment before = top();
        ((MainActivityBaseBinding) DataBindingUtil.findBinding(main.findViewById(R.id.frame_main_container))).myAccountButton.performClick();
        waitFor(() -> top() instanceof FavouriteFragment && top() != before);
        return DataBindingUtil.getBinding(top().getView());
    }

    private Fragment top() {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_main_container);
    }

    private static int rows(FavouriteBaseBinding list) {
        return list.resultsList.getAdapter().getItemCount();
    }

    private static FavouriteItemBaseBinding row(FavouriteBaseBinding list, int position) {
        // findViewHolderForAdapterPosition returns null for a position not laid out, so row only
        // works for rows on screen.
        RecyclerView.ViewHolder holder = list.resultsList.findViewHolderForAdapterPosition(position);
        return DataBindingUtil.getBinding(holder.itemView);
    }

    private static Set<String> favourites(String user) {
        // Reads the backend's private accounts map by reflection and returns that user's
        // favourites set.
        Map<String, Object> accounts = ReflectionHelpers.getField(backend, "accounts");
        return ReflectionHelpers.getField(accounts.get(user), "favourites");
    }
}
