/*
 * Loads the user's favourite cars page by page from the API and keeps them in one growing list.
 * Each response is appended, post-processed and then announced to java.util observers, which read
 * the list through getCars. A bindable progressVisibility shows the spinner while a page is
 * loading. Every request is collected so that clear can cancel them all.
 */
package app.weltelio.views.favourite;

import android.content.Context;
import android.databinding.ObservableInt;
import android.view.View;
import android.widget.Toast;

import app.weltelio.R;
import app.weltelio.model.CarSearch;
import app.weltelio.utils.AppController;
import app.weltelio.utils.AppUtils;
import app.weltelio.webServices.UserPrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class FavouriteListViewModel extends Observable {
    private Context context;
    UserPrefs userPrefs;
    private List<CarSearch.CarItem> cars;
    public ObservableInt progressVisibility;
    /**
     * The starting page, requested by the constructor; later pages come in through loadPage's
     * argument.
     */
    int page = 1;
    /**
     * Set once the server reports no next page. From then on loadPage no longer shows the spinner,
     * although the request is still sent.
     */
    boolean lastPage = false;
    private CompositeDisposable disposables = new CompositeDisposable();


    public FavouriteListViewModel(Context c){
        this.context = c;
        this.cars = new ArrayList<>();
        progressVisibility = new ObservableInt(View.VISIBLE);
        userPrefs = new UserPrefs(context);
        loadPage(page);
    }

    public void loadPage(int p){
        if (!lastPage)progressVisibility.set(View.VISIBLE);
        AppController controller = AppController.getInstance(context);
        Disposable subscribe = controller.getApi().getFavourite(AppUtils.getLanguage(context), userPrefs.getUserId(), p)
                .subscribeOn(controller.getWorkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CarSearch>() {
                    @Override
                    public void accept(CarSearch response) throws Exception {
                        // A null nextPageUrl marks the final page.
                        if (response.nextPageUrl == null) lastPage = true;
                        progressVisibility.set(View.GONE);
                        appendCars(response.data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable response) throws Exception {
                        progressVisibility.set(View.GONE);
                        Toast.makeText(context, "" + context.getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                    }
                });

        disposables.add(subscribe);
    }

    private void appendCars(List<CarSearch.CarItem> carList){
        cars.addAll(carList);
        // The loop runs over the whole list, not only the new page, so earlier items are parsed
        // again on each append. rate is the stars text cut to an int, so "4.7" gives 4.
        for (int i = 0;i<cars.size(); i++){
            cars.get(i).rate = (int) Double.parseDouble(cars.get(i).stars);
            if (!cars.get(i).carImages.isEmpty())
                cars.get(i).images = cars.get(i).carImages.split(",");
        }
        // setChanged is required; without it notifyObservers does nothing and the fragment never
        // refreshes.
        setChanged();
        notifyObservers();
    }

    public List<CarSearch.CarItem> getCars() {
        return cars;
    }
    private void disposeRequests() {
        if (disposables != null && !disposables.isDisposed()) disposables.dispose();
    }
    public void clear(){
        disposeRequests();
        disposables = null;
        context = null;
    }
}
