/*
 * Tests MainActivity under Robolectric: device registration at start-up, the sliding menu and its
 * ten items, the header buttons, the back-button rules and runtime permission handling. The
 * backend inherited from AppTest is inspected by reflection through its accounts map, and every
 * read holds backend's monitor. Menu actions go through clickMenuItem, which opens the sliding
 * panel with the menu button, clicks an adapter position, runs the queued fragment transaction and
 * checks that the panel closed. settled advances the main looper so a slide can finish. top
 * returns the fragment in frame_main_container, which is how every test tells which screen is
 * showing.
 */
package app.weltelio.views.mainActivity;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.weltelio.AppTest;
import app.weltelio.R;
import app.weltelio.databinding.MainActivityBaseBinding;
import app.weltelio.model.RegistrationRequest;
import app.weltelio.utils.AppController;
import app.weltelio.utils.AppUtils;
import app.weltelio.utils.SlidingDownPanelLayout;
import app.weltelio.views.Splash;
import app.weltelio.views.about.AboutAppFragment;
import app.weltelio.views.chat.ChatFragment;
import app.weltelio.views.contact.ContactUsFragment;
import app.weltelio.views.coupon.CouponFragment;
import app.weltelio.views.favourite.FavouriteFragment;
import app.weltelio.views.filters.SearchFragment;
import app.weltelio.views.login.Login;
import app.weltelio.views.profile.EditProfileFragment;
import app.weltelio.views.questions.CommonQuestionsFragment;
import app.weltelio.views.results.ResultsFragment;
import app.weltelio.views.search.FiltersLoader;
import app.weltelio.views.terms.TermsFragment;
import app.weltelio.webServices.UserPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final UserPrefs prefs = new UserPrefs(app);

    @Test
    public void startRegistersTheDeviceAndStoresTheIdTheBackendGave() {
        // A live reference to the backend's private map, keyed by user id. The size and device
        // helpers read it while holding backend's monitor.
        Map<String, Object> accounts = ReflectionHelpers.getField(backend, "accounts");
        // Baseline count, so the wait below looks for two new accounts whatever earlier tests left
        // behind.
        int before = size(accounts);
        Robolectric.buildActivity(MainActivity.class).setup();
        // MainViewModel and the home SearchPresenter each register the device
        waitFor(() -> size(accounts) >= before + 2 && device(prefs.getUserId()) != null);
        // Once the stored id maps to an account that holds a device record, the fields sent at
        // start-up can be checked.
        JsonObject device = device(prefs.getUserId());
        assertEquals("android", device.get("os").getAsString());
        assertEquals("1.0.0", device.get("app_version").getAsString());
        // The model is only checked to be non-empty, not compared with a fixed value.
        assertTrue(device.get("model").getAsString().length() > 0);
    }

    @Test
    public void startSendsTheStoredIdAndKeepsIt() {
        // Creates a device through the app's own Api first, so the id already exists in the
        // backend when the activity starts.
        String id = newDevice();
        prefs.saveUserId(id);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The activity must reuse the stored id: the test waits until that same account gets an
        // app_version. It then drains queued main-thread work before checking that prefs still
        // hold the id.
        waitFor(() -> device(id).has("app_version"));
        ShadowLooper.idleMainLooper();
        assertEquals(id, prefs.getUserId());
    }

    @Test
    public void menuItemsOpenTheirScreensWhenLoggedOut() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivityBaseBinding binding = ReflectionHelpers.getField(main, "binding");
        // Logged out, the menu has 10 rows. Position 9 reads Login, position 8 toggles the
        // language and position 7 is edit profile.
        assertEquals(10, binding.menuRecycler.getAdapter().getItemCount());
        assertEquals(app.getString(R.string.login), label(binding, 9));

        // Positions 0 to 6 map in order to these fragment classes.
        Class<?>[] screens = {SearchFragment.class, CouponFragment.class, ChatFragment.class,
                CommonQuestionsFragment.class, AboutAppFragment.class, ContactUsFragment.class, TermsFragment.class};
        for (int i = 0; i < screens.length; i++) {
            Fragment before = top(main);
            clickMenuItem(main, binding, i);
            // assertNotSame matters for position 0. Home already shows a filters SearchFragment,
            // so the class check alone would pass even if no transaction ran.
            assertNotSame(before, top(main));
            assertEquals(screens[i], top(main).getClass());
        }

        // edit profile needs a login
        clickMenuItem(main, binding, 7);
        // Logged out, edit profile starts Login with the login_first toast and leaves the last
        // screen, Terms, in the container.
        assertEquals(Login.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(app.getString(R.string.login_first), ShadowToast.getTextOfLatestToast());
        assertEquals(TermsFragment.class, top(main).getClass());

        clickMenuItem(main, binding, 9);
        assertEquals(Login.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The app starts in Arabic. Position 8 switches to English and finishes the activity, and
        // the intent it starts rebuilds MainActivity, where the same item switches back to "ar".
        assertEquals("ar", AppUtils.getLanguage(main));
        clickMenuItem(main, binding, 8);
        assertEquals("en", AppUtils.getLanguage(main));
        assertTrue(main.isFinishing());
        // Building from the started intent recreates the activity, so the second toggle runs on a
        // fresh binding.
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        clickMenuItem(restarted, ReflectionHelpers.getField(restarted, "binding"), 8);
        assertEquals("ar", AppUtils.getLanguage(restarted));
    }

    @Test
    public void loggedInMenuEditsProfileAndLogsOut() {
        // The login happens before the activity is built, so the menu is created with Logout at
        // position 9 and edit profile opens in place.
        loggedInUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivityBaseBinding binding = ReflectionHelpers.getField(main, "binding");
        assertEquals(app.getString(R.string.logout), label(binding, 9));

        clickMenuItem(main, binding, 7);
        assertEquals(EditProfileFragment.class, top(main).getClass());

        binding.myAccountButton.performClick(); // my account
        // Clicks only queue fragment transactions, so they have to be executed before top() is
        // read.
        main.getSupportFragmentManager().executePendingTransactions();
        assertEquals(FavouriteFragment.class, top(main).getClass());

        clickMenuItem(main, binding, 9);
        // Logout clears both the login flag and the user id, which becomes the empty string. It
        // then finishes and restarts from Splash.
        assertFalse(prefs.isLoggedIn());
        assertEquals("", prefs.getUserId());
        assertTrue(main.isFinishing());
        assertEquals(Splash.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void headerButtonsOpenOffersAccountAndWebsite() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivityBaseBinding binding = ReflectionHelpers.getField(main, "binding");

        binding.offersButton.performClick(); // offers
        main.getSupportFragmentManager().executePendingTransactions();
        // The offers button opens the views.search SearchFragment, a different class from the
        // filters SearchFragment used as home, hence the fully qualified name.
        assertEquals(app.weltelio.views.search.SearchFragment.class, top(main).getClass());

        binding.myAccountButton.performClick(); // my account, logged out
        assertEquals(Login.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(app.getString(R.string.login_first), ShadowToast.getTextOfLatestToast());

        ((View) main.findViewById(R.id.grandLogo).getParent()).performClick(); // website
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // Only the http prefix is checked, not the exact address.
        assertTrue(web.getDataString().startsWith("http"));
    }

    @Test
    public void backGoesBackOnDetailsReturnsHomeElsewhereAndExitsOnSecondPressAtHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivityBaseBinding binding = ReflectionHelpers.getField(main, "binding");
        binding.offersButton.performClick(); // offers
        main.getSupportFragmentManager().executePendingTransactions();
        app.weltelio.views.search.SearchFragment offers = (app.weltelio.views.search.SearchFragment) top(main);
        // The search row clicked next is used only once the offers screen's viewModel has its
        // filters.
        waitFor(() -> ((FiltersLoader) ReflectionHelpers.getField(offers, "viewModel")).getFilters() != null);
        // The first child of this box's first child opens ResultsFragment.
        ViewGroup searchBox = offers.getView().findViewById(R.id.ll_search);
        ((ViewGroup) searchBox.getChildAt(0)).getChildAt(0).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        assertEquals(ResultsFragment.class, top(main).getClass());

        main.onBackPressed(); // detail screen: back
        main.getSupportFragmentManager().executePendingTransactions();
        // Back on a detail screen pops to the very same offers instance, not a new one.
        assertEquals(offers, top(main));

        main.onBackPressed(); // other screen: home
        main.getSupportFragmentManager().executePendingTransactions();
        // From any other screen, back replaces it with the filters SearchFragment, the home
        // screen.
        assertEquals(SearchFragment.class, top(main).getClass());

        main.onBackPressed(); // home: first press stays
        assertFalse(main.isFinishing());
        // The first press at home only shows this literal toast, and the second press in a row
        // finishes the activity.
        assertEquals("Tap back button in order to exit", ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void refusedPermissionsAreToldAndNotAskedForAgain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The activity asks for its permissions on start, using request code 10.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(10, asked.requestCode);
        // One result per requested permission; all of them are set to denied for the first call.
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        main.onRequestPermissionsResult(10, asked.requestedPermissions, results);
        // assertSame shows that a refusal causes no new request, because the last recorded request
        // is still the start-up one.
        assertSame(asked, shadowOf(main).getLastRequestedPermission());
        assertEquals(app.getString(R.string.accepet_permissions), ShadowToast.getTextOfLatestToast());

        // Clears earlier toasts so the next assertion proves that a fresh toast was shown.
        ShadowToast.reset();
        Arrays.fill(results, 0, results.length - 1, PackageManager.PERMISSION_GRANTED); // only the last refused
        // A single refused permission among otherwise granted ones is enough for the toast.
        main.onRequestPermissionsResult(10, asked.requestedPermissions, results);
        assertEquals(app.getString(R.string.accepet_permissions), ShadowToast.getTextOfLatestToast());
    }

    /** Opens the panel with the menu button, clicks the item, and checks that the panel closes. */
    private static void clickMenuItem(MainActivity main, MainActivityBaseBinding binding, int position) {
        // The panel must be opened before a row is clickable. Rows are clicked by adapter
        // position, which ties every caller to the menu's order.
        binding.mainMenuImage.performClick();
        assertTrue(settled(binding).isOpen());
        binding.menuRecycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs the transaction the click queued before the panel's closed state and the top
        // fragment are checked.
        main.getSupportFragmentManager().executePendingTransactions();
        assertFalse(settled(binding).isOpen());
    }

    /** Lets the panel's slide run out (no frames are drawn here, so its scroll is computed once). */
    private static SlidingDownPanelLayout settled(MainActivityBaseBinding binding) {
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        binding.slidingPanel.computeScroll();
        return binding.slidingPanel;
    }

    private static String label(MainActivityBaseBinding binding, int position) {
        // Lets the RecyclerView lay out its rows first; a position that is not laid out has no
        // view holder.
        ShadowLooper.idleMainLooper();
        View item = binding.menuRecycler.findViewHolderForAdapterPosition(position).itemView;
        return ((android.widget.TextView) item.findViewById(R.id.tv_menu_item)).getText().toString();
    }

    private static Fragment top(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_main_container);
    }

    private static int size(Map<String, Object> accounts) {
        // Holds backend's monitor for the read, as every helper here does.
        synchronized (backend) {
            return accounts.size();
        }
    }

    private static JsonObject device(String id) {
        synchronized (backend) {
            // Returns null both when no account has the id and when the account has no device yet.
            // The first test's wait relies on both cases.
            Object account = ((Map<String, Object>) ReflectionHelpers.getField(backend, "accounts")).get(id);
            return account == null ? null : ReflectionHelpers.getField(account, "device");
        }
    }

    private String newDevice() {
        // blockingFirst waits for the Api's reply, so the id exists before the caller stores it
        // and starts the activity.
        return AppController.getInstance(app).getApi().addDeviceInfo(new RegistrationRequest()).blockingFirst().id;
    }

    /** A user signed up in the backend through the app's Api, logged in through UserPrefs. */
    private void loggedInUser() {
        RegistrationRequest user = new RegistrationRequest();
        user.email = "menu" + System.nanoTime() + "@example.com";
        user.password = "secret1";
        user.firstName = "Menu";
        // logIn receives the id that registerUser returned.
        logIn(registerUser(user));
    }
}
