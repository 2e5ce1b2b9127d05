/*
 * Handles the main layout's click handlers and registers this device with the server as soon as it
 * is created. The constructor adds the search screen, calls AppUtils.applyStatusBarColor and sends
 * the Firebase token, app version, os, stored user id and device name; a successful reply stores
 * the id the server returns. release cancels that request and drops the context.
 */
package app.weltelio.views.mainActivity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import app.weltelio.R;
import app.weltelio.model.ApiResponse;
import app.weltelio.model.RegistrationRequest;
import app.weltelio.utils.AppController;
import app.weltelio.utils.AppUtils;
import app.weltelio.views.favourite.FavouriteFragment;
import app.weltelio.views.filters.SearchFragment;
import app.weltelio.views.login.Login;
import app.weltelio.webServices.UserPrefs;

import com.google.firebase.iid.FirebaseInstanceId;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Observable;

public class MainViewModel extends Observable {

    private Context context;
    private CompositeDisposable disposables = new CompositeDisposable();
    UserPrefs userPrefs;

    private RegistrationRequest deviceInfo;

    public MainViewModel(Context context) {
        this.context = context;
        deviceInfo = new RegistrationRequest();
        userPrefs = new UserPrefs(context);
        AppUtils.addFragment(context, new SearchFragment(), null, R.id.frame_main_container);
        AppUtils.applyStatusBarColor(context);

        registerDevice();

    }

    /**
     * Opens a fixed web address in whatever app handles ACTION_VIEW for it.
     */
    public void onWebsiteClicked(View v)
    {
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.developer.example"));
        context.startActivity(launchBrowser);
    }

    public void onOffersClicked(View v)
    {
        // This is the SearchFragment from the search package, a different class from the imported
        // filters SearchFragment added at startup.
        AppUtils.addFragment(context, new app.weltelio.views.search.SearchFragment(), null, R.id.frame_main_container);

    }

    public void onMyAccountClicked(View v)
    {

        // The account screen needs a session; otherwise the login screen opens with a hint.
        if (userPrefs.isLoggedIn()) {
            AppUtils.addFragment(context, new FavouriteFragment(), null, R.id.frame_main_container);

        } else {
            AppUtils.openActivity(context, Login.class, null);
            Toast.makeText(context, "" + context.getResources().getString(R.string.login_first), Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * disposables is null after release, hence the null check.
     */
    private void disposeRequests() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    public void release() {
        disposeRequests();
        disposables = null;
        context = null;
    }

    private void registerDevice() {

        RegistrationRequest deviceInfo = new RegistrationRequest();
        deviceInfo.firebaseToken = FirebaseInstanceId.getInstance().getToken();
        deviceInfo.appVersion = "1.0.0";
        deviceInfo.os = "android";
        // The stored user id is sent along; a reply with success replaces it with the id the
        // server returns.
        deviceInfo.id = userPrefs.getUserId();
        deviceInfo.model = getDeviceName();

        AppController app = AppController.getInstance(context);
        Disposable subscription = app.getApi().addDeviceInfo(deviceInfo)
                .subscribeOn(app.getWorkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse>() {
                    @Override
                    public void accept(final ApiResponse response) throws Exception {
                        // Only a success status changes anything; other statuses and errors leave
                        // the stored id as it was.
                        if (response.status.equals("success")){
                            userPrefs.saveUserId(response.id);


                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable error) throws Exception {

                    }
                });
        disposables.add(subscription);
    }


    /**
     * The manufacturer is prefixed unless the model already starts with it, ignoring case:
     * manufacturer acme with model Acme One gives Acme One, and with model x1 gives Acme x1.
     */
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    private String capitalize(String s) {
        // null or empty input gives an empty string; otherwise only the first character is
        // upper-cased, e.g. one becomes One.
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }


}
