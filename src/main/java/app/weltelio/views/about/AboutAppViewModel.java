/*
 * Data-binding view model for the about screen: the constructor stores the context, starts with an
 * empty ApiResponse and immediately requests the about text for the saved language. The result
 * replaces aboutData, and notifyChange makes bound views read getAboutText again. Subscriptions
 * are collected so release can cancel a request still in flight; after release the instance cannot
 * load again because disposables and context are null.
 */
package app.weltelio.views.about;

import android.content.Context;
import android.databinding.BaseObservable;
import android.widget.Toast;

import app.weltelio.R;
import app.weltelio.model.ApiResponse;
import app.weltelio.utils.AppController;
import app.weltelio.utils.AppUtils;
import app.weltelio.webServices.UserPrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class AboutAppViewModel extends BaseObservable {

    private Context context;
    private CompositeDisposable disposables = new CompositeDisposable();
    UserPrefs userPrefs;
    /**
     * Starts as an empty object so getAboutText has something to read before any response arrives.
     */
    ApiResponse aboutData;


    public AboutAppViewModel(Context context) {
        this.context = context;
        this.aboutData = new ApiResponse();
        userPrefs = new UserPrefs(context);
        // Called last, after userPrefs is set, so the request starts only once every field is
        // assigned.
        loadAboutApp();
    }


    /**
     * Runs on the work scheduler and delivers on the main thread; an error is told to the user and
     * leaves the previous text.
     */
    public void loadAboutApp() {
        AppController mController = AppController.getInstance(context);
        Disposable subscription = mController.getApi().aboutApp(AppUtils.getLanguage(context))
                .subscribeOn(mController.getWorkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse>() {
                    @Override
                    public void accept(ApiResponse about) throws Exception {
                        setAboutData(about);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Toast.makeText(context, "" + context.getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                    }
                });
        // Kept so that release can dispose the request if the view goes away first.
        disposables.add(subscription);

    }

    private void setAboutData(ApiResponse about) {
        this.aboutData = about;
        // notifyChange refreshes every bound property, not a single one.
        notifyChange();
    }

    public String getAboutText() {
        return aboutData.response;
    }


    private void disposeSubscriptions() {
        // This guard makes repeated release calls do nothing.
        if (disposables == null || disposables.isDisposed()) return;
        disposables.dispose();
    }

    /**
     * Called when the owning view is torn down; clearing the context drops this object's reference
     * to the activity.
     */
    public void release() {
        disposeSubscriptions();
        disposables = null;
        context = null;
    }
}
