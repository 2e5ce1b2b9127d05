package app.weltelio.views.search;

import android.app.ProgressDialog;
import android.content.Context;

import app.weltelio.R;
import app.weltelio.model.FilterOptions;
import app.weltelio.utils.AppController;
import app.weltelio.utils.AppUtils;

import b.a.d.d_2;

import java.util.Observable;

/**
 * Loads filter options once and notifies observers when they arrive; filters stays null until then
 * or after a failure.
 */
public class FiltersLoader extends Observable {
    ProgressDialog progressDialog;
    FilterOptions filters;
    private Context context;
    private b.a.b.a_2 disposables = new b.a.b.a_2();

    public FiltersLoader(Context context) {
        this.context= context;
        progressDialog=new ProgressDialog(context);
        // Not cancelable so the user cannot act while filters are still null.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(context.getResources().getString(R.string.loading));
        loadFilters();

    }

    /**
     * Each call shows the dialog and adds a new request; earlier requests are not cancelled.
     */
    public void loadFilters(){
        progressDialog.show();
        AppController appController = AppController.getInstance(context);
        b.a.b.b_2 disposable = appController.getApi().getFilters(AppUtils.getLanguage(context))
                .b(appController.getWorkScheduler())
                .a(b.a.a.b.a_2.a())
                .a(new d_2<FilterOptions>() {
            @Override
            public void a(FilterOptions filterOptions) throws Exception {
                setFilters(filterOptions);
                // setChanged is required or notifyObservers sends nothing.
                setChanged();
                notifyObservers();
                progressDialog.hide();
            }
        }, new d_2<Throwable>() {
            @Override
            public void a(Throwable throwable) throws Exception {
                // On failure filters keep their previous value, which may be null.
                progressDialog.hide();

            }
        });
        disposables.a(disposable);
    }

    private void setFilters(FilterOptions filters) {
        this.filters = filters;
    }

    public FilterOptions getFilters2() {
        return filters;
    }

}
