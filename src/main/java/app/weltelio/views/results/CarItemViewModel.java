/*
 * Wraps one car from a search result for data binding in a list row, exposing its name,
 * description, rating, price and image URLs as getters. Two static helpers take the target view
 * directly, so they need no instance: one loads an image with Glide and one sets a rating bar. A
 * details click packs the car into a Bundle and swaps the main container to a CarFragment, and
 * setItem lets a reused row show another car.
 */
package app.weltelio.views.results;

import android.content.Context;
import android.databinding.BaseObservable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.weltelio.R;
import app.weltelio.model.CarSearch;
import app.weltelio.utils.AppUtils;
import app.weltelio.views.car.CarFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

public class CarItemViewModel extends BaseObservable{
    private Context context;
    private CarSearch.CarItem item;

    public CarItemViewModel(CarSearch.CarItem item,Context context) {
        this.item = item;
        this.context = context;
    }

    public String getImageUrl() {
        // Null, which shows no photo, while images is unset: it is only set when carImages is non-empty.
        return item.images == null ? null : item.images[0];
    }

    public String getOfficeImage() {
        return item.officeImage;
    }

    /**
     * DiskCacheStrategy.ALL keeps both the downloaded and the resized image on disk, so scrolling
     * back to a row loads from cache.
     */
    public static void loadImage(ImageView imageView, String imageUrl) {
        Glide.with(imageView.getContext()).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    public String getCarName() {
        return item.carName;
    }

    public static void bindRating(SimpleRatingBar bar,int rating){
        bar.setRating(rating);
    }

    /**
     * rate is not sent by the server as such; FilterDialogViewModel.addItems fills it from stars
     * before the row is bound.
     */
    public int getRating() {
        return item.rate;
    }

    public String getDescription() {
        return item.prevDescription;
    }

    /**
     * No currency or formatting is added: a price of 150 becomes "150".
     */
    public String getPrice() {
        return String.valueOf(item.price);
    }

    public void onDetailsClick(View v) {
            openDetails();
    }

    private void openDetails() {
        Bundle bundle = new Bundle();
        // putSerializable needs CarItem to be Serializable; the whole car object travels to the
        // details screen under the key "carModel".
        bundle.putSerializable("carModel",item);
        AppUtils.replaceFragment(context,new CarFragment(), bundle, R.id.frame_main_container);
    }

    //we need it to rebind for new values as model changes
    public void setItem(CarSearch.CarItem item) {
        this.item = item;
        notifyChange();
    }

}
