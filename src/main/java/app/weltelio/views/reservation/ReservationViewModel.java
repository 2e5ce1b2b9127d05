/*
 * Holds the state of a car reservation form and submits it. Date and time pickers fill the from
 * and to strings. Two mutually exclusive driver switches and a driver-count popup set how many
 * drivers are sent, and the insurance switch decides full_insurance. The licence image part
 * arrives from the fragment. On the reserve click the dates are checked, then every value is
 * wrapped as a text part and posted with the image in one multipart call, and the result is shown
 * as a toast.
 */
package app.weltelio.views.reservation;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.databinding.BaseObservable;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.PopupMenu;
import android.widget.TimePicker;
import android.widget.Toast;

import app.weltelio.R;
import app.weltelio.model.ApiResponse;
import app.weltelio.utils.AppController;
import app.weltelio.utils.AppUtils;
import app.weltelio.views.filters.SearchFragment;
import app.weltelio.webServices.UserPrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ReservationViewModel extends BaseObservable {
    private Context context;
    /**
     * The dates stay empty until picked, and the getters show a placeholder label while they are
     * empty; driversCount starts at "1".
     */
    String carId = "",fromDate="",toDate="",driversCount = "1",insuranceValue="";
    MultipartBody.Part licenseImage;
    boolean fullInsurance, additionalDriver = false,driverOption = false;
    /**
     * Titles offered in the driver popup; the title the user picks becomes driversCount.
     */
    String[] driverOptions = {"1", "2"};
    int rentOfficeId = 0;
    AlertDialog.Builder insuranceDialogBuilder;
    UserPrefs userPrefs;
    ApiResponse reservationResponse;
    Calendar pickedCalendar,minCalendar;
    DatePickerDialog datePicker;
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Implemented by the screen so that a bound view can ask it to pick a licence picture.
     */
    public interface ImageSourceListener{
        void pickImage();
    }

    public ReservationViewModel(Context c, String carid,int officeId) {
        super();
        context = c;
        this.carId = carid;
        this.rentOfficeId = officeId;
        reservationResponse = new ApiResponse();
        userPrefs = new UserPrefs(context);
        initInsuranceDialog();
    }
    public void sendReservation(){
        // Full insurance is sent as "1" and anything else as "0".
        if (fullInsurance)
            insuranceValue = "1";
        else insuranceValue= "0";
        Map<String,RequestBody> map = new HashMap<>();
        map.put("user_id",toTextBody(userPrefs.getUserId()));
        map.put("car_id",toTextBody(carId));
        // Picked dates carry only hours and minutes, so ":00" adds the seconds, giving the pattern
        // yyyy-MM-dd HH:mm:ss.
        map.put("from",toTextBody(fromDate + ":00"));
        map.put("to",toTextBody(toDate + ":00"));
        // no_drivers is left out unless one of the two driver switches is on.
        if (isDriverOption() || isAdditionalDriver())
            map.put("no_drivers",toTextBody(driversCount));
        map.put("full_insurance",toTextBody(insuranceValue));
        map.put("rent_office_id",toTextBody(""+rentOfficeId));
        final ProgressDialog progressDialog;
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getResources().getString(R.string.loading));
        progressDialog.show();
        AppController controller = AppController.getInstance(context);
        // The licence image goes as its own part beside the text parts in map.
        Disposable subscribe = controller.getApi().reserveCar(licenseImage, map)
                .subscribeOn(controller.getWorkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse>() {
                    @Override
                    public void accept(ApiResponse response) throws Exception {
                        // The screen moves to search only on a success status; otherwise the
                        // server's message is shown. The dialog is closed in both cases.
                        if (response.status.equals("success")){
                            Toast.makeText(context,""+context.getResources().getString(R.string.request_sent),Toast.LENGTH_SHORT).show();
                            AppUtils.addFragment(context,new SearchFragment(),null,R.id.frame_main_container);
                        }
                        else Toast.makeText(context,""+response.message,Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                        // Keeps the latest successful reply; the error branch leaves the previous
                        // value in place.
                        setReservationResponse(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable response) throws Exception {
                        Toast.makeText(context,""+context.getResources().getString(R.string.something_wrong),Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                });

        // The subscription is kept in the composite so release can dispose of it.
        disposables.add(subscribe);

    }

    /**
     * Cancels a reservation still on its way once the screen is gone.
     */
    public void release() {
        disposables.dispose();
    }

    private void setReservationResponse(ApiResponse apiResponse) {
        reservationResponse = apiResponse;
    }

    public void showInsuranceInfo(View view) {
        // Calling show on the builder makes and shows a new dialog with the insurance text each
        // time.
        insuranceDialogBuilder.show();
    }
    private void initInsuranceDialog() {
        insuranceDialogBuilder = new AlertDialog.Builder(context,R.style.MyDialogTheme);
        insuranceDialogBuilder.setMessage(R.string.insurance_desc).create();
    }
    public void onFromClick(View view){
        // Target 0 is the from date. The picker is rebuilt on each click, so its minimum is always
        // the current moment.
        showDateTimePicker(0);
        datePicker.show();
    }
    public void onToClick(View view){
        showDateTimePicker(1);
        datePicker.show();
    }
    public void onReserveClick(View view){
        // Both ends must be picked before anything is sent.
        if(fromDate.equals("") || toDate.equals(""))
            Toast.makeText(context,""+context.getResources().getString(R.string.enter_reservation_date),Toast.LENGTH_SHORT).show();
        else sendReservation();

    }
    public void onDriverOptionClick(View view){
        // Counts above one are only offered while additionalDriver is on.
        if(additionalDriver)showDriverPopup(view,driverOptions);
    }
    public RequestBody toTextBody(String txt){
        return RequestBody.create(MediaType.parse("text/plain"), txt);
    }
    private void showDateTimePicker(final int target) {
        // Both calendars are reset on each opening; minCalendar also supplies the date and time
        // the dialogs start at.
        pickedCalendar = Calendar.getInstance();
        minCalendar = Calendar.getInstance();
        datePicker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {
                // The date is held in pickedCalendar until the time is chosen, and then both are
                // formatted together.
                pickedCalendar.set(year, monthOfYear, dayOfMonth);
                TimePickerDialog time = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        pickedCalendar.set(Calendar.HOUR_OF_DAY,hourOfDay);
                        pickedCalendar.set(Calendar.MINUTE,minute);
                        // Locale.ENGLISH keeps Western digits; for example, a pick of 9:05 gives
                        // the time part 09:05.
                        if(target == 0)setFromDate(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(pickedCalendar.getTime()));
                        else setToDate(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(pickedCalendar.getTime()));
                        notifyChange();
                    }
                }, minCalendar.get(Calendar.HOUR_OF_DAY),minCalendar.get(Calendar.MINUTE),true);
                time.show();
            }
        }, minCalendar.get(Calendar.YEAR), minCalendar.get(Calendar.MONTH), minCalendar.get(Calendar.DAY_OF_MONTH));
        // The minimum applies to the date only; the time dialog sets no lower limit.
        datePicker.getDatePicker().setMinDate(minCalendar.getTimeInMillis());
    }
    public void setLicenseImage(MultipartBody.Part pic){

        licenseImage = pic;
    }
    public String getFromText(){
        if(fromDate.equals(""))
            return context.getResources().getString(R.string.from);
        else
            return fromDate;
    }
    public void setFromDate(String date){

        fromDate = date;
    }
    public String getToText(){
        if(toDate.equals(""))
            return context.getResources().getString(R.string.to);
        else
            return toDate;
    }
    public void setToDate(String date){

        toDate = date;
    }

    public boolean isFullInsurance() {
        return fullInsurance;
    }

    public void setFullInsurance(boolean fullInsurance) {

        this.fullInsurance = fullInsurance;
    }

    public boolean isAdditionalDriver() {
        return additionalDriver;
    }

    public void setAdditionalDriver(boolean additionalDriver) {

        this.additionalDriver = additionalDriver;
        // Turning this on clears driverOption, which also resets driversCount to "1". Turning it
        // off leaves the other switch and the count alone.
        if (additionalDriver){
            setDriverOption(false);
            notifyChange();
        }
    }
    public boolean isDriverOption() {
        return driverOption;
    }

    public void setDriverOption(boolean driverOption) {

        this.driverOption = driverOption;
        // Every call, whether on or off, resets the count to "1", so a count picked earlier is
        // lost when either switch turns on.
        setDriversCount("1");
        if (driverOption) {
            // Calling with false cannot come back here, so the two setters do not loop.
            setAdditionalDriver(false);
            notifyChange();
        }
    }
    private void showDriverPopup(View v, String[] driversOptions) {
        PopupMenu popup = new PopupMenu(context, v, Gravity.BOTTOM);
        final android.view.Menu menu = popup.getMenu();
        for (int i = 0 ; i< driversOptions.length;i++) {
            menu.add(Menu.NONE,i,Menu.NONE,driversOptions[i]);
        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The menu title, "1" or "2", is stored as text and sent as no_drivers.
                setDriversCount(""+item.getTitle());
                notifyChange();
                // Returning false reports the click as not consumed.
                return false;
            }
        });
        popup.show();
    }
    public String getDriversText(){
        // A count of "1" shows the prompt label instead of the number.
        if(driversCount.equals("1"))
            return context.getResources().getString(R.string.reserve_car_with_additional_driver);
        else
            return driversCount;
    }
    public void setDriversCount(String drivers){

        driversCount = drivers;
    }

}
