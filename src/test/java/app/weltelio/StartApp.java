/*
 * start drives the activities by hand, because Robolectric records a started activity instead of
 * running it. screenshot renders each activity's window into a PNG.
 */
package app.weltelio;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

import app.weltelio.views.Splash;
import app.weltelio.views.filters.SearchFragment;
import app.weltelio.views.mainActivity.MainActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: `mvn -B test -Dtest=StartApp` launches the launcher, Splash, against the backend
 * stand-in, follows it to MainActivity's home search and writes a PNG of each screen to target/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartApp extends AppTest {

    @Test
    public void start() throws IOException {
        // Splash receives the package's launch intent, the same one a launcher tap sends.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Splash splash = Robolectric.buildActivity(Splash.class, launcher).setup().get();
        screenshot(splash, "splash");
        // Waits in real time for Splash's delayed start. The recorded intent then builds
        // MainActivity, so any extras it carries arrive there.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitFor(() -> {
            Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.frame_main_container);
            // The home screen counts as loaded once the SearchFragment's view exists and its first
            // Spinner, depth first, holds at least one entry.
            Spinner cities = home instanceof SearchFragment && home.getView() != null ? find(home.getView(), Spinner.class) : null;
            return cities != null && cities.getCount() > 0;
        });
        screenshot(main, "main_home_search");
    }

    private static void screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Measured and laid out at exactly 360 by 640 pixels, matching the w360dp-h640dp-mdpi
        // qualifiers where one dp is one pixel, so the bitmap covers the whole window.
        root.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 360, 640);
        Bitmap bitmap = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; try-with-resources closes the stream even
        // if writing throws.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Reached " + activity.getClass().getSimpleName() + " (" + name + "): target/" + name + ".png");
    }
}
