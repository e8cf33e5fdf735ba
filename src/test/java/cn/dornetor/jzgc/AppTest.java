/*
 * Base class for the app's Robolectric tests, running the app under TestAppContext. One AppServer
 * is started on port 18080 before the tests of each class and stopped after them. The helpers
 * start screens, follow the screens the app launches, and wait while replies from io threads reach
 * the main looper. Views are set and clicked directly rather than through touch, except in
 * scrollToEnd, which uses Start.swipe.
 */
package cn.dornetor.jzgc;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.AppServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app against the server stand-in, started before the app asks it for its owner.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestAppContext.class)
public abstract class AppTest {
    /**
     * Lets subclasses read what the server recorded, such as the code sent to a number or a stored
     * password.
     */
    protected static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppServer.start(18080);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main thread until the condition holds, while the server's replies arrive. */
    protected static void waitUntil(BooleanSupplier condition) {
        // The deadline is 20 seconds of real time. Each round lets 20 ms pass on the main looper
        // and then sleeps 10 ms so the io threads can deliver.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A finger's swipes up until the list rests at its end, the footer. */
    protected static void scrollToEnd(RecyclerView list) throws ReflectiveOperationException {
        // The list must use a LinearLayoutManager, or the cast fails.
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        do {
            Start.swipe(list, -1);
            waitUntil(() -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        } while (layout.findLastVisibleItemPosition() + 1 < list.getAdapter().getItemCount());
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next screen that the app started, opened as the phone would. */
    protected static Activity next(Class<? extends Activity> expected) {
        // Takes the oldest started intent not yet taken, and fails if there is none or it names
        // another class.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("no screen started", intent != null);
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(expected.getName()));
        // The screen is built with the app's own intent, so the extras the app put in reach it.
        return start(expected, intent);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        // Idling runs the work that the click posted to the main thread. Replies from the server
        // need waitUntil as well.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
