package app.weltelio.views.car;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.f;
import android.os.Bundle;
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

import java.util.Observable;

public class CarViewModel extends Observable implements ActionListener {
    CarSearch.CarItem car;
    private Context context;
    UserPrefs apiService;
    Dialog rateDialog;
    Dialog loginDialog;
    android.support.v7.app.b_2.a_2 rateDialogBuilder;
    android.support.v7.app.b_2.a_2 loginDialogBuilder;
    RatingBaseBinding rateBinding;
    AbstractPopupBinding loginBinding;
    PopupHandler rateHandler;
    CarDialogHandler loginHandler;
    private b.a.b.a_2 disposables = new b.a.b.a_2();
    int liked = 0;

    public CarViewModel(CarSearch.CarItem car, Context context) {
        this.car = car;
        this.context = context;
        apiService = new UserPrefs(context);
        liked = car.liked;
        initLoginDialog();
        initRateDialog();
    }

    public int getLikeIconRes() {
        if (liked == 1)
            return R.mipmap.ic_liked;
        else
            return R.mipmap.ic_like;
    }

    public static void setImageRes(ImageView imageView, int imageRes) {
        imageView.setBackgroundResource(imageRes);
    }

    public String getAvailabilityText() {
        return (car.available == 1) ? context.getResources().getString(R.string.available) : context.getResources().getString(R.string.not_available);
    }


    public String getName() {
        return car.carName;
    }

    public String getDescription() {
        return car.officeImage;
    }

    public String getType() {
        return car.prevDescription;
    }

    public String getPriceText() {
        return String.valueOf(car.price + " " + context.getResources().getString(R.string.sar));
    }

    public int getSeats() {
        return car.rate;
    }

    public String[] getImages() {
        return car.images;
    }

    public static void showImages(final SliderLayout slider, final String[] images) {
        try {
            for (int i = 0; i < images.length; i++) {
                String image = images[i];
                try {
                    com.daimajia.slider.library.b.b_2 textSliderView = new com.daimajia.slider.library.b.b_2(slider.getContext());
                    textSliderView
                            .a(image)
                            .a(com.daimajia.slider.library.b.a_2.c_2.Fit);

                    textSliderView.a(new Bundle());

                    // tapping a slide opens the image full screen
                    textSliderView.a(new com.daimajia.slider.library.b.a_2.b_2() {
                        @Override
                        public void a(com.daimajia.slider.library.b.a_2 baseSliderView) {
                            Intent intent = new Intent(slider.getContext(), ZoomedImage.class);
                            intent.putExtra("image", baseSliderView.a());
                            slider.getContext().startActivity(intent);
                        }
                    });
                    slider.a(textSliderView);
                    slider.setIndicatorVisibility(PagerIndicator.a_2.Invisible);
                } catch (Exception e) {
                }
            }
            slider.setPresetIndicator(SliderLayout.a_2.Center_Bottom);
            slider.getPagerIndicator().b(slider.getContext().getResources().getColor(R.color.colorAccent),
                    slider.getContext().getResources().getColor(R.color.gray));

            slider.setIndicatorVisibility(PagerIndicator.a_2.Visible);
        } catch (Exception x) {
            x.getStackTrace();
        }
    }

    public void toggleLike(View view) {
        if (liked == 1) {
            liked = 0;
            view.setBackgroundResource(R.mipmap.ic_like);

        } else {
            liked = 1;
            view.setBackgroundResource(R.mipmap.ic_liked);
            Toast.makeText(context, "" + context.getResources().getString(R.string.added_to_fav), Toast.LENGTH_SHORT).show();
        }
        AppController controller = AppController.getInstance(context);
        b.a.b.b_2 subscription = controller.getApi().addOrRemoveFavourite(apiService.getUserId(), String.valueOf(car.carId)).b(
                controller.getWorkScheduler())
                .a(b.a.a.b.a_2.a())
                .a(
                        new b.a.d.d_2<ApiResponse>() {
                            @Override
                            public void a(ApiResponse response) throws Exception {
                                if (response.status.equals("success")) {
                                }
                            }
                        }, new b.a.d.d_2<Throwable>() {
                            @Override
                            public void a(Throwable throwable) throws Exception {

                            }
                        });
        disposables.a(subscription);
    }

    public void onBookClick(View view) {

        if (apiService.isLoggedIn()) {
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
        if (disposables != null && !disposables.b()) {
            disposables.a();
        }
    }

    public void release() {
        disposeRequests();
        disposables = null;
        context = null;
    }

    public void initRateDialog() {
        rateBinding = f.a(LayoutInflater.from(context), R.layout.rate_pop_up, null, false);
        rateHandler = new PopupHandler(context);
        rateBinding.setItem(rateHandler);
        rateBinding.setListener(this);
        rateDialogBuilder = new android.support.v7.app.b_2.a_2(context, R.style.CustomDialog);
        rateDialogBuilder.a(true);
        rateDialogBuilder.b(rateBinding.f());
        rateDialog = new Dialog(context);
        rateDialog = rateDialogBuilder.b();
    }

    private void initLoginDialog() {
        loginBinding = f.a(LayoutInflater.from(context), R.layout.login_pop_up, null, false);
        loginDialogBuilder = new android.support.v7.app.b_2.a_2(context, R.style.CustomDialog);
        loginDialogBuilder.a(true);
        loginDialogBuilder.b(loginBinding.f());
        loginDialog = new Dialog(context);
        loginDialog = loginDialogBuilder.b();
        loginHandler = new CarDialogHandler(context, loginDialog);
        loginBinding.setViewModel(loginHandler);

    }

    @Override
    public void onAction() {
        rateDialog.dismiss();
        CarRating rating = new CarRating();
        rating.carId = car.carId;
        rating.userId = Integer.valueOf(apiService.getUserId());
        rating.stars = (int) rateBinding.ratingBar.getRating();
        AppController controller = AppController.getInstance(context);
        b.a.b.b_2 subscription = controller.getApi().rate(rating).b(
                controller.getWorkScheduler())
                .a(b.a.a.b.a_2.a())
                .a(
                        new b.a.d.d_2<CarRating>() {
                            @Override
                            public void a(CarRating response) throws Exception {
                                if (response.status.equals("success")) {
                                    Toast.makeText(context, "" + context.getResources().getString(R.string.rateAdded_successfully), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, new b.a.d.d_2<Throwable>() {
                            @Override
                            public void a(Throwable throwable) throws Exception {

                            }
                        });
        disposables.a(subscription);

    }
}
