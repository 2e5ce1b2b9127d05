package app.weltelio.views.terms;

import android.content.Context;
import android.databinding.BaseObservable;

import app.weltelio.model.ApiResponse;
import app.weltelio.utils.AppController;
import app.weltelio.utils.AppUtils;

import b.a.d.d_2;

/**
 * Loads the terms for the current app language and exposes the text to data binding.
 */
public class TermsViewModel extends BaseObservable {


    private b.a.b.a_2 disposables = new b.a.b.a_2();
    private Context context;
    ApiResponse terms;

    public TermsViewModel(Context context) {
        super();
        this.context = context;
        // An empty response keeps getContent from failing on null before the request completes.
        terms = new ApiResponse();
        loadTerms();

    }

    public void loadTerms() {
        AppController app = AppController.getInstance(context);
        b.a.b.b_2 subscription = app.getApi().termsAndConditions(AppUtils.getLanguage(context))
                .b(app.getWorkScheduler())
                .a(b.a.a.b.a_2.a())
                .a(new d_2<ApiResponse>() {
                    @Override
                    public void a(final ApiResponse response) throws Exception {
                        setTerms(response);
                    }
                }, new d_2<Throwable>() {
                    // Errors are ignored, so the terms view stays empty on failure.
                    @Override
                    public void a(final Throwable error) throws Exception {

                    }
                });
        disposables.a(subscription);

    }

    /**
     * Returns null until a response with content arrives.
     */
    public String getContent() {
        return terms.response;
    }

    private void setTerms(ApiResponse terms) {
        this.terms = terms;
        // notify bound views of the change
        a();
    }

    private void disposeRequests() {
        if (disposables != null && !disposables.b()) {
            disposables.a();
        }
    }

    /**
     * After release, loadTerms must not be called, because both disposables and context are null.
     */
    public void release() {
        disposeRequests();
        disposables = null;
        context = null;
    }
}
