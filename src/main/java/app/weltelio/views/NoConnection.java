/*
 * Screen shown when no network is found: it reapplies the saved language, shows the offline layout
 * and tints the bars. Its button rechecks connectivity and, once online, closes this screen and
 * starts Splash again; while offline a tap does nothing.
 */
package app.weltelio.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import app.weltelio.R;
import app.weltelio.customLayouts.CustomButton;
import app.weltelio.utils.AppUtils;

public class NoConnection extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Applied before setContentView so the layout inflates with the saved locale's resources.
        AppUtils.setLanguage(AppUtils.getLanguage(this),this);
        setContentView(R.layout.activity_no_connection);
        AppUtils.applyStatusBarColor(this);


        CustomButton exit = (CustomButton) findViewById(R.id.Exit);
        exit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (AppUtils.isNetworkAvailable(NoConnection.this)){
                    Intent i = new Intent(NoConnection.this, Splash.class);
                    finish();
                    startActivity(i);
                }
            }

        });


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
