/*
 * Loads the terms text for the current language from the server when constructed and exposes it to
 * data binding through getContent. The response replaces terms and notifyChange makes bound views
 * read it again; a failed load leaves the initial empty ApiResponse in place. release cancels a
 * pending load and drops the context.
 */
package app.weltelio.views.terms;

import android.content.Context;
import android.databinding.BaseObservable;

import app.weltelio.model.ApiResponse;
import app.weltelio.utils.AppController;
import app.weltelio.utils.AppUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class TermsViewModel extends BaseObservable {


    private CompositeDisposable disposables = new CompositeDisposable();
    private Context context;
    ApiResponse terms;

    public TermsViewModel(Context context) {
        super();
        this.context = context;
        // An empty response object lets the binding call getContent before the load finishes.
        terms = new ApiResponse();
        loadTerms();

    }

    public void loadTerms() {
        AppController app = AppController.getInstance(context);
        // The app's current language code is sent with the request.
        Disposable subscription = app.getApi().termsAndConditions(AppUtils.getLanguage(context))
                .subscribeOn(app.getWorkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse>() {
                    @Override
                    public void accept(final ApiResponse response) throws Exception {
                        setTerms(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable error) throws Exception {

                    }
                });
        disposables.add(subscription);

    }

    public String getContent() {
        return terms.response;
    }

    private void setTerms(ApiResponse terms) {
        this.terms = terms;
        // notify bound views of the change
        notifyChange();
    }

    private void disposeRequests() {
        // The null check covers calls after release has cleared disposables.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    public void release() {
        disposeRequests();
        disposables = null;
        context = null;
    }
}
