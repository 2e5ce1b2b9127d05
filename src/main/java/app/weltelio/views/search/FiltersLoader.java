/*
 * Fetches the filter options (brands, models, rent offices, areas) behind a progress dialog as
 * soon as it is constructed, stores them and notifies java.util.Observable observers.
 * SearchFragment reads getFilters when the user searches and calls loadFilters again if nothing
 * has arrived yet. release cancels pending requests and dismisses the dialog.
 */
package app.weltelio.views.search;

import android.app.ProgressDialog;
import android.content.Context;

import app.weltelio.R;
import app.weltelio.model.FilterOptions;
import app.weltelio.utils.AppController;
import app.weltelio.utils.AppUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Observable;

public class FiltersLoader extends Observable {
    ProgressDialog progressDialog;
    FilterOptions filters;
    private Context context;
    private CompositeDisposable disposables = new CompositeDisposable();

    public FiltersLoader(Context context) {
        this.context= context;
        progressDialog=new ProgressDialog(context);
        // Not cancelable, so the dialog stays until the request succeeds or fails.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(context.getResources().getString(R.string.loading));
        loadFilters();

    }

    public void loadFilters(){
        progressDialog.show();
        AppController appController = AppController.getInstance(context);
        Disposable disposable = appController.getApi().getFilters(AppUtils.getLanguage(context))
                .subscribeOn(appController.getWorkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FilterOptions>() {
            @Override
            public void accept(FilterOptions filterOptions) throws Exception {
                setFilters(filterOptions);
                // setChanged is required before notifyObservers, otherwise observers are not
                // called.
                setChanged();
                notifyObservers();
                progressDialog.hide();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On failure the stored filters stay as they were, null if never loaded, and no
                // message is shown.
                progressDialog.hide();

            }
        });
        disposables.add(disposable);
    }

    /**
     * Cancels the requests still running and closes the dialog once the screen is gone.
     */
    public void release() {
        disposables.dispose();
        progressDialog.dismiss();
    }

    private void setFilters(FilterOptions filters) {
        this.filters = filters;
    }

    public FilterOptions getFilters() {
        return filters;
    }

}
