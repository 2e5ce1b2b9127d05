/*
 * Signs the user in by one of three routes, email and password typed into the bound layout, a
 * Twitter login button, or a Google sign-in activity, and turns each into a RegistrationRequest
 * passed to LoginPresenter.login. onCreate applies the stored language, initializes Twitter, then
 * inflates the layout, creates the presenter and attaches both social callbacks. Google and
 * Twitter results come back through onActivityResult, which routes them by request code. The
 * presenter works on this activity as its context and is released in onDestroy.
 */
package app.weltelio.views.login;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import app.weltelio.R;
import app.weltelio.databinding.LoginBaseBinding;
import app.weltelio.model.RegistrationRequest;
import app.weltelio.utils.AppUtils;
import app.weltelio.views.signUp.SignUp;
import app.weltelio.webServices.UserPrefs;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.Task;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.DefaultLogger;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

/**
 * Login screen for email and password, Twitter and Google sign-in; every path builds a
 * RegistrationRequest and hands it to the presenter's login.
 */
public class Login extends AppCompatActivity implements LoginView, GoogleApiClient.OnConnectionFailedListener {

    private LoginPresenter presenter;
    private LoginBaseBinding binding;
    UserPrefs userPrefs;
    String googleId;

    String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.CALL_PHONE

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The stored language is applied before super.onCreate and before setupViews inflates any
        // layout.
        AppUtils.setLanguage(AppUtils.getLanguage(this), this);
        //set language
        super.onCreate(savedInstanceState);
        // Twitter is initialized before setupViews inflates the layout that holds
        // twitterLoginButton.
        setupTwitter();
        setupViews();
    }

    private void setupViews() {

        // userPrefs must exist before either social callback runs, since both read the stored user
        // id from it.
        userPrefs = new UserPrefs(this);

        binding = DataBindingUtil.setContentView(this, R.layout.fragment_login);
        presenter = new LoginPresenter(this);
        binding.setLoginState(presenter);
        binding.setLoginHandler(this);
        // The callback is attached only after the presenter is set, since a successful sign-in
        // calls presenter.login.
        setupTwitterCallback();
        setupGoogleSignIn();
    }

    private void setupTwitter() {
        TwitterConfig config = new TwitterConfig.Builder(this)
                .logger(new DefaultLogger(Log.DEBUG))
                .twitterAuthConfig(new TwitterAuthConfig((getResources().getString(R.string.com_twitter_sdk_android_CONSUMER_KEY)),
                        (getResources().getString(R.string.com_twitter_sdk_android_CONSUMER_SECRET_KEY))))
                .debug(true)
                .build();
        Twitter.initialize(config);

    }

    private void setupTwitterCallback() {
        binding.twitterLoginButton.setCallback(new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                RegistrationRequest user = new RegistrationRequest();

                // A Twitter login carries the stored user id, the Twitter user id as text in
                // socialId and the Twitter screen name in firstName; no email or password is set.
                user.id = userPrefs.getUserId();
                user.socialId = String.valueOf(result.data.getUserId());
                user.firstName= result.data.getUserName();
                presenter.login(user);

            }

            @Override
            public void failure(TwitterException exception) {

            }
        });

    }

    public void setupGoogleSignIn() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // enableAutoManage ties the client's connection to this activity's lifecycle and reports
        // connection failures to onConnectionFailed; the options ask for the account's email
        // besides the default sign-in data.
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    /**
     * Built in setupGoogleSignIn and used by startGoogleSignIn to create the sign-in intent.
     */
    GoogleApiClient googleApiClient;

    /**
     * A failed Google sign-in is told to the user; no request is sent and the progress dialog is
     * not shown.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {


            // getResult returns the account or throws ApiException when the sign-in task failed,
            // so no request is built.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            googleId = account.getId();

            // As with Twitter, the request carries the Google account id in socialId, the stored
            // user id and the display name in firstName.
            RegistrationRequest user = new RegistrationRequest();
            user.socialId = googleId;
            user.id = userPrefs.getUserId();
            user.firstName = account.getDisplayName();
            presenter.login(user);


        } catch (ApiException e) {
            e.printStackTrace();
            Toast.makeText(this, "" + getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    private void startGoogleSignIn() {
        // Google sign-in intent for the connected client
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        // Request code 9001 is the one onActivityResult checks to pass the result on to
        // handleSignInResult.
        startActivityForResult(signInIntent, 9001);
    }

    @Override
    protected void onDestroy() {
        // The presenter drops its context and subscriptions here, so login must not be called
        // after this point.
        super.onDestroy();
        presenter.release();
    }

    @Override
    public void onLoginClicked() {
        // Only email and password are set, taken exactly as typed; no checking happens before the
        // presenter sends them.
        RegistrationRequest user = new RegistrationRequest();
        user.email = binding.emailInput.getText().toString();
        user.password = binding.passwordInput.getText().toString();
        presenter.login(user);

    }


    @Override
    public void onSignUpClicked() {
        // This activity is finished before SignUp opens, so going back from SignUp does not return
        // here.
        finish();
        AppUtils.openActivity(this, SignUp.class, null);
    }

    @Override
    public void onGoogleLoginClicked() {
        startGoogleSignIn();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onSkipLogin() {
        // Leaving without signing in just finishes the activity, returning to the screen below it.
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; whether Google sign-in worked is read from the task in
        // handleSignInResult.
        if (requestCode == 9001) {
            Toast.makeText(this, "requestCode", Toast.LENGTH_SHORT).show();
            handleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(data));


        } else if (requestCode == 140) {
            // Results with request code 140 are handed to the Twitter button, which then calls the
            // success or failure callback set in setupTwitterCallback.
            binding.twitterLoginButton.onActivityResult(requestCode, resultCode, data);

        }


    }

}
