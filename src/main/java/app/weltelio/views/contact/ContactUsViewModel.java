/*
 * Sends a filled contact form to the API under the stored user id, running the call on the app's
 * work scheduler and handling the reply on the main thread. On a "success" reply it marks the user
 * as logged in and adds a SearchFragment to the main container. Each subscription is kept in a
 * CompositeDisposable so that release can cancel it before the context is dropped. It extends
 * java.util.Observable but notifies no observers.
 */
package app.weltelio.views.contact;

import android.content.Context;
import android.widget.Toast;

import app.weltelio.R;
import app.weltelio.model.ApiResponse;
import app.weltelio.model.ContactForm;
import app.weltelio.utils.AppController;
import app.weltelio.utils.AppUtils;
import app.weltelio.views.filters.SearchFragment;
import app.weltelio.webServices.UserPrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Observable;

public class ContactUsViewModel extends Observable {

    private CompositeDisposable disposables = new CompositeDisposable();
    private Context context;
    UserPrefs userPrefs;


    public ContactUsViewModel(Context context) {
        this.context = context;
        // Built from the same context, it supplies the user id for the request and stores the
        // logged-in state.
        userPrefs = new UserPrefs(context);

    }

    public void submitContact(ContactForm contactForm) {
        AppController appController = AppController.getInstance(context);
        Disposable disposable = appController.getApi().contactUs(userPrefs.getUserId(), contactForm)
                .subscribeOn(appController.getWorkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<ApiResponse>) apiResponse -> {
                   // The reply is matched by exact message text. Any other message leaves the
                   // screen unchanged; an error is told to the user.
                   if (apiResponse.message.equals("success")){
                       userPrefs.setLoggedIn();
                       AppUtils.addFragment(context, new SearchFragment(), null, R.id.frame_main_container);
                   }else if (apiResponse.message.equals("faild")) {
                   }

                }, throwable -> {
                    Toast.makeText(context, "" + context.getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                });

        disposables.add(disposable);
    }


    private void disposeRequest() {

        // The null check lets release run twice; the second call skips disposal because the field
        // is already null.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    public void release() {
        disposeRequest();
        disposables = null;
        // After release, submitContact can no longer be used, since both the disposables and the
        // context it needs are null.
        context = null;
    }

}
