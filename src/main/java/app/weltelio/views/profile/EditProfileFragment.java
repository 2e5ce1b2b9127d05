package app.weltelio.views.profile;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.weltelio.R;
import app.weltelio.databinding.EditProfileBaseBinding;
import app.weltelio.model.RegistrationRequest;
import app.weltelio.utils.ActionListener;

/**
 * Profile editing screen. It loads the current profile through its view model and submits the form
 * through onAction.
 */
public class EditProfileFragment extends Fragment implements ActionListener{

    private EditProfileBaseBinding binding;
    private EditProfileViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateView(inflater, container);
    }

    private View inflateView(LayoutInflater inflater, ViewGroup container) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_profile, container, false);
        // Constructing the view model starts loading the profile for the stored user id.
        viewModel = new EditProfileViewModel(getActivity());
        binding.setFormPresenter(viewModel);
        binding.setFormHelper(this);
        return binding.getRoot();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewModel.release();
    }

    /**
     * Kept as a field, reassigned on every submit.
     */
    TextInputEditText[] editTexts;
    @Override
    public void onAction() {
        // Error text prefix, trailing space included, passed to validateFields.
        String errorMsg = getResources().getString(R.string.please_enter) + " ";

        editTexts = new TextInputEditText[]{binding.firstNameInput, binding.lastNameInput, binding.idInput, binding.phoneInput, binding.emailInput};

        // The lengths pair with editTexts by index: the first and last name views need at least 3
        // characters; the id number, phone and email views have minimum 0.
        int[] minLengthArray = new int[]{3, 3, 0, 0, 0};


        // emailInput is the view that shows the email, so it is the field checked for email
        // format.
        if (viewModel.validateFields(editTexts, minLengthArray, errorMsg, binding.emailInput)) {

            viewModel.submitRegistration(buildProfile());
        }



    }


    /**
     * Copies the text fields into a request. The view model then fills the id type and dates, and
     * the age from the picked birth date.
     */
    private RegistrationRequest buildProfile(){
        RegistrationRequest profile = new RegistrationRequest();

        profile.email = binding.emailInput.getText().toString();
        profile.age = binding.birthDateInput.getText().toString();
        profile.identifierNumber = binding.idInput.getText().toString();
        profile.phone = binding.phoneInput.getText().toString();
        profile.lastName = binding.lastNameInput.getText().toString();
        profile.firstName = binding.firstNameInput.getText().toString();
        return profile;
    }
}
