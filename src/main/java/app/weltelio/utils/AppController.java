/*
 * Application subclass that lazily builds the shared Api client and the background Scheduler,
 * reachable from any Context through its application context. Multidex is installed while the base
 * context is attached, before the application's onCreate.
 */
package app.weltelio.utils;

import android.app.Application;
import android.content.Context;

import app.weltelio.webServices.Api;
import app.weltelio.webServices.ApiClient;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public class AppController extends Application {

    private Scheduler workScheduler;
    private Api api;

    /**
     * The cast succeeds only if the application object is an AppController; otherwise it throws
     * ClassCastException.
     */
    private static AppController controllerFrom(Context context) {
        return (AppController) context.getApplicationContext();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        android.support.multidex.MultiDex.install(this);
    }

    public static AppController getInstance(Context context) {
        return controllerFrom(context);
    }

    public Api getApi() {
        // Built on the first call and cached for later calls, with no synchronization around the
        // check.
        if (api == null) {
            api = ApiClient.getInstance().getApi();
        }
        return api;
    }

    public Scheduler getWorkScheduler() {
        if (workScheduler == null) {
            workScheduler = Schedulers.io();
        }
        return workScheduler;
    }

}
