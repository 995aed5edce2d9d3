package standin;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.prirotor.app.engine.net.NetworkEngine;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the Android device under Robolectric: it starts the activities and services that
 * the app asks for, keeps the back stack, runs the main looper while the app talks to the
 * stand-in server, and reads the screen back as text.
 */
public class Device {
    private final StandInServer server;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    public Device(StandInServer server) {
        this.server = server;
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    /** Starts the manifest's launcher activity, as the launcher would. */
    public Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    /** Starts one activity with the given intent on top of the stack. */
    public Activity start(Intent intent) {
        if (!stack.isEmpty()) {
            top().pause().stop();
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            stack.add(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        settle();
        return current();
    }

    public Activity current() {
        return stack.isEmpty() ? null : top().get();
    }

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    /** Runs the app until the main looper, the server and the pending starts are all quiet. */
    public void settle() {
        int quiet = 0;
        long end = System.currentTimeMillis() + 15000;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = step() | server.busy() | requestsPending();
            quiet = busy ? 0 : quiet + 1;
            sleep(30);
        }
    }

    /** True while the app's request queue (Volley's, in NetworkEngine) holds a request not yet delivered. */
    private static boolean requestsPending() {
        RequestQueue queue = queue();
        if (queue == null) {
            return false;
        }
        Set<?> requests = ReflectionHelpers.getField(queue, "mCurrentRequests");
        synchronized (requests) {
            return !requests.isEmpty();
        }
    }

    /** The app's Volley queue, or null before BaseApplication has made it. */
    private static RequestQueue queue() {
        return ReflectionHelpers.getField(NetworkEngine.getInstance(), "mQueue");
    }

    /** Lets the given time pass on the app's clock (delayed posts, countdowns, animations), then settles. */
    public void pass(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        if (current() != null) {
            endAnimations(current().getWindow().getDecorView());
        }
        settle();
    }

    /**
     * Robolectric plays a view animation without drawing, so View.onAnimationEnd, which a draw
     * pass calls (e.g. the end of a pull-to-refresh), never comes: this calls it for each view
     * whose animations have ended.
     */
    private static void endAnimations(View view) {
        ShadowView shadow = shadowOf(view);
        if (view.getAnimation() == null && !shadow.getAnimations().isEmpty()) {
            shadow.clearAnimations();
            ReflectionHelpers.callInstanceMethod(View.class, view, "onAnimationEnd");
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            endAnimations(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Settles until the condition holds; fails after 15 s. */
    public void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; screen: " + screen());
            }
            shadowOf(Looper.getMainLooper()).idle();
            step();
            sleep(30);
        }
        settle();
    }

    /** Starts what the app asked for and drops what it finished; true when anything changed. */
    private boolean step() {
        boolean changed = false;
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent intent;
        while ((intent = app.getNextStartedService()) != null) {
            startService(intent);
            changed = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (controller.get().isFinishing()) {
                boolean wasTop = i == stack.size() - 1;
                stack.remove(i);
                if (wasTop) {
                    controller.pause();
                    if (!stack.isEmpty()) {
                        top().start().resume();
                    }
                }
                controller.stop().destroy();
                changed = true;
            }
        }
        while ((intent = app.getNextStartedActivity()) != null) {
            ComponentName component = intent.getComponent();
            if (component == null || !component.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                outside.add(intent);
                continue;
            }
            if (!stack.isEmpty()) {
                top().pause().stop();
            }
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(component.getClassName());
                stack.add(Robolectric.buildActivity(cls, intent).setup());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            changed = true;
        }
        return changed;
    }

    /** Intents for other apps (dialer, album, camera, installer), in the order they were sent. */
    public final List<Intent> outside = new ArrayList<>();

    private void startService(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(cls, intent).create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Ends every activity still open, then the app's request queue and Glide, as the process
     * ending would. What the app asks for until then, also while its screens end (a tab that an
     * event reloads, a service), is answered within this test; nothing runs on into the next one,
     * whose app starts with a queue and a Glide of its own.
     */
    public void close() {
        settle();
        while (!stack.isEmpty()) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> controller = stack.get(i);
                if (i == stack.size() - 1) {
                    controller.pause();
                }
                controller.stop().destroy();
            }
            stack.clear();
            settle();
        }
        endRequestQueue();
        endGlide();
    }

    /** Stops the app's Volley queue and waits for its threads to end. */
    private static void endRequestQueue() {
        RequestQueue queue = queue();
        if (queue != null) {
            queue.stop();
            join(ReflectionHelpers.getField(queue, "mCacheDispatcher"));
            for (Thread dispatcher : ReflectionHelpers.<Thread[]>getField(queue, "mDispatchers")) {
                join(dispatcher);
            }
        }
    }

    /** Ends Glide's loads and forgets Glide, its disk cache and its application-wide loader. */
    private static void endGlide() {
        Glide glide = ReflectionHelpers.getStaticField(Glide.class, "glide");
        if (glide != null) {
            Object jobs = ReflectionHelpers.getField(ReflectionHelpers.getField(glide, "engine"), "engineJobFactory");
            for (String name : new String[] {"diskCacheService", "sourceService"}) {
                ExecutorService service = ReflectionHelpers.getField(jobs, name);
                service.shutdownNow();
                try {
                    service.awaitTermination(15, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        ReflectionHelpers.setStaticField(Glide.class, "glide", null);
        ReflectionHelpers.setField(RequestManagerRetriever.get(), "applicationManager", null);
        ReflectionHelpers.setStaticField(DiskLruCacheWrapper.class, "wrapper", null);
    }

    private static void join(Thread thread) {
        try {
            thread.join(15000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Presses Back: the key goes to a shown dialog, else to the top activity, as the system sends it. */
    public void back() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
            if (dialog != null && dialog.isShowing()) {
                dialog.dispatchKeyEvent(key);
            } else {
                current().dispatchKeyEvent(key);
            }
        }
        settle();
    }

    public void click(int id) {
        click(find(id));
    }

    public void click(View view) {
        view.performClick();
        settle();
    }

    /**
     * A finger down at the first of the points (x, y pairs in the view's own coordinates), moved
     * through the others and lifted at the last; the events go through the view's window.
     */
    public void touch(View view, float... path) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        long down = SystemClock.uptimeMillis();
        int last = path.length - 2;
        for (int i = 0; i <= last + 2; i += 2) {
            int p = Math.min(i, last);
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i > last ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, down + i * 5L, action, at[0] + path[p], at[1] + path[p + 1], 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        settle();
    }

    /** Taps the middle of the view with a finger (for rows that take taps through touch listeners). */
    public void tap(View view) {
        touch(view, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    /**
     * Leaves the app for the given time, as the Home button does, and comes back: meanwhile the top
     * activity is stopped and the process is reported in the background (its importance). The time
     * passes on the main looper's clock and on the wall clock, which the app reads too.
     */
    public void leaveFor(Duration duration) {
        importance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        top().pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        sleep(duration.toMillis());
        importance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        top().restart().resume();
        settle();
    }

    private static void importance(int importance) {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), Process.myPid(), new String[] {app.getPackageName()});
        process.importance = importance;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(process));
    }

    /**
     * Ends the downloads queued with DownloadManager as the system does: fetches each through the
     * stand-in server into its destination, marks it successful (failed on an HTTP error) and sends
     * the completion broadcast with its id.
     */
    public void finishDownloads() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        List<Long> ids = new ArrayList<>();
        try (Cursor cursor = manager.query(new DownloadManager.Query())) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_ID)));
            }
        }
        for (long id : ids) {
            ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(manager).getRequest(id));
            if (request.getStatus() == DownloadManager.STATUS_SUCCESSFUL || request.getStatus() == DownloadManager.STATUS_FAILED) {
                continue;
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(request.getUri().toString()).openConnection();
            boolean ok = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
            if (ok) {
                File file = new File(request.getDestination().getPath());
                file.getParentFile().mkdirs();
                try (InputStream in = connection.getInputStream()) {
                    Files.write(file.toPath(), in.readAllBytes());
                }
            }
            request.setStatus(ok ? DownloadManager.STATUS_SUCCESSFUL : DownloadManager.STATUS_FAILED);
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    .setPackage(app.getPackageName()).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        }
        settle();
    }

    /** Puts a finger on the middle of the view, moves it by dx, dy in ten steps and lifts it. */
    public void drag(View view, float dx, float dy) {
        int steps = dx == 0 && dy == 0 ? 0 : 10;
        float[] path = new float[2 * steps + 2];
        for (int i = 0; i <= steps; i++) {
            path[2 * i] = view.getWidth() / 2f + dx * i / 10;
            path[2 * i + 1] = view.getHeight() / 2f + dy * i / 10;
        }
        touch(view, path);
    }

    /** The content of the shown popup window, or null. */
    public View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup.getContentView() : null;
    }

    public void type(int id, String text) {
        ((EditText) find(id)).setText(text);
        settle();
    }

    /**
     * Draws a path on the 3x3 lock view with this id through the given points (digits 1-9, row by
     * row in the centred square): ACTION_DOWN at the first, ACTION_MOVE at each next, ACTION_UP.
     */
    public void draw(int id, String points) {
        View view = find(id);
        float cell = Math.min(view.getWidth(), view.getHeight()) / 3f;
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i <= points.length(); i++) {
            int p = points.charAt(Math.min(i, points.length() - 1)) - '1';
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i < points.length() ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            MotionEvent event = MotionEvent.obtain(time, time + i, action,
                    (view.getWidth() - 3 * cell) / 2 + cell * (p % 3 + 0.5f), (view.getHeight() - 3 * cell) / 2 + cell * (p / 3 + 0.5f), 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        settle();
    }

    /** The view with this id in the shown popup window or dialog, else in the top activity. */
    public <V extends View> V find(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = popup() != null ? popup().findViewById(id) : null;
        if (view == null && dialog != null && dialog.isShowing()) {
            view = dialog.findViewById(id);
        }
        if (view == null) {
            view = current().findViewById(id);
        }
        if (view == null) {
            throw new AssertionError("no view " + id + " on " + screen());
        }
        @SuppressWarnings("unchecked")
        V v = (V) view;
        return v;
    }

    public String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The top activity's name and the texts its shown views hold, and those of a shown dialog and popup. */
    public String screen() {
        StringBuilder text = new StringBuilder(current().getClass().getSimpleName()).append(':');
        texts(current().getWindow().getDecorView(), text);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            text.append(" [dialog]");
            texts(dialog.getWindow().getDecorView(), text);
        }
        if (popup() != null) {
            text.append(" [popup]");
            texts(popup(), text);
        }
        return text.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence shown = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (shown != null && shown.length() > 0) {
                out.append(' ').append(shown.toString().replace('\n', ' ')).append(" |");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
