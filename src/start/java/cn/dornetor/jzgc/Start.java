/*
 * Runs the app inside Robolectric from main, with the AppServer on port 18080 already listening,
 * and drives it from standard input one command per line. Opened activities sit on a stack of
 * controllers that launch pushes and follow pops. After each command, settle advances the main
 * looper in short steps so replies from io threads land, and follow opens the screens the app
 * started and closes the finished ones. print then writes the visible views, the newest toast and
 * any showing dialog to standard output, and draws the top screen to target/screen.png.
 */
package cn.dornetor.jzgc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import standin.AppServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, its host here, together with the server stand-in, and drives
 * it from standard input as a finger would, one command a line:
 * type ID TEXT | click ID-or-TEXT | row ID N | swipe ID up|down | back | wait SECONDS.
 * After each command it prints the screen and saves it as target/screen.png.
 * -Dactivity=NAME picks the first screen (default .activity.MainActivity); -Dextra.KEY=VALUE
 * gives it string extras.
 */
@RunWith(org.robolectric.RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    /**
     * Controllers of the opened screens, newest at the head: push adds there, and peek reads
     * there.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * The toast already printed, so the same toast is not printed again after each later command.
     */
    private Toast lastToast;

    public static void main(String[] args) throws Exception {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // before the app starts, since it asks the server for its owner at once
        AppServer.start(18080);
        // JUnitCore runs the single test, run, under the Robolectric runner named on the class,
        // which provides the Android environment. The exit code is 0 only when that test passes.
        org.junit.runner.Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // A name beginning with "." is taken as relative to the app package, so
        // ".activity.MainActivity" becomes cn.dornetor.jzgc.activity.MainActivity.
        String name = System.getProperty("activity", ".activity.MainActivity");
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(),
                name.startsWith(".") ? "cn.dornetor.jzgc" + name : name);
        // substring(6) removes the "extra." prefix, so -Dextra.mobileNO=13900000013 gives the
        // string extra mobileNO.
        System.getProperties().stringPropertyNames().stream().filter(key -> key.startsWith("extra."))
                .forEach(key -> intent.putExtra(key.substring(6), System.getProperty(key)));
        launch(intent);
        settle();
        print();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Reads until end of input; blank lines and lines starting with # are skipped.
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            try {
                // Splitting into at most three words keeps spaces in the last one, so "type
                // et_register_name Wang Fang" sets the text "Wang Fang". A failing command is
                // printed with "!", and the screen is still settled and printed.
                command(line.split(" ", 3));
            } catch (Exception e) {
                System.out.println("! " + e);
            }
            settle();
            print();
        }
    }

    private void command(String[] words) throws Exception {
        switch (words[0]) {
            case "type":
                ((EditText) view(words[1])).setText(words.length > 2 ? words[2] : "");
                break;
            case "click":
                // Words one and two are joined again, so a click target may be a text with one or
                // more spaces.
                click(words.length > 2 ? words[1] + " " + words[2] : words[1]);
                break;
            case "row":
                RecyclerView list = (RecyclerView) view(words[1]);
                // The list is scrolled and laid out for 100 ms first, because
                // findViewHolderForAdapterPosition finds only rows that are laid out. A row that
                // is still missing gives a NullPointerException, which run reports.
                list.scrollToPosition(Integer.parseInt(words[2]));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                list.findViewHolderForAdapterPosition(Integer.parseInt(words[2])).itemView.performClick();
                break;
            case "swipe":
                swipe(view(words[1]), words[2].equals("up") ? -1 : 1);
                break;
            case "back":
                top().onBackPressed();
                break;
            case "wait":
                // Each round lets 100 ms pass on the main looper and sleeps 20 ms for real, so
                // "wait 1.5" runs 15 rounds, or 1.5 s of app time.
                for (int i = 0; i < Double.parseDouble(words[1]) * 10; i++) {
                    Thread.sleep(20);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    follow();
                }
                break;
            default:
                throw new IllegalArgumentException("unknown command: " + words[0]);
        }
    }

    private Activity top() {
        // Throws if the stack is empty, but follow ends the process as soon as the last screen
        // closes.
        return stack.peek().get();
    }

    private View view(String idName) {
        // getIdentifier returns 0 for an unknown id name, and that case is reported like a view
        // that is not on the screen.
        int id = top().getResources().getIdentifier(idName, "id", "cn.dornetor.jzgc");
        View view = id == 0 ? null : top().getWindow().getDecorView().findViewById(id);
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName);
        }
        return view;
    }

    /** A showing dialog's button by its text, else a view by its id name, else by its text. */
    private void click(String target) {
        // A showing dialog is checked first, because its buttons lie outside the activity's view
        // tree that view and the text search walk.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            for (int which : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
                Button button = dialog.getButton(which);
                if (button != null && target.contentEquals(button.getText())) {
                    button.performClick();
                    return;
                }
            }
        }
        try {
            view(target).performClick();
        } catch (IllegalArgumentException e) {
            // Falls back to the first shown TextView, buttons included, whose text equals the
            // target, in the pre-order that views gives.
            for (View view : views(top().getWindow().getDecorView(), new ArrayList<>())) {
                if (view instanceof TextView && view.isShown() && target.contentEquals(((TextView) view).getText())) {
                    view.performClick();
                    return;
                }
            }
            // When no text matches either, the original "no view" error is thrown.
            throw e;
        }
    }

    /**
     * A finger's drag across the view: up (-1) to load more, down (1) to pull to refresh. Robolectric
     * runs the view animations that the drag starts to their end without telling the views, as a
     * phone's drawing would (a pull to refresh waits for that): this tells them.
     */
    public static void swipe(View view, int direction) throws ReflectiveOperationException {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The drag runs down the middle of the view. An up swipe starts at 90% of its height and a
        // down swipe at 10%, and ten moves of 8% each cover 80%. For a view 1000 px high at the
        // top of the window, an up swipe goes from y 900 to y 100.
        float x = at[0] + view.getWidth() / 2f;
        float from = at[1] + view.getHeight() * (0.5f - direction * 0.4f);
        float step = direction * view.getHeight() * 0.08f;
        long down = SystemClock.uptimeMillis();
        View root = view.getRootView();
        // All events share one down time and are sent through the root, so parents such as refresh
        // layouts can intercept the drag as they do on a device.
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 30, MotionEvent.ACTION_MOVE, x, from + i * step, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 400, MotionEvent.ACTION_UP, x, from + 10 * step, 0));
        // Views that have an animation are noted before time passes, because Robolectric clears a
        // finished animation and nothing else marks its end.
        List<View> animating = new ArrayList<>();
        for (View child : views(root, new ArrayList<>())) {
            if (child.getAnimation() != null) {
                animating.add(child);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // onAnimationEnd is not public on View, so it is called through reflection on each noted
        // view whose animation is now gone.
        Method onAnimationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        onAnimationEnd.setAccessible(true);
        for (View child : animating) {
            if (child.getAnimation() == null) {
                onAnimationEnd.invoke(child);
            }
        }
    }

    private void launch(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (!stack.isEmpty()) {
            // The screen below is paused and stopped before the new one is set up, as on a device.
            stack.peek().pause().stop();
        }
        // setup takes the new activity through create, start and resume until it is visible.
        stack.push(Robolectric.buildActivity(type, intent).setup());
        System.out.println("opened " + type.getSimpleName());
    }

    /** Lets time pass on the main thread while the server's replies arrive. */
    private void settle() throws InterruptedException {
        // Twenty rounds of a 25 ms real sleep and 25 ms of looper time give the io threads time to
        // post results and give the main thread 500 ms of app time to run them.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            follow();
        }
    }

    /** Opens the screens that the app started and closes those that it finished, as a phone does. */
    private void follow() {
        // Started intents are taken from the application shadow one at a time until none are left.
        // An intent with no component, such as a dial action, is printed instead of opened.
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() == null) {
                System.out.println("started " + intent.getAction() + " " + intent.getData());
                continue;
            }
            try {
                launch(intent);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        boolean topClosed = false;
        // A copy is walked, so finished controllers can be removed from the stack during the loop.
        for (ActivityController<? extends Activity> controller : new ArrayList<>(stack)) {
            if (controller.get().isFinishing()) {
                // Records whether the top screen itself closed, because only then must the screen
                // now on top be restarted and resumed.
                topClosed |= controller == stack.peek();
                stack.remove(controller);
                controller.pause().stop().destroy();
                System.out.println("closed " + controller.get().getClass().getSimpleName());
            }
        }
        if (topClosed && !stack.isEmpty()) {
            stack.peek().restart().resume();
        } else if (stack.isEmpty()) {
            System.out.println("the app is closed");
            // Closing the last screen ends the whole process with status 0.
            System.exit(0);
        }
    }

    private void print() throws Exception {
        Activity activity = top();
        System.out.println("== " + activity.getClass().getSimpleName());
        for (View view : views(activity.getWindow().getDecorView(), new ArrayList<>())) {
            if (!view.isShown()) {
                continue;
            }
            // A view without a positive id is printed as "-".
            String id = view.getId() > 0 ? activity.getResources().getResourceEntryName(view.getId()) : "-";
            // TextViews are printed only when they have text, except EditTexts, which are printed
            // even when empty. An error set on the field follows in brackets.
            if (view instanceof TextView && (((TextView) view).length() > 0 || view instanceof EditText)) {
                TextView text = (TextView) view;
                System.out.println("  " + id + ": " + text.getText() + (text.getError() != null ? "  [" + text.getError() + "]" : ""));
            } else if (view instanceof MapView) {
                BaiduMap map = ((MapView) view).getMap();
                // A map is printed as its centre, its zoom and the title and position of each
                // marker on it.
                System.out.print("  " + id + ": centre " + map.getMapStatus().target + " zoom " + map.getMapStatus().zoom);
                for (Overlay overlay : map.getOverlays()) {
                    System.out.print(overlay instanceof Marker ? ", marker " + ((Marker) overlay).getTitle() + " at " + ((Marker) overlay).getPosition() : "");
                }
                System.out.println();
            }
        }
        // A toast is printed only when it differs from the one printed before.
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != lastToast) {
            lastToast = ShadowToast.getLatestToast();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage()
                    + " [" + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "] ["
                    + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
        }
        View root = activity.getWindow().getDecorView();
        // The bitmap is at least 1 by 1, because Bitmap.createBitmap rejects a zero width or
        // height on a screen that has not been laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Depth-first pre-order: each parent comes before its children, which keep their child order.
     * Results go into the list passed in, which is also returned.
     */
    private static List<View> views(View view, List<View> all) {
        all.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), all);
            }
        }
        return all;
    }
}
