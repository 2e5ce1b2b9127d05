/*
 * Runs the chat screen. A ChatViewModel loads the history and owns the message list; this fragment
 * observes it, gives the list to the RecyclerView adapter on every change, and scrolls to the
 * newest message. Outgoing text and images are appended locally first and then sent through the
 * view model. Incoming messages arrive as "messageIntent" broadcasts, received only between
 * onStart and onStop. Images come from a source dialog and onActivityResult, which turns the
 * result into a file path, compresses it, and sends it as a multipart part.
 */
package app.weltelio.views.chat;

import android.Manifest;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.weltelio.R;
import app.weltelio.adapters.ChatAdapter;
import app.weltelio.databinding.ChatBaseBinding;
import app.weltelio.imageHandle.ImageCompressor;
import app.weltelio.imageHandle.UriPathResolver;
import app.weltelio.model.Message;
import app.weltelio.utils.AppUtils;
import app.weltelio.webServices.UserPrefs;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.Observable;
import java.util.Observer;

public class ChatFragment extends Fragment implements ChatActionHandler, Observer {

    ChatBaseBinding binding;
    ChatViewModel viewModel;
    UserPrefs userPrefs;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container);
    }

    /**
     * setupList reads the view model's messages, so the view model must exist first. Observation
     * starts after the adapter is set, so update() always finds it.
     */
    private View createView(LayoutInflater inflater, ViewGroup parent) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_chat, parent, false);
        viewModel = new ChatViewModel(getActivity());
        binding.setChatData(viewModel);
        binding.setChatPresenter(this);
        setupList(binding.messageList);
        observe(viewModel);
        userPrefs = new UserPrefs(getActivity());
        return binding.getRoot();
    }

    private void setupList(RecyclerView messageList) {
        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        messageList.setAdapter(new ChatAdapter());
        messageList.setLayoutManager(lm);
        // The history loads asynchronously, so the scroll after loading happens in update().
        messageList.scrollToPosition(viewModel.getMessages().size() - 1);
    }

    public void observe(Observable observable) {
        observable.addObserver(this);
    }

    @Override
    public void update(Observable observable, Object o) {
        if (observable instanceof ChatViewModel) {
            ((ChatAdapter) binding.messageList.getAdapter())
                    .setMessages(((ChatViewModel) observable).getMessages());
            binding.messageList.scrollToPosition(((ChatViewModel) observable).getMessages().size() - 1);
        }
    }

    /**
     * Reads the message text, sender ("type") and message kind ("messageType") from the "bundle"
     * extra and appends the message locally with id -1. Any exception, such as a missing bundle,
     * is caught and the message is dropped.
     */
    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            try {
                Bundle bundle = intent.getBundleExtra("bundle");
                int id = bundle.getInt("id");
                String message = bundle.getString("message");
                String from = bundle.getString("type");
                String type = bundle.getString("messageType");
                // cancelAll removes every notification this app has posted, not only chat ones.
                clearNotifications();
                Message item = new Message(-1, message, from, type);
                viewModel.addMessage(item);

            } catch (Exception x) {
                x.getStackTrace();
            }
        }
    };

    public void clearNotifications() {
        NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Item 0 is the gallery and item 1 the camera. On Android M and later, the matching permission
     * must already be granted; otherwise a toast asks for it and nothing opens, because this
     * dialog does not request it. Below M, the intent starts directly. Request code 1265 marks
     * gallery picks and 1280 camera captures; onActivityResult handles both the same way.
     */
    public void showImageSourceDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Choose Image Source");
        builder.setItems(new CharSequence[]{"Gallery", "Camera"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                                    == PackageManager.PERMISSION_GRANTED) {
                                Intent intent = new Intent();
                                intent.setType("image/*");
                                intent.setAction(Intent.ACTION_GET_CONTENT);
                                startActivityForResult(intent, 1265);
                            } else {
                                Toast.makeText(getActivity(), "" + getResources().getString(R.string.accepet_permissions), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Intent intent = new Intent();
                            intent.setType("image/*");
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            startActivityForResult(intent, 1265);
                        }
                        break;
                    case 1:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                                    == PackageManager.PERMISSION_GRANTED) {
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                startActivityForResult(intent, 1280);
                            } else {
                                Toast.makeText(getActivity(), "" + getResources().getString(R.string.accepet_permissions), Toast.LENGTH_SHORT).show();
                            }
                        } else {

                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            startActivityForResult(intent, 1280);
                        }
                        break;
                }
            }
        });
        builder.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1265 || requestCode == 1280) {
            if (data != null) {
                Uri uri = data.getData();
                if (uri == null || data == null) {
                    // camera results carry a bitmap in the extras instead of a uri
                    uri = data.getExtras() != null
                            ? AppUtils.bitmapToUri(getActivity(), (Bitmap) data.getExtras().get("data")) : uri;
                    // Written back into the intent because the path lookup below reads
                    // data.getData().
                    data.setData(uri);
                }
                try {
                    UriPathResolver up = new UriPathResolver();
                    String path = up.getPath(getActivity(), data.getData());
                    File file = new File(path);
                    ImageCompressor imageCompressor = new ImageCompressor(getActivity());
                    imageCompressor.compressImage(path, file.getName());
                    RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    // The local echo uses the file path as the message text, with sender "user"
                    // and type "image"; ChatItemViewModel returns that same text as the image URL.
                    Message message = new Message(Integer.parseInt(userPrefs.getUserId()), file.getPath(), "user", "image");
                    viewModel.addMessage(message);
                    binding.messageList.scrollToPosition(viewModel.getMessages().size() - 1);
                    MultipartBody.Part body =
                            MultipartBody.Part.createFormData("message", file.getName(), requestFile);
                    viewModel.setImagePart(body);
                    // The input field is not cleared here, unlike in sendText, so its text goes
                    // out with the image.
                    viewModel.sendMessage(binding.messageInput.getText().toString(), body);
                } catch (Exception x) {
                    x.printStackTrace();
                    Toast.makeText(getActivity(), "" + getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                }

            }

        }
    }

    @Override
    public void onStart() {
        // Registered in onStart and unregistered in onStop, so broadcasts arrive only while the
        // fragment is started. The two calls must stay paired, or unregisterReceiver throws
        // IllegalArgumentException.
        getActivity().registerReceiver(messageReceiver, new IntentFilter("messageIntent"));
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewModel.release();
    }

    @Override
    public void onStop() {
        getActivity().unregisterReceiver(messageReceiver);
        super.onStop();
    }

    @Override
    public void sendText() {
        Message message = new Message(Integer.parseInt(userPrefs.getUserId()), binding.messageInput.getText().toString(), "user", "text");
        viewModel.addMessage(message);
        binding.messageList.scrollToPosition(viewModel.getMessages().size() - 1);
        viewModel.sendMessage(binding.messageInput.getText().toString(), null);
        binding.messageInput.setText("");
    }

    @Override
    public void pickImage() {
        showImageSourceDialog();
    }
}
