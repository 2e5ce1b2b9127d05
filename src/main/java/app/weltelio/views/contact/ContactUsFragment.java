/*
 * Collects a name, email and message in a data-bound contact form and hands them to
 * ContactUsViewModel for sending. inflateView creates the binding and the view model, then passes
 * both the view model and this fragment into the binding. onAction, the ActionListener callback,
 * runs submitForm. submitForm checks minimum lengths, then the email format, and only then builds
 * a ContactForm from the current input text. onDestroyView releases the view model, which ends any
 * request still pending.
 */
package app.weltelio.views.contact;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.weltelio.R;
import app.weltelio.databinding.ContactUsBaseBinding;
import app.weltelio.model.ContactForm;
import app.weltelio.utils.ActionListener;
import app.weltelio.utils.AppUtils;

public class ContactUsFragment extends Fragment implements ActionListener{

    /**
     * Set in inflateView and read by submitForm and buildRequest, so onAction must not run before
     * the view is created.
     */
    ContactUsBaseBinding binding;


    AppCompatEditText[] inputFields;
    ContactUsViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflateView( inflater, container);

    }

    private View inflateView(LayoutInflater inflater, ViewGroup container) {

        binding = DataBindingUtil.inflate(inflater, R.layout.activity_contact_us, container, false);
        viewModel = new ContactUsViewModel(getActivity());
        binding.setFormViewModel(viewModel);
        // Passes this fragment to the layout as its form helper, the object whose onAction starts
        // submission.
        binding.setFormHelper(this);
        return binding.getRoot();
    }

    private ContactForm buildRequest(){
        ContactForm contactForm = new ContactForm();
        contactForm.email = binding.emailInput.getText().toString();
        contactForm.message = binding.messageInput.getText().toString();
        contactForm.name = binding.nameInput.getText().toString();
        return contactForm;
    }


    private void submitForm() {
        // validate contact form
        inputFields = new AppCompatEditText[]{binding.messageInput,  binding.emailInput,  binding.nameInput};

        // The minimum lengths pair with inputFields by index: message, email and name each need
        // at least 6 characters.
        int[] minLengthArray = new int[]{6, 6, 6};


        // The email format is checked only after every length check passes; if it fails, the error
        // goes on the email view and nothing is sent.
        if (AppUtils.validateInputs(getActivity(), inputFields, minLengthArray)) {

            if (AppUtils.isValidEmail(binding.emailInput.getText().toString())){
                viewModel.submitContact(buildRequest());
            }else {
                binding.emailInput.setError(getResources().getString(R.string.invaild_input));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewModel.release();
    }

    @Override
    public void onAction() {
        submitForm();
    }
}
