package app.weltelio.views.about;

import android.content.Context;

import app.weltelio.model.ApiResponse;
import app.weltelio.utils.AppController;
import app.weltelio.utils.AppUtils;
import app.weltelio.webServices.UserPrefs;

import b.a.d.d_2;

/**
 * Loads the about text for the saved language and notifies the binding when it arrives.
 */
public class AboutAppViewModel extends android.databinding.a_2 {

    private Context context;
    private b.a.b.a_2 disposables = new b.a.b.a_2();
    UserPrefs apiHelper;
    ApiResponse aboutData;


    public AboutAppViewModel(Context context) {
        this.context = context;
        this.aboutData = new ApiResponse();
        apiHelper = new UserPrefs(context);
        loadAboutApp();
    }


    /**
     * Runs on the work scheduler and delivers on the main thread; errors are ignored, leaving the
     * previous text.
     */
    public void loadAboutApp() {
        AppController mController = AppController.getInstance(context);
        b.a.b.b_2 subscription = mController.getApi().aboutApp(AppUtils.getLanguage(context))
                .b(mController.getWorkScheduler())
                .a(b.a.a.b.a_2.a())
                .a(new d_2<ApiResponse>() {
                    @Override
                    public void a(ApiResponse about) throws Exception {
                        setAboutData(about);

                    }
                }, new d_2<Throwable>() {
                    @Override
                    public void a(Throwable throwable) throws Exception {

                    }
                });
        disposables.a(subscription);

    }

    private void setAboutData(ApiResponse about) {
        this.aboutData = about;
        // Notifies all bound properties so the layout rereads getAboutText.
        a();
    }

    /**
     * Null until a response arrives, since the initial ApiResponse is empty.
     */
    public String getAboutText() {
        return aboutData.response;
    }


    private void disposeSubscriptions() {
        // Safe to call twice: skipped when already released or disposed.
        if (disposables == null || disposables.b()) return;
        disposables.a();
    }

    /**
     * After this the view model cannot load again, since disposables and context are null.
     */
    public void release() {
        disposeSubscriptions();
        disposables = null;
        context = null;
    }
}
