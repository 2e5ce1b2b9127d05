package app.weltelio.views;

import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.weltelio.AppTest;
import app.weltelio.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    @Test
    public void offlineStartShowsNoConnectionWhoseButtonReturnsToSplashOnceOnline() {
        setConnected(false);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(NoConnection.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        NoConnection noConnection = Robolectric.buildActivity(NoConnection.class, next).setup().get();
        Button exit = noConnection.findViewById(R.id.Exit);
        exit.performClick();
        assertNull(shadowOf(noConnection).getNextStartedActivity());

        setConnected(true);
        exit.performClick();
        assertEquals(Splash.class.getName(), shadowOf(noConnection).getNextStartedActivity().getComponent().getClassName());
    }
}
