/*
 * Checks the start-up routes of Splash against the test backend: offline to NoConnection and back,
 * online to MainActivity after a delay, a back press during that delay, and a chat push that skips
 * the delay. Each test builds the next activity itself from the intent Splash recorded.
 */
package app.weltelio.views;

import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.weltelio.AppTest;
import app.weltelio.R;
import app.weltelio.views.chat.ChatFragment;
import app.weltelio.views.filters.SearchFragment;
import app.weltelio.views.mainActivity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    @Test
    public void offlineStartShowsNoConnectionWhoseButtonReturnsToSplashOnceOnline() {
        // Offline is set before Splash is built, and the intent is read without waiting, so the
        // redirect and the finish happen during setup.
        setConnected(false);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(NoConnection.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        NoConnection noConnection = Robolectric.buildActivity(NoConnection.class, next).setup().get();
        Button exit = noConnection.findViewById(R.id.Exit);
        // While still offline, the Exit button starts nothing; only after going online does the
        // same button start Splash again.
        exit.performClick();
        assertNull(shadowOf(noConnection).getNextStartedActivity());

        setConnected(true);
        exit.performClick();
        assertEquals(Splash.class.getName(), shadowOf(noConnection).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onlineStartOpensMainActivityWithHomeSearchAfterTheDelay() {
        long start = System.currentTimeMillis();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Right after setup nothing has been started yet, which separates this route from the
        // offline one.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertFalse(splash.isFinishing());

        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // Lower bound on the delay in milliseconds, measured from before the build, so setup time
        // only makes the gap longer.
        assertTrue(System.currentTimeMillis() - start >= 4900);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_main_container) instanceof SearchFragment);
    }

    @Test
    public void backDuringTheDelayLeavesTheAppClosed() throws InterruptedException {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        splash.onBackPressed();
        // Waits 5.5 s, past the 4.9 s bound above, then checks that the back press finished Splash
        // and that no start followed.
        Thread.sleep(5500);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).peekNextStartedActivity());
    }

    @Test
    public void chatPushSkipsTheDelayAndOpensChat() {
        // Splash forwards this intent at once, extra included, and MainActivity then shows
        // ChatFragment instead of SearchFragment.
        Intent push = new Intent().putExtra("notificationType", "chat");
        Splash splash = Robolectric.buildActivity(Splash.class, push).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("chat", next.getStringExtra("notificationType"));
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_main_container) instanceof ChatFragment);
    }
}
