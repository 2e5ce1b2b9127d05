/*
 * Launch screen: an intent from a chat notification is forwarded straight to MainActivity.
 * Otherwise the splash layout is shown, and MainActivity opens after a delay if a network is
 * available, or NoConnection opens at once if not. Tapping the bottom area opens an external web
 * page.
 */
package app.weltelio.views;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import app.weltelio.R;
import app.weltelio.utils.AppUtils;
import app.weltelio.views.mainActivity.MainActivity;
import app.weltelio.webServices.UserPrefs;

public class Splash extends AppCompatActivity {

    LinearLayout bottomLayout;
    UserPrefs userPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The language is reapplied before super.onCreate, so everything built afterwards uses the
        // saved locale.
        AppUtils.setLanguage(AppUtils.getLanguage(this), this);
        super.onCreate(savedInstanceState);

        if (getIntent().hasExtra("notificationType") && getIntent().getStringExtra("notificationType").equals("chat")) {
            Log.d("onCreate: ", getIntent().getStringExtra("notificationType"));
            Intent chatIntent = new Intent(Splash.this, MainActivity.class);
            chatIntent.putExtra("notificationType", getIntent().getStringExtra("notificationType"));
            startActivity(chatIntent);
            finish();
            // Returning here skips the layout and the timer, so this path never schedules a second
            // MainActivity.
            return;
        }

        setContentView(R.layout.activity_splash);
        bottomLayout = (LinearLayout) findViewById(R.id.bottomLayout);
        userPrefs = new UserPrefs(Splash.this);

        if (AppUtils.isNetworkAvailable(this)) {
            // Waits 5 seconds off the main thread, then opens MainActivity unless the user left
            // with back meanwhile; startActivity on a finishing activity still works here.
            Thread timer = new Thread() {
                public void run() {
                    try {
                        sleep(5000);
                        if (isFinishing()) return;
                        Intent i = new Intent(Splash.this, MainActivity.class);
                        finish();
                        startActivity(i);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            };
            timer.start();
        } else {
            // finish comes before startActivity, so back from NoConnection does not return to this
            // screen.
            Intent mainIntent = new Intent(Splash.this, NoConnection.class);
            finish();
            startActivity(mainIntent);
        }

        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the page in whichever app handles ACTION_VIEW; if no such app exists,
                // startActivity throws.
                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.developer.example"));
                startActivity(webIntent);
            }
        });


    }

}
