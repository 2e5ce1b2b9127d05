/*
 * Supplies the car detail layout with display values and click handlers. The constructor copies
 * the car's like state and builds two dialogs up front: a login prompt driven by CarDialogHandler,
 * and a rating popup that calls back into onAction through the ActionListener interface. Liking
 * and rating go through the shared AppController API on its work scheduler, with results delivered
 * on the main thread. Their subscriptions are collected in one CompositeDisposable so that
 * release() can cancel them together.
 */
package app.weltelio.views.car;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import app.weltelio.R;
import app.weltelio.databinding.AbstractPopupBinding;
import app.weltelio.databinding.RatingBaseBinding;
import app.weltelio.imageHandle.ZoomedImage;
import app.weltelio.model.ApiResponse;
import app.weltelio.model.CarRating;
import app.weltelio.model.CarSearch;
import app.weltelio.utils.ActionListener;
import app.weltelio.utils.AppController;
import app.weltelio.utils.AppUtils;
import app.weltelio.views.reservation.ReservationFragment;
import app.weltelio.webServices.UserPrefs;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Observable;

public class CarViewModel extends Observable implements ActionListener {
    CarSearch.CarItem car;
    private Context context;
    UserPrefs userPrefs;
    Dialog rateDialog;
    Dialog loginDialog;
    AlertDialog.Builder rateDialogBuilder;
    AlertDialog.Builder loginDialogBuilder;
    RatingBaseBinding rateBinding;
    AbstractPopupBinding loginBinding;
    PopupHandler rateHandler;
    CarDialogHandler loginHandler;
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Local like flag, where 1 means liked and any other value means not liked. toggleLike flips
     * this field without touching car.liked, so the icon getter reads this field and not the car.
     */
    int liked = 0;

    public CarViewModel(CarSearch.CarItem car, Context context) {
        this.car = car;
        this.context = context;
        userPrefs = new UserPrefs(context);
        liked = car.liked;
        // Both dialogs are created eagerly with the constructor's context, which CarFragment
        // passes as getActivity(). Showing them later needs no inflation.
        initLoginDialog();
        initRateDialog();
    }

    public int getLikeIconRes() {
        if (liked == 1)
            return R.mipmap.ic_liked;
        else
            return R.mipmap.ic_like;
    }

    /**
     * Static helper that takes the view first, in the shape data binding uses for custom setters.
     * It sets the resource as the background, the same property toggleLike changes.
     */
    public static void setImageRes(ImageView imageView, int imageRes) {
        imageView.setBackgroundResource(imageRes);
    }

    public String getAvailabilityText() {
        // Only an available value of exactly 1 gives the available text; 0 or any other value
        // gives not available.
        return (car.available == 1) ? context.getResources().getString(R.string.available) : context.getResources().getString(R.string.not_available);
    }


    public String getName() {
        return car.carName;
    }

    public String getOfficeImage() {
        return car.officeImage;
    }

    public String getDescription() {
        return car.prevDescription;
    }

    public String getPriceText() {
        // Joins the price, a space and the localized R.string.sar text; for example, price 150
        // gives "150 " followed by that string.
        return String.valueOf(car.price + " " + context.getResources().getString(R.string.sar));
    }

    public int getRating() {
        return car.rate;
    }

    public String[] getImages() {
        return car.images;
    }

    /**
     * Builds one slide per image URL, scaled to fit. Tapping a slide launches ZoomedImage with
     * that slide's URL in the "image" extra. A failure on one image is printed and skipped so the
     * rest still load. A null array throws at images.length, is caught by the outer handler, and
     * adds no slides.
     */
    public static void showImages(final SliderLayout slider, final String[] images) {
        try {
            for (int i = 0; i < images.length; i++) {
                String image = images[i];
                try {
                    TextSliderView textSliderView = new TextSliderView(slider.getContext());
                    textSliderView
                            .image(image)
                            .setScaleType(BaseSliderView.ScaleType.Fit);

                    textSliderView.bundle(new Bundle());

                    // tapping a slide opens the image full screen
                    textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                        @Override
                        public void onSliderClick(BaseSliderView baseSliderView) {
                            Intent intent = new Intent(slider.getContext(), ZoomedImage.class);
                            intent.putExtra("image", baseSliderView.getUrl());
                            slider.getContext().startActivity(intent);
                        }
                    });
                    slider.addSlider(textSliderView);
                    // The indicator stays hidden while slides are added; it is shown once at the
                    // end, after its position and colors are set.
                    slider.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            // The accent color marks the selected dot and gray marks the others.
            slider.getPagerIndicator().setDefaultIndicatorColor(slider.getContext().getResources().getColor(R.color.colorAccent),
                    slider.getContext().getResources().getColor(R.color.gray));

            slider.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Visible);
        } catch (Exception x) {
            x.printStackTrace();
        }
    }

    /**
     * Flips the local flag and the icon immediately, before the server answers, then calls the
     * single add-or-remove favourite endpoint with the user id and the car id. If the request
     * errors, a toast appears but the flag and icon keep their new value.
     */
    public void toggleLike(View view) {
        if (liked == 1) {
            liked = 0;
            view.setBackgroundResource(R.mipmap.ic_like);

        } else {
            liked = 1;
            view.setBackgroundResource(R.mipmap.ic_liked);
            // The confirmation toast appears only when adding a favourite, not when removing one.
            Toast.makeText(context, "" + context.getResources().getString(R.string.added_to_fav), Toast.LENGTH_SHORT).show();
        }
        AppController controller = AppController.getInstance(context);
        Disposable subscription = controller.getApi().addOrRemoveFavourite(userPrefs.getUserId(), String.valueOf(car.carId)).subscribeOn(
                controller.getWorkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<ApiResponse>() {
                            @Override
                            public void accept(ApiResponse response) throws Exception {
                                if (response.status.equals("success")) {
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Toast.makeText(context, "" + context.getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                            }
                        });
        // Tracked so that release() can cancel the request if the view goes away before the
        // response arrives.
        disposables.add(subscription);
    }

    public void onBookClick(View view) {

        // Logged-in users go straight to the reservation screen, with carId as a string and
        // rentOfficeId as an int in the bundle, replacing the main container. Other users get the
        // login prompt built in the constructor.
        if (userPrefs.isLoggedIn()) {
            Bundle bundle = new Bundle();
            bundle.putString("carId", String.valueOf(car.carId));
            bundle.putInt("rentOfficeId", car.rentOfficeId);
            AppUtils.replaceFragment(context, new ReservationFragment(), bundle, R.id.frame_main_container);
        } else {
            loginDialog.show();
        }
    }

    public void showRateDialog(View view) {
        rateDialog.show();
    }

    private void disposeRequests() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    /**
     * Leaves disposables and context null, so toggleLike and onAction must not be called after
     * this.
     */
    public void release() {
        disposeRequests();
        disposables = null;
        context = null;
    }

    /**
     * Inflates the rating popup with no parent. PopupHandler becomes its item and this view model
     * its ActionListener, so the popup's action lands in onAction.
     */
    public void initRateDialog() {
        rateBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.rate_pop_up, null, false);
        rateHandler = new PopupHandler(context);
        rateBinding.setItem(rateHandler);
        rateBinding.setListener(this);
        rateDialogBuilder = new AlertDialog.Builder(context, R.style.CustomDialog);
        rateDialogBuilder.setCancelable(true);
        rateDialogBuilder.setView(rateBinding.getRoot());
        rateDialog = rateDialogBuilder.create();
    }

    private void initLoginDialog() {
        loginBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.login_pop_up, null, false);
        loginDialogBuilder = new AlertDialog.Builder(context, R.style.CustomDialog);
        loginDialogBuilder.setCancelable(true);
        loginDialogBuilder.setView(loginBinding.getRoot());
        loginDialog = loginDialogBuilder.create();
        // The handler needs the already-created dialog so its clicks can dismiss it; that is why
        // the dialog is built first.
        loginHandler = new CarDialogHandler(context, loginDialog);
        loginBinding.setViewModel(loginHandler);

    }

    @Override
    public void onAction() {
        rateDialog.dismiss();
        CarRating rating = new CarRating();
        rating.carId = car.carId;
        rating.userId = Integer.valueOf(userPrefs.getUserId());
        rating.stars = (int) rateBinding.ratingBar.getRating();
        AppController controller = AppController.getInstance(context);
        Disposable subscription = controller.getApi().rate(rating).subscribeOn(
                controller.getWorkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<CarRating>() {
                            @Override
                            public void accept(CarRating response) throws Exception {
                                if (response.status.equals("success")) {
                                    Toast.makeText(context, "" + context.getResources().getString(R.string.rateAdded_successfully), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Toast.makeText(context, "" + context.getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                            }
                        });
        disposables.add(subscription);

    }
}
