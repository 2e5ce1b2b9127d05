/*
 * Screen for finishing a car reservation. It binds a ReservationViewModel built from the carId and
 * rentOfficeId arguments and acts as that model's image-source listener. When the model asks for
 * an image, a dialog offers gallery or camera, and each choice starts an activity with its own
 * request code. The returned picture is resolved to a file path and wrapped as a multipart form
 * part named DrivingLicenseImage. That part goes to the model for upload together with the
 * reservation.
 */
package app.weltelio.views.reservation;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.weltelio.R;
import app.weltelio.databinding.SelectionBaseBinding;
import app.weltelio.imageHandle.UriPathResolver;
import app.weltelio.utils.AppUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;

public class ReservationFragment extends Fragment implements ReservationViewModel.ImageSourceListener {
    SelectionBaseBinding binding;
    ReservationViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateView(inflater, container);
    }

    private View inflateView(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_end_reservation,container,false);
        // getArguments must be set by whoever opens this screen. Missing keys fall back to an
        // empty carId and office 0.
        viewModel = new ReservationViewModel(getActivity(),getArguments().getString("carId",""),getArguments().getInt("rentOfficeId",0));
        binding.setSelectionPresenter(viewModel);
        binding.setSelectionListener(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes any reservation request still running, so its callbacks do not touch a screen
        // that is gone.
        viewModel.release();
    }

    @Override
    public void pickImage() {
        showImageSourceDialog();
    }
    public void showImageSourceDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Choose Image Source");
        // The item index selects the switch branch: 0 is Gallery and 1 is Camera.
        builder.setItems(new CharSequence[]{"Gallery","Camera"}, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which) {
                switch(which){
                    case 0:
                        // From API level M on, permissions are granted at runtime. This code only
                        // checks the permission and never asks for it. Without the grant the user
                        // gets a toast and no picker opens.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                Intent intent = new Intent();
                                intent.setType("image/*");
                                intent.setAction(Intent.ACTION_GET_CONTENT);
                                // Request code 1265 marks a gallery pick in onActivityResult.
                                startActivityForResult(intent, 1265);
                            }
                            else
                                Toast.makeText(getActivity(),""+getResources().getString(R.string.accepet_permissions),Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent();
                            intent.setType("image/*");
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            startActivityForResult(intent, 1265);
                        }
                        break;
                    case 1:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                                Intent in = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // Request code 1280 marks a camera capture.
                                startActivityForResult(in, 1280);
                            }
                            else
                                Toast.makeText(getActivity(),""+getResources().getString(R.string.accepet_permissions),Toast.LENGTH_SHORT).show();
                        } else {
                            Intent in = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            startActivityForResult(in, 1280);
                        }
                        break;
                }
            }
        });
        builder.show();
    }
    @Override
    public void onActivityResult(int requestcode, int resultcode, Intent returnedIntent) {
        super.onActivityResult(requestcode, resultcode, returnedIntent);
        // Only these two codes are handled, and a null result intent is ignored.
        if ((requestcode == 1265 || requestcode == 1280) && returnedIntent != null) {
            Uri selectedUri = returnedIntent.getData();
            // camera results carry a bitmap in the extras instead of a URI
            if (selectedUri == null || returnedIntent == null)
                returnedIntent.setData(returnedIntent.getExtras() != null
                        ? AppUtils.bitmapToUri(getActivity(), (Bitmap) returnedIntent.getExtras().get("data")) : selectedUri);
            // Any failure while resolving the path or building the part is printed and told to
            // the user, and the previous licence image stays in place.
            try {
                // Reads the intent's URI and turns it into a file path. For a camera result this
                // is the URI saved from the bitmap just above, so both sources are read from one
                // place.
                String picPath = new UriPathResolver().getPath(getActivity(), returnedIntent.getData());
                File file = new File(picPath);
                // The file is used as the body with a multipart/form-data media type, and
                // file.getName supplies the uploaded filename.
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("DrivingLicenseImage",file.getName(), requestFile);
                // Only stores the part; nothing is sent until the reservation itself is submitted.
                viewModel.setLicenseImage(part);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), "" + getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
