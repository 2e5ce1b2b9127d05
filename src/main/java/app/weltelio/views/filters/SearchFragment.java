/*
 * Hosts the search form: it inflates the data-bound layout, makes a new SearchPresenter the filter
 * view model, passes itself as the sort view model, and watches the age field for out-of-range
 * values. The GPS toggle alternates on the gpsRequested flag. The first press checks whether the
 * GPS provider is on, then either asks the presenter for a fix or opens the system location
 * settings. That settings screen comes back through onActivityResult with request code 15, where
 * the same check runs again. A second press resets the accent colour and location mode so the
 * search uses the chosen city.
 */
package app.weltelio.views.filters;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.weltelio.R;
import app.weltelio.databinding.MainSearchBaseBinding;

public class SearchFragment extends Fragment implements SearchContract
{
    MainSearchBaseBinding binding;
    SearchPresenter presenter;
    /**
     * True once a location fix has been requested; the next toggle press then switches back to
     * city mode instead of asking again.
     */
    boolean gpsRequested = false;
    LocationManager locationManager;
    boolean gpsEnabled;

    TextWatcher ageWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Checked once both digits of the age are typed.
            if(binding.ageInput.getText().toString().length() > 1) {
                int age = Integer.parseInt(binding.ageInput.getText().toString());
                // Example: typing "25" parses to 25, below 30, so the toast shows; "40" passes
                // silently.
                if(age < 30 || age > 65) {
                    Toast.makeText(getActivity(), "Please enter age in the range of 30-65", Toast.LENGTH_SHORT).show();
                    presenter.ageError.set(false);
                }
            }

        }

        @Override
        public void afterTextChanged(Editable s) {


        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return createView(inflater, container);
    }

    private View createView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because onCreateView returns the root itself and the fragment
        // manager attaches it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        // A new presenter is built for each view, and its constructor at once shows a loading
        // dialog and starts the device and city requests.
        presenter = new SearchPresenter(getActivity());
        binding.setFilterViewModel(presenter);
        binding.setSortViewModel(this);
        binding.ageInput.addTextChangedListener(ageWatcher);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes the presenter's pending requests and closes its dialog so no callback runs
        // against a view that is gone.
        presenter.release();
    }

    public void openLocationSettings()
    {
        Intent viewIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Request code 15 is the value onActivityResult matches to know the user is back from the
        // location settings.
        startActivityForResult(viewIntent, 15);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked; whether GPS is now on is read straight from the provider.
        if(requestCode == 15)
        {
            locationManager =  (LocationManager)getActivity().getSystemService(Context.LOCATION_SERVICE);
            // getting GPS status
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            // If GPS is still off, gpsRequested stays false, so the next press shows the prompt
            // and opens settings again.
            if(gpsEnabled) {
                gpsRequested = true;
                presenter.requestLocation();
            }
        }
    }

    @Override
    public void toggleGps() {

        if(!gpsRequested)
        {

            locationManager =  (LocationManager)getActivity().getSystemService(Context.LOCATION_SERVICE);
            // getting GPS status
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            if(gpsEnabled) {
                gpsRequested = true;
                presenter.requestLocation();
            }
            else
            {
                Toast.makeText(getActivity(), getResources().getString(R.string.OpenGpsPlease), Toast.LENGTH_SHORT).show();
                openLocationSettings();
            }
        }
        else {
            // Switching back to city mode: with locationMode GONE, onSearch sends fromCityId
            // instead of the stored coordinates.
            presenter.accentColor.set(getActivity().getResources().getColor(R.color.black));
            presenter.locationMode.set(View.GONE);//0 for current location, GONE for city
            gpsRequested = false;
        }
    }
}
