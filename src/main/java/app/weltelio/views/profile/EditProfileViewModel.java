/*
 * Backs the edit-profile form. The constructor reads the user id and at once loads the driver
 * profile, whose fields the getters expose to the bound views. The id expiry date, id type and
 * licence expiry date are held in their own fields, which are filled from the loaded profile, the
 * date pickers or the id-type selector. The picked birth date is written into the profile itself.
 * Each change calls notifyChange so the bindings re-read the getters. submitRegistration copies
 * those values into the request built by the fragment and sends it, and release cancels every
 * pending call and drops the context.
 */
package app.weltelio.views.profile;

import android.app.DatePickerDialog;
import android.content.Context;
import android.databinding.BaseObservable;
import android.support.design.widget.TextInputEditText;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.weltelio.R;
import app.weltelio.model.ApiResponse;
import app.weltelio.model.DriverProfile;
import app.weltelio.model.RegistrationRequest;
import app.weltelio.utils.AppController;
import app.weltelio.utils.AppUtils;
import app.weltelio.views.filters.SearchFragment;
import app.weltelio.webServices.UserPrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Calendar;

public class EditProfileViewModel extends BaseObservable {

    /**
     * Kept as "year-month-day" text when picked, or as the server value when loaded; null until
     * either happens.
     */
    public String idExpiryDate;
    public String idType;
    String userId;
    public String licenceExpiryDate;
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Index into the id_types array. idType stays null until setIdTypePosition runs or a profile
     * loads, even though this starts at 0.
     */
    int idTypePosition = 0;
    private Context context;
    /**
     * Starts as an empty profile, so the getters return null fields before the load finishes;
     * populateProfile swaps in the server object.
     */
    DriverProfile profile;
    UserPrefs userPrefs;

    public EditProfileViewModel(Context context) {
        this.context = context;
        profile = new DriverProfile();
        userPrefs = new UserPrefs(context);
        userId = userPrefs.getUserId();
        // The load starts in the constructor, so the context must already be usable here.
        loadProfile();
    }

    public void submitRegistration(RegistrationRequest profile) {
        // A value not loaded or picked stays null, so it is left out of the request.
        profile.identifierType = getIdTypeValue();
        profile.identifierExpiredDate = getIdExpiryDateValue();
        profile.licenceExpiredDate = getLicenceExpiryDateValue();
        // The age is the picked birth date, which getAge() returns as "null" when none is set.
        profile.age = getAge()+"";
        AppController appController = AppController.getInstance(context);
        // Both this update and the earlier load use the user id read once in the constructor.
        Disposable disposable = appController.getApi().signUp(userId, profile)
                .subscribeOn(appController.getWorkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<ApiResponse>) apiResponse -> {
                    // The reply is matched by exact message text. Only "success" navigates; the
                    // duplicate-email text shows a toast; any other message is shown as it is.
                    if (apiResponse.message.equals("success")) {
                        AppUtils.addFragment(context, new SearchFragment(), null, R.id.frame_main_container);
                    } else if (apiResponse.message.equals("The email has already been taken.")) {
                        Toast.makeText(context, context.getResources().getString(R.string.emailAlreadyRegisterd)+"", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "" + apiResponse.message, Toast.LENGTH_SHORT).show();
                    }

                }, throwable -> {
                    // Log.d rejects a null message, so the message goes through "" + first.
                    Log.d("accept: ","" + throwable.getMessage());
                });

        disposables.add(disposable);
    }

    /**
     * On success the server profile replaces the current one; on failure the error is only logged
     * and the form keeps the empty profile.
     */
    public void loadProfile() {
        AppController appController = AppController.getInstance(context);
        Disposable disposable = appController.getApi().getProfile(userId)
                .subscribeOn(appController.getWorkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<DriverProfile>) response -> {
                    populateProfile(response);
                }, throwable -> {
                    Log.d("accept: ","" + throwable.getMessage());
                });

        disposables.add(disposable);
    }

    public void onPickBirthDate(View view) {
        showDatePicker(2);
    }

    public void onPickExpiryDate(View view) {
        showDatePicker(0);
    }

    public void onPickLicenceExpiryDate(View view) {
        showDatePicker(1);
    }


    // type 0 sets the id expiry date, 1 the licence expiry date, anything else the birth date (setAge)
    private void showDatePicker(int type) {

        // The dialog opens on today's date, whichever field is being picked.
        final Calendar c = Calendar.getInstance();

        DatePickerDialog datePickerDialog = new DatePickerDialog(context, (view1, year, monthOfYear, dayOfMonth) -> {

            // store the picked date as year-month-day
            if (type == 0) {

                // The picker's month is zero-based, hence the +1, and the parts are not
                // zero-padded: month index 8 with day 5 gives a value ending in "-9-5".
                setIdExpiryDate(year + "-"
                        + (monthOfYear + 1) + "-" + dayOfMonth);
            } else if (type == 1) {
                setLicenceExpiryDate(year + "-"
                        + (monthOfYear + 1) + "-" + dayOfMonth);

            } else {

                setAge(year + "-"
                        + (monthOfYear + 1) + "-" + dayOfMonth);

            }

            // Runs after every branch so the bound views read the new value.
            notifyChange();

        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.show();


    }

    /**
     * Only the id expiry date, id type and licence expiry date are copied into the separate fields. The rest is
     * read through profile by the getters.
     */
    private void populateProfile(DriverProfile profile) {
        // The getters read from this object, so replacing it refreshes the name, phone, id number,
        // age and email.
        this.profile = profile;
        setIdExpiryDate(profile.identifierExpiredDate);
        setIdType(profile.identifierType);
        setLicenceExpiryDate(profile.licenceExpiredDate);

        notifyChange();
    }

    private void clearRequest() {

        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    public void release() {
        clearRequest();
        disposables = null;
        // The date pickers and setIdTypePosition use the context, so they only work before
        // release.
        context = null;
    }

    public void setIdExpiryDate(String idExpiryDate) {
        this.idExpiryDate = idExpiryDate;
    }

    public void setLicenceExpiryDate(String licenceExpiryDate) {
        this.licenceExpiryDate= licenceExpiryDate;
    }

    public void setAge(String age) {
        // The birth date goes into the profile, so getAge returns it and submitRegistration sends
        // it as the age.
        profile.age = age;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public int getIdTypePosition() {
        return idTypePosition;
    }

    public void setIdTypePosition(int idTypePosition) {
        this.idTypePosition = idTypePosition;
        // The position must be within the id_types array. The label at that index becomes idType,
        // which is the value that gets submitted.
        setIdType(context.getResources().getStringArray(R.array.id_types)[idTypePosition]);
        Log.d("setSelectedCityPosit ", getIdTypeValue()+"");

        notifyChange();
    }

    public boolean validateFields(TextInputEditText[] editTexts, int[] minLengthArray, String errorMsg, TextInputEditText emailInput) {

        // The email check runs even when a length check fails, so one pass can flag both kinds of
        // error; the result is true only when both checks pass.
        boolean valid = AppUtils.validateInputs(context, editTexts, minLengthArray);

        if (!AppUtils.isValidEmail(emailInput.getText().toString())) {
            valid = false;
            emailInput.setError(context.getResources().getString(R.string.invaild_input));
        }

        return valid;

    }



    public String getFirstName() {
        return profile.firstName;
    }

    public String getLastName() {
        return profile.lastName;
    }

    public String getPhone() {
        return profile.phone;
    }

    public String getIdNumber() {
        return profile.identifierNumber;
    }

    /**
     * The picked or loaded birth date (the age); "null" instead of null when none is set.
     */
    public String getAge() {
        return profile.age+"";
    }

    public String getEmail() {
        // Like getAge, a missing email reads as the text "null".
        return profile.email+"";
    }

    public String getIdExpiryDateValue() {
        return idExpiryDate;
    }

    public String getLicenceExpiryDateValue() {
        return licenceExpiryDate;
    }
    public String getIdTypeValue() {
        return idType;
    }
}
