package app.weltelio.utils;

import android.app.Application;
import android.content.Context;

import app.weltelio.webServices.Api;
import app.weltelio.webServices.ApiClient;

import b.a.h;

public class AppController extends Application {

    private h workScheduler;
    private Api api;

    /**
     * Resolves through the application context, so any Context from this app yields the same
     * single AppController.
     */
    private static AppController controllerFrom(Context context) {
        return (AppController) context.getApplicationContext();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        android.support.f.a_2.a(this);
    }

    public static AppController getInstance(Context context) {
        return controllerFrom(context);
    }

    /**
     * Created on first use and then reused for the life of the process; not synchronized, so first
     * calls are expected on one thread.
     */
    public Api getApi() {
        if (api == null) {
            api = ApiClient.getInstance().getApi();
        }
        return api;
    }

    /**
     * Created lazily like the API; callers share one instance.
     */
    public h getWorkScheduler() {
        if (workScheduler == null) {
            workScheduler = b.a.g.a_2.a();
        }
        return workScheduler;
    }

}
