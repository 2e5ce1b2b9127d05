package app.weltelio;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import io.reactivex.Observable;

import app.weltelio.model.CarSearch;
import app.weltelio.model.RegistrationRequest;
import app.weltelio.utils.AppController;
import app.weltelio.views.mainActivity.MainActivity;
import app.weltelio.views.results.FilterDialogViewModel;
import app.weltelio.views.results.ResultsFragment;
import app.weltelio.webServices.Api;
import app.weltelio.webServices.UserPrefs;
import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the backend stand-in runs on 127.0.0.1 and the app points at it, the
 * device is online, and background replies are waited for on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final BackendServer backend;

    static {
        try {
            backend = BackendServer.start(0);
        } catch (IOException e) {
            // A failed start fails class initialization, so every subclass's tests error out
            // instead of running with no backend.
            throw new ExceptionInInitializerError(e);
        }
        // This is set in the static initializer, before any test builds the app, so the app's Api
        // is created against this backend's address.
        System.setProperty("weltelio.api.url", backend.url());
    }

    /**
     * This runs before each test, so a test that went offline cannot leave the next one
     * disconnected.
     */
    @Before
    public void goOnline() {
        setConnected(true);
    }

    /** Wifi and mobile both up or both down; the app tells them apart by type name. */
    protected static void setConnected(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Application.CONNECTIVITY_SERVICE);
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                    : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected);
            // newInstance takes no type name, and the app tells wifi from mobile by it, so the
            // field is set directly.
            ReflectionHelpers.setField(info, "mTypeName", type == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
            shadowOf(cm).setNetworkInfo(type, info);
        }
    }

    /** Runs the main looper until the condition holds (replies arrive from the io scheduler). */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is 15 s. A condition that already holds after the first idle returns
        // without sleeping.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Idling first runs the main-thread callbacks posted since the last pass, so the check
            // sees their effects.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // A short sleep between passes gives io-scheduler threads time to post their
                // replies.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Registers a device and signs the user up on it through the app's own Api; returns the user id. */
    protected static String registerUser(RegistrationRequest user) {
        Api api = AppController.getInstance(RuntimeEnvironment.getApplication()).getApi();
        // A device registered with an empty request gives the id that signUp then needs. The user
        // is only usable if signUp reports "success".
        String id = api.addDeviceInfo(new RegistrationRequest()).blockingFirst().id;
        assertEquals("success", api.signUp(id, user).blockingFirst().status);
        return id;
    }

    /** Keeps the user's id in the app's UserPrefs and marks the session logged in. */
    protected static void logIn(String id) {
        UserPrefs prefs = new UserPrefs(RuntimeEnvironment.getApplication());
        prefs.saveUserId(id);
        prefs.setLoggedIn();
    }

    /** From now on the app's calls of the Api method get this answer; its other calls reach the backend as before. */
    protected static void answer(String method, Observable<?> answer) {
        AppController app = AppController.getInstance(RuntimeEnvironment.getApplication());
        Api api = app.getApi();
        // The real api is captured before the field is replaced, so other methods go to it and not
        // back into the proxy. A second answer wraps the first proxy, so earlier answers stay in
        // force.
        ReflectionHelpers.setField(app, "api", Proxy.newProxyInstance(Api.class.getClassLoader(), new Class<?>[]{Api.class},
                (proxy, called, args) -> called.getName().equals(method) ? answer : called.invoke(api, args)));
    }

    /** An answer as without a network. */
    protected static Observable<?> noNetwork() {
        return Observable.error(new IOException("no network"));
    }

    /** Runs the steps while the backend's car has no photos. */
    protected static void withoutPhotos(int car, Runnable steps) {
        JsonObject data = ReflectionHelpers.<Map<String, JsonObject>>getField(backend, "cars").get(String.valueOf(car));
        // remove returns the old array so the finally block can put it back. The photos come back
        // even if the steps fail, and later tests see them again.
        JsonElement photos = data.remove("images");
        data.add("images", new JsonArray());
        try {
            steps.run();
        } finally {
            data.add("images", photos);
        }
    }

    /** Opens MainActivity's menu, taps the item and returns the screen it puts in the main container. */
    protected static Fragment openFromMenu(MainActivity main, int item) {
        main.findViewById(R.id.image_main_menu).performClick();
        // Idling lets the menu open and its list lay out. A row that is not laid out has no view
        // holder, and the tap below would fail.
        ShadowLooper.idleMainLooper();
        ((RecyclerView) main.findViewById(R.id.rcv_menu)).findViewHolderForAdapterPosition(item).itemView.performClick();
        // This idle commits the fragment transaction before the container is read.
        ShadowLooper.idleMainLooper();
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_main_container);
    }

    /** The first view in the tree (depth first) that matches. */
    protected static View find(View view, Predicate<View> match) {
        if (match.test(view)) {
            return view;
        }
        // Views that are not ViewGroups skip the loop. If nothing in the tree matches, the result
        // is null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first view in the tree (depth first) of the type. */
    protected static <T extends View> T find(View root, Class<T> type) {
        // Class.cast(null) returns null, so no match gives null rather than an exception.
        return type.cast(find(root, type::isInstance));
    }

    /** The ids of the cars the results screen holds, sorted. */
    protected static List<Integer> carIds(ResultsFragment results) {
        List<Integer> ids = new ArrayList<>();
        // This reads the view model's items, not the laid-out rows, so cars scrolled out of view
        // still count. Sorting makes the result independent of list order.
        for (CarSearch.CarItem car : ((FilterDialogViewModel) ReflectionHelpers.getField(results, "viewModel")).getItems()) {
            ids.add(car.carId);
        }
        Collections.sort(ids);
        return ids;
    }
}
