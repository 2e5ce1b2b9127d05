/*
 * Backs one favourite card in the list. It exposes a car's name, rating, preview description,
 * first image and price to data binding, and a click opens that car's details screen.
 */
package app.weltelio.views.favourite;

import android.content.Context;
import android.databinding.BaseObservable;
import android.os.Bundle;
import android.view.View;

import app.weltelio.R;
import app.weltelio.model.CarSearch;
import app.weltelio.utils.AppUtils;
import app.weltelio.views.car.CarFragment;
import app.weltelio.webServices.UserPrefs;

public class FavouriteItemViewModel extends BaseObservable {
    private CarSearch.CarItem car;
    private Context context;
    private UserPrefs userPrefs;


    public FavouriteItemViewModel(CarSearch.CarItem car, Context context) {
        this.car = car;
        this.context = context;
        userPrefs = new UserPrefs(context);
    }
    public String getImageUrl(){
        // Null, which shows no photo, while images is unset: it is filled only when carImages is not empty.
        return car.images == null ? null : car.images[0];
    }
    public String getCarName(){
        return car.carName;
    }
    public int getRating(){
        return car.rate;
    }
    public String getDescription(){
        return car.prevDescription;
    }
    /**
     * The price becomes plain text with no currency sign or number formatting.
     */
    public String getPriceText(){
        return String.valueOf(car.price);
    }

    public void onCardClick(View view){
        openCarDetails();
    }
    private void openCarDetails(){
        Bundle bundle = new Bundle();
        // The whole car item travels to the details screen under the key carModel, so CarItem has
        // to stay Serializable.
        bundle.putSerializable("carModel",car);
        AppUtils.replaceFragment(context,new CarFragment(),bundle,R.id.frame_main_container);
    }
    public void setCar(CarSearch.CarItem car) {
        this.car = car;
        // Swapping the car refreshes every bound field, which lets a recycled card show a
        // different item.
        notifyChange();
    }
}
