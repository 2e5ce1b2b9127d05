/*
 * Holds the sign-up form state that is not plain text (id type, id and licence expiry dates, birth
 * date as age, terms checkbox), validates the whole form and sends the registration. The activity
 * calls validateForm first and calls signUp only if it passes. signUp fills the remaining request
 * fields from the observable values, sends a PATCH under the stored user id and, on a success
 * status, marks the user logged in and finishes the activity. The date pickers and the id-type
 * selector write the observable fields. clear must be the last call, since it nulls the
 * disposables and context that signUp and showDatePicker use.
 */
package app.weltelio.views.signUp;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.design.widget.TextInputEditText;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import app.weltelio.R;
import app.weltelio.model.ApiResponse;
import app.weltelio.model.RegistrationRequest;
import app.weltelio.utils.AppController;
import app.weltelio.utils.AppUtils;
import app.weltelio.webServices.UserPrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Calendar;
import java.util.Observable;

public class SignUpViewModel extends Observable {

    /**
     * Collects every request subscription so that clear can cancel them together.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Text of the chosen id type from R.array.id_types, set in setSelectedIdType; it is null until
     * a selection is made.
     */
    public ObservableField idType;
    /**
     * Starts as the id_expire label string; validateForm treats that exact label as "not yet
     * picked", and a date chosen in showDatePicker replaces it.
     */
    public ObservableField idExpire;
    public ObservableField licenseExpire;
    /**
     * Holds the picked birth date as text, not a number of years; the empty string means no date
     * was picked.
     */
    public ObservableField age;
    public ObservableBoolean termsAccepted;
    private int selectedIdType = 0;
    private Context context;
    private RegistrationRequest signUpRequest;
    UserPrefs userPrefs;
    private ProgressDialog progressDialog;

    public SignUpViewModel(Context context) {
        this.context = context;
        termsAccepted = new ObservableBoolean(false);
        signUpRequest = new RegistrationRequest();
        idExpire = new ObservableField<>(context.getResources().getString(R.string.id_expire));
        idType = new ObservableField();
        age = new ObservableField<>("");
        licenseExpire = new ObservableField<>(context.getResources().getString(R.string.license_expire));
        userPrefs = new UserPrefs(this.context);
        // One non-cancelable loading dialog is reused for every signUp call and is dismissed in
        // both the success handler and the error handler.
        progressDialog = new ProgressDialog(this.context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(context.getResources().getString(R.string.loading));
    }

    public void setTermsAccepted(boolean termsAccepted) {
        this.termsAccepted.set(termsAccepted);
    }

    public void signUp(RegistrationRequest request) {
        progressDialog.show();
        // Concatenating with "" turns each value into text; an id type that was never selected
        // becomes the text "null".
        request.identifierType = "" + idType.get();
        request.identifierExpiredDate = "" + idExpire.get();
        request.licenceExpiredDate = "" + licenseExpire.get();
        request.age = "" + age.get();
        // The PATCH targets the user id saved in preferences, which is the empty string when none
        // is stored.
        String id = userPrefs.getUserId();
        AppController appController = AppController.getInstance(context);
        // The call runs on the controller's work scheduler, and its result is delivered on the
        // main thread, where the Toast, dialog and finish calls must run.
        Disposable disposable = appController.getApi().signUp(id, request)
                .subscribeOn(appController.getWorkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse>() {
                    @Override
                    public void accept(ApiResponse apiResponse) throws Exception {
                        // Only the exact status "success" counts; any other status text is shown
                        // to the user as it is, and the activity stays open.
                        if (apiResponse.status.equals("success")) {
                            userPrefs.setLoggedIn();
                            userPrefs.saveUserId(userPrefs.getUserId());
                            ((Activity) context).finish();
                            Toast.makeText(context, context.getResources().getString(R.string.welcome) + " : " + request.firstName, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "" + apiResponse.status, Toast.LENGTH_SHORT).show();
                        }
                        progressDialog.dismiss();
                    }
                }, new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Toast.makeText(context, "" + context.getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                });
        disposables.add(disposable);
    }

    public void onAgePickerClick(View v) {
        showDatePicker(2);
    }

    public void onIdExpiryClick(View view) {
        showDatePicker(0);
    }

    public void onLicenseExpiryClick(View view) {
        showDatePicker(1);
    }

    // pickerType: 0 = ID expiry, 1 = licence expiry, anything else = age
    private void showDatePicker(final int pickerType) {
        // The picker opens on today's date.
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int y, int m, int d) {
                if (pickerType == 0) {
                    // DatePicker months are 0-based, hence m + 1; the parts are not zero-padded,
                    // so month index 0 and day 7 give year-1-7.
                    idExpire.set(y + "-" + (m + 1) + "-" + d);
                } else if (pickerType == 1) {
                    licenseExpire.set(y + "-" + (m + 1) + "-" + d);
                } else {
                    age.set(y + "-" + (m + 1) + "-" + d);
                    signUpRequest.age = "" + age.get();
                }
            }
        }, year, month, day);
        datePickerDialog.show();
    }

    public int getSelectedIdType() {
        return selectedIdType;
    }

    public void setSelectedIdType(int pos) {
        selectedIdType = pos;
        // pos indexes R.array.id_types directly, so a position outside the array throws
        // ArrayIndexOutOfBoundsException.
        idType.set((context.getResources().getStringArray(R.array.id_types)[pos]));
        Log.d("setSelectedCityPosit ", "" + idType.get());
    }

    public boolean validateForm(TextInputEditText[] formFields, int[] fieldLengths, String errorMessagePrefix, TextInputEditText email) {
        // Every check below runs even after one fails, so all errors and toasts appear in one
        // pass; isValid can only change from true to false.
        boolean isValid = AppUtils.validateInputs(context, formFields, fieldLengths);
        // A bad email is marked with an inline error on the field rather than with a toast.
        if (!AppUtils.isValidEmail(email.getText().toString())) {
            email.setError(context.getResources().getString(R.string.invaild_input));
            isValid = false;
        }
        if (termsAccepted.get() == false) {
            Toast.makeText(context, "" + context.getResources().getString(R.string.please_accept_terms), Toast.LENGTH_SHORT).show();
            isValid = false;
        }
        if (age.get().equals("")) {
            Toast.makeText(context, errorMessagePrefix + context.getResources().getString(R.string.age), Toast.LENGTH_SHORT).show();
            isValid = false;
        }
        // The expiry fields still equal their placeholder labels from the constructor only when no
        // date has been picked.
        if (licenseExpire.get().equals(context.getResources().getString(R.string.license_expire))) {
            Toast.makeText(context, errorMessagePrefix + context.getResources().getString(R.string.license_expire), Toast.LENGTH_SHORT).show();
            isValid = false;
        }
        if (idExpire.get().equals(context.getResources().getString(R.string.id_expire))) {
            Toast.makeText(context, errorMessagePrefix + context.getResources().getString(R.string.id_expire), Toast.LENGTH_SHORT).show();
            isValid = false;
        }
        return isValid;
    }

    private void disposeRequest() {
        // The null check means that calling clear again after clear does not fail.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    public void clear() {
        disposeRequest();
        // After this, signUp and showDatePicker would fail on these null fields, so the view model
        // must not be used again.
        disposables = null;
        context = null;
    }
}
