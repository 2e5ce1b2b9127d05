/*
 * Serves as the view model for the search form: observable fields back the layout's inputs, and
 * its methods run the pickers, validation, location lookup and the hand-off to the results screen.
 * Construction shows a blocking loading dialog and at once starts two Rx requests, device
 * registration and the city list. Both requests go into one CompositeDisposable that release()
 * disposes. The city list arrives on the main thread, fills cities and cityNames, and
 * notifyChange() refreshes the bindings; the index setters then map a chosen position to a city
 * id. requestLocation listens to GPS and network until the first fix, stores its coordinates and a
 * geocoded address, and sets locationMode to VISIBLE, which onSearch reads to send coordinates
 * instead of a city id.
 */
package app.weltelio.views.filters;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;
import android.widget.Toast;

import app.weltelio.R;
import app.weltelio.model.ApiResponse;
import app.weltelio.model.CarSearch;
import app.weltelio.model.NamedItem;
import app.weltelio.model.RegistrationRequest;
import app.weltelio.utils.AppController;
import app.weltelio.utils.AppUtils;
import app.weltelio.views.results.ResultsFragment;
import app.weltelio.webServices.UserPrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class SearchPresenter extends BaseObservable
{
    /**
     * Null until the city list loads; entry i is the name of cities.get(i).
     */
    String[] cityNames;

    LocationManager locationManager;
    private Context context;
    List<NamedItem> cities;
    /**
     * Collects every request subscription so release() can cancel them together.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * locationMode reuses View visibility constants as a mode flag, and accentColor switches to
     * the primary colour while current location is in use.
     */
    public ObservableInt fromCityId, toCityId, locationMode, accentColor, locationHintVisibility;
    /**
     * date and time start as the R.string.date and R.string.time placeholder text, and
     * validateInputs treats that exact text as "not picked yet".
     */
    public ObservableField date, age, latitude, longitude, returnDate, time, returnTime, locationText;
    /**
     * Positions in cities, kept beside fromCityId and toCityId, which hold the ids at those
     * positions.
     */
    int fromCityIndex = 0, toCityIndex = 0;
    private LocationListener locationListener;
    UserPrefs userSession;
    public ObservableBoolean ageValid, ageHintVisible, locationHintShown, ageError;
    /**
     * Shared by the city load and the location lookup; each shows it and dismisses it when its
     * result or error arrives.
     */
    ProgressDialog progressDialog;


    public  SearchPresenter(Context ctx)
    {
        context = ctx;
        cities = new ArrayList<>();
        fromCityId = new ObservableInt();
        toCityId = new ObservableInt();
        locationMode = new ObservableInt(View.GONE);
        accentColor = new ObservableInt(context.getResources().getColor(R.color.black));
        date = new ObservableField(context.getResources().getString(R.string.date));
        // Age starts at "30", the lower bound of the accepted 30 to 65 range.
        age = new ObservableField("30");
        latitude = new ObservableField("");
        longitude = new ObservableField("");
        returnDate = new ObservableField(context.getResources().getString(R.string.date));
        time = new ObservableField(context.getResources().getString(R.string.time));
        returnTime = new ObservableField(context.getResources().getString(R.string.time));
        locationText = new ObservableField(context.getResources().getString(R.string.current_location));
        ageValid = new ObservableBoolean(true);
        ageHintVisible = new ObservableBoolean(false);
        locationHintShown = new ObservableBoolean(false);
        ageError = new ObservableBoolean(false);
        locationHintVisibility = new ObservableInt(View.GONE);
        userSession = new UserPrefs(context);
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getResources().getString(R.string.loading));
        progressDialog.setCancelable(false);
        // Shown before the requests start; only the city-list callbacks dismiss it, so it stays up
        // until the city list succeeds or fails.
        progressDialog.show();
        registerDevice();
        loadCities();
    }

    public void loadCities()
    {
        AppController myAppController = AppController.getInstance(context);
        Disposable disposable = myAppController
                .getApi()
                .getCities(AppUtils.getLanguage(context))
                .subscribeOn(myAppController.getWorkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<NamedItem>>() {
                    @Override
                    public void accept(List<NamedItem> cityList) throws Exception
                    {
                        SearchPresenter.this.onCitiesLoaded(cityList);
                        // The dialog is dismissed on both success and error, so a failed load
                        // never leaves the screen blocked.
                        progressDialog.dismiss();
                    }
                }, new Consumer<Throwable>(){
                    @Override
                    public void accept(Throwable throwable) throws Exception
                    {
                        Toast.makeText(context, "" + context.getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                });
        disposables.add(disposable);
    }

    public void updateAgeState(boolean state)
    {
        ageValid.set(state);
        // true marks age valid, shows the hint and empties the field; false hides the hint, and
        // validateInputs then rejects every search with the enter-age toast.
        if(state)
        {
            ageHintVisible.set(true);
            age.set("");
        }else {
            ageHintVisible.set(false);
        }
    }

    public void updateLocationState(boolean state) {
        locationHintShown.set(state);
        // Inverted mapping: state true hides the location hint view (GONE), state false shows it
        // (VISIBLE).
        if(locationHintShown.get())
            locationHintVisibility.set(View.GONE);
        else locationHintVisibility.set(View.VISIBLE);

    }

    public String[] getCityNames() {
        return cityNames;
    }

    public void setCityNames(String[] cityNames) {
        this.cityNames = cityNames;
    }

    private void onCitiesLoaded(List<NamedItem> items){
        cities = items;
        // Names are copied in list order so a spinner position i refers to the same entry in
        // cities.
        cityNames = new String[items.size()];
        for (int i = 0;i < cityNames.length; i++)
        {
            cityNames[i] = items.get(i).name;
        }
        setCityNames(cityNames);
        // Marks every property of this observable as changed, so bindings re-read getCityNames and
        // show the loaded names.
        notifyChange();
    }

    public int getToCityIndex() {
        return toCityIndex;
    }

    public void setToCityIndex(int toCityIndex) {
        this.toCityIndex = toCityIndex;
        // Requires the city list to be loaded: before that, cities is empty and any index throws
        // IndexOutOfBoundsException.
        toCityId.set(cities.get(toCityIndex).id);
    }

    public int getFromCityIndex() {
        return fromCityIndex;
    }

    public void setFromCityIndex(int fromCityIndex) {
        this.fromCityIndex = fromCityIndex;
        fromCityId.set(cities.get(fromCityIndex).id);
        Log.d("setSelectedCityPosit ", "" +fromCityId.get());
    }

    public void pickFromTime(View  view)
    {
        // Type 0 writes the pickup fields (time, date), type 1 the return fields (returnTime,
        // returnDate).
        showTimePicker(0);
    }

    public void pickToTime(View  view)
    {
        showTimePicker(1);
    }

    public void pickFromDate(View  view)
    {
        showDatePicker(0);
    }

    public void pickToDate(View  view)
    {
        showDatePicker(1);
    }

    public void onSearch(View view)
    {
        if(validateInputs())
        {
            // An empty age skips the range check; an out-of-range value such as "70" is reset to
            // "30".
            if(age.get().toString().length() > 0){
                int enteredAge = Integer.parseInt(age.get().toString());
                if(enteredAge < 30 || enteredAge > 65) {
                    age.set("30");
                }
            }
            CarSearch carSearch = new CarSearch();
            carSearch.method = "main_search";
            carSearch.userId = userSession.getUserId();
            // Exactly one location form is sent: coordinates in current-location mode, otherwise
            // only the pickup city id.
            if(locationMode.get() == View.VISIBLE){//If using current location
                carSearch.lat = String.valueOf(latitude.get());
                carSearch.lang = String.valueOf(longitude.get());
            }else {
                carSearch.cityId = String.valueOf(fromCityId.get());
            }
            // Picker values are not zero-padded, so hour 9 and minute 5 give time "9:5" and
            // receiveDate ends in "9:5:00" after the date and a space.
            carSearch.receiveDate = date.get() + " " + time.get() + ":00";

            Bundle bundle = new Bundle();
            // ResultsFragment receives the search under the key "carModel" with type 1, and the
            // fragment replaces whatever fills frame_main_container.
            bundle.putSerializable("carModel", carSearch);
            bundle.putInt("type", 1);

            AppUtils.replaceFragment(context, new ResultsFragment(), bundle, R.id.frame_main_container);

        }
    }

    private boolean validateInputs()
    {
        // Every check runs without an early return, so each missing input shows its own toast in
        // the same pass.
        boolean valid = true;
        if(!ageValid.get())
        {
            Toast.makeText(context, "" + context.getResources().getString(R.string.enter_age), Toast.LENGTH_SHORT).show();
            valid = false;
        }
        // Comparing against the placeholder string detects that no time was ever picked.
        if(time.get().toString().equals(context.getResources().getString(R.string.time)))
        {
            Toast.makeText(context, "" + context.getResources().getString(R.string.enter_time), Toast.LENGTH_SHORT).show();
            valid = false;
        }

        if(date.get().toString().equals(context.getResources().getString(R.string.date)))
        {
            Toast.makeText(context, "" + context.getResources().getString(R.string.enter_date), Toast.LENGTH_SHORT).show();
            valid = false;
        }
        return valid;
    }

    private void showDatePicker(final int type)
    {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePicker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int yearRes, int monthRes, int dayOfMonth) {
                if(type == 0)
                    date.set(yearRes + "-"+(monthRes+1)+"-"+dayOfMonth);
                else returnDate.set(yearRes + "-"+(monthRes+1)+"-"+dayOfMonth);
            }
        }, year, month, day);
        // Minimum date is now, so days before today cannot be picked.
        datePicker.getDatePicker().setMinDate(calendar.getTimeInMillis());
        datePicker.show();
    }

    private void showTimePicker(final int type)
    {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        TimePickerDialog timePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                if(type == 0)
                    time.set(+hour+":" +minute);
                else returnTime.set(+hour+":" +minute);
            }
        }, hour, minute, false);

        timePicker.show();

    }

    private void registerDevice()
    {
        RegistrationRequest registrationRequest = new RegistrationRequest();
        registrationRequest.appVersion = "1.0.0";
        registrationRequest.firebaseToken = FirebaseInstanceId.getInstance().getToken();
        registrationRequest.os = "android";
        registrationRequest.id = userSession.getUserId();
        registrationRequest.model = getDeviceName();
        AppController myAppController = AppController.getInstance(context);
        Disposable disposable = myAppController
                .getApi()
                .addDeviceInfo(registrationRequest)
                .subscribeOn(myAppController.getWorkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse>() {
                    @Override
                    public void accept(ApiResponse response) throws Exception
                    {
                        // On success the server's id is saved, so later getUserId calls, such as
                        // the one in onSearch, send it.
                        if(response.status.equals("success"))
                        {
                            userSession.saveUserId(response.id);
                        }
                    }
                }, new Consumer<Throwable>(){
                    // An empty error consumer ignores registration failures; supplying one keeps
                    // RxJava from raising OnErrorNotImplementedException for them.
                    @Override
                    public void accept(Throwable throwable) throws Exception
                    {

                    }
                });
        disposables.add(disposable);
    }

    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Avoids repeating the maker: manufacturer "maker" with model "maker x1" gives "Maker x1",
        // while model "Model 5" gives "Maker Model 5".
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }


    private String capitalize(String s) {
        // Null or empty input yields "", so getDeviceName never gets null back from here.
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    public void requestLocation()
    {
        // The primary accent colour marks location mode; toggleGps in the fragment sets it back to
        // black.
        accentColor.set(context.getResources().getColor(R.color.colorPrimary));
        progressDialog.show();
        // The same listener is registered with both providers, so whichever delivers first ends
        // the wait.
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location)
            {
                latitude.set(String.valueOf(location.getLatitude()));
                longitude.set(String.valueOf(location.getLongitude()));
                locationText.set(reverseGeocode(location.getLatitude(), location.getLongitude()));
                // The first fix removes the listener from both providers, so only one location is
                // ever taken per request.
                locationManager.removeUpdates(locationListener);
                locationManager = null;
                locationListener = null;

                locationMode.set(View.VISIBLE);//VISIBLE for current location, GONE for city
                Toast.makeText(context, "" + context.getResources().getString(R.string.location), Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {

            }

            @Override
            public void onProviderEnabled(String provider) {

            }

            @Override
            public void onProviderDisabled(String provider) {

            }
        };

        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // Updates are requested when either the fine or the coarse permission is granted; only
        // when both are missing does the dialog close at once.
        int fineLocationPermission = ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);

         if (fineLocationPermission != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
         {
            // No location permission granted, so no updates are requested and no fix will close the dialog
            progressDialog.dismiss();
         }
        else
         {
            // Updates arrive at most every 100 ms with no minimum distance; the listener stops
            // them after the first.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 100, 0, locationListener);
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 100, 0, locationListener);
        }
    }

    /**
     * Cancels the requests still running and closes the loading dialog once the screen is gone.
     */
    public void release()
    {
        // A disposed CompositeDisposable also disposes anything added to it later, so requests
        // started after release never deliver.
        disposables.dispose();
        progressDialog.dismiss();
    }

    private String reverseGeocode(double latitude, double longitude)
    {
        Geocoder geocoder;
        List<Address> addresses = null;
        // The Arabic locale asks the geocoder for address text in Arabic where it has it.
        geocoder = new Geocoder(context, new Locale("ar"));
        try {
            // At most one match is requested; an IOException leaves addresses null, which the
            // check below handles.
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Without an address (no network, or none at this place) the text stays "current location".
        if (addresses == null || addresses.isEmpty()) return context.getResources().getString(R.string.current_location);

        // Only the first address line of the best match becomes locationText; the other fields
        // read here are not part of the result.
        String address = addresses.get(0).getAddressLine(0);
        String city = addresses.get(0).getLocality();
        String state = addresses.get(0).getAdminArea();
        String zip = addresses.get(0).getPostalCode();
        String country = addresses.get(0).getCountryName();
        return address;
    }

}
