/*
 * Opens the about and terms screens from MainActivity's menu and reads their text through each
 * screen's binding. After the language switch restarts the activity, it checks the other
 * language's text.
 */
package app.weltelio.views.about;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.weltelio.AppTest;
import app.weltelio.R;
import app.weltelio.databinding.AboutItemBaseBinding;
import app.weltelio.databinding.TermsBaseBinding;
import app.weltelio.views.mainActivity.MainActivity;

import static org.robolectric.Shadows.shadowOf;

/** About (menu item 4) and terms (menu item 6) in the saved language; item 8 switches ar/en. */
public class AboutAndTermsTest extends AppTest {

    private MainActivity main;

    /** The text of the about or terms screen on top. */
    private String shown() {
        // The top fragment's binding is an AboutItemBaseBinding or else is taken to be a
        // TermsBaseBinding; any other screen there throws ClassCastException.
        ViewDataBinding screen = DataBindingUtil.getBinding(main.getSupportFragmentManager()
                .findFragmentById(R.id.frame_main_container).getView());
        return String.valueOf(screen instanceof AboutItemBaseBinding ? ((AboutItemBaseBinding) screen).aboutText.getText()
                : ((TermsBaseBinding) screen).termsText.getText());
    }

    @Test
    public void aboutAndTermsShowTheTextOfTheSavedLanguage() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openFromMenu(main, 4);
        // waitFor keeps polling, so text set after the screen opens still passes.
        waitFor(() -> shown().startsWith("تطبيق لتأجير السيارات"));
        openFromMenu(main, 6);
        waitFor(() -> shown().startsWith("1. يجب أن يكون عمر المستأجر"));

        openFromMenu(main, 8);
        Intent restart = shadowOf(main).getNextStartedActivity();
        // The restart intent builds a fresh MainActivity, kept in main so shown() reads the new
        // one; this time terms is opened before about.
        main = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        openFromMenu(main, 6);
        waitFor(() -> shown().startsWith("1. The renter must be between 30 and 65 years old."));
        openFromMenu(main, 4);
        waitFor(() -> shown().startsWith("A car rental app:"));
    }
}
