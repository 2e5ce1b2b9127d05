package app.weltelio.views.favourite;

import android.content.Context;
import android.databinding.k;
import android.view.View;

import app.weltelio.model.CarSearch;
import app.weltelio.utils.AppController;
import app.weltelio.utils.AppUtils;
import app.weltelio.webServices.UserPrefs;

import b.a.d.d_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * Collects favourite cars across pages and notifies observers after each page is appended.
 */
public class FavouriteListViewModel extends Observable {
    private Context context;
    UserPrefs apiClient;
    private List<CarSearch.CarItem> cars;
    public k progressVisibility;
    int page = 1;
    boolean lastPage = false;
    private b.a.b.a_2 disposables = new b.a.b.a_2();


    public FavouriteListViewModel(Context c){
        this.context = c;
        this.cars = new ArrayList<>();
        progressVisibility = new k(View.VISIBLE);
        apiClient = new UserPrefs(context);
        loadPage(page);
    }

    public void loadPage(int p){
        // Once the last page has been seen, later loads no longer show the spinner, but the
        // request is still sent.
        if (!lastPage)progressVisibility.b(View.VISIBLE);
        AppController controller = AppController.getInstance(context);
        b.a.b.b_2 subscribe = controller.getApi().getFavourite(AppUtils.getLanguage(context), apiClient.getUserId(), p)
                .b(controller.getWorkScheduler())
                .a(b.a.a.b.a_2.a())
                .a(new d_2<CarSearch>() {
                    @Override
                    public void a(CarSearch response) throws Exception {
                        // A missing next-page URL marks this as the last page.
                        if (response.nextPageUrl == null) lastPage = true;
                        progressVisibility.b(View.GONE);
                        appendCars(response.data);
                    }
                }, new d_2<Throwable>() {
                    @Override
                    public void a(Throwable response) throws Exception {

                    }
                });

        disposables.a(subscribe);
    }

    private void appendCars(List<CarSearch.CarItem> carList){
        cars.addAll(carList);
        // Walks the whole list, so earlier pages are worked out again. For example, stars "4.7"
        // gives a rate of 4.
        for (int i = 0;i<cars.size(); i++){
            cars.get(i).rate = (int) Double.parseDouble(cars.get(i).stars);
            if (!cars.get(i).carImages.isEmpty())
                cars.get(i).images = cars.get(i).carImages.split(",");
        }
        setChanged();
        notifyObservers();
    }

    public List<CarSearch.CarItem> getCars() {
        return cars;
    }
    private void disposeRequests() {
        if (disposables != null && !disposables.b()) disposables.a();
    }
    public void clear(){
        disposeRequests();
        disposables = null;
        context = null;
    }
}
