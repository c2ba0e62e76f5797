/*
 * Runs the whole app from the command line by way of JUnit. main passes its arguments through a
 * system property, and run parses them into an ordered list of intents and step strings. start
 * turns each intent into a Robolectric activity or service controller, while settle advances the
 * main looper in step with the real clock. On each tick, settle calls follow, which drains
 * Robolectric's records of started activities and services and tears down finished activities, and
 * stream, which feeds frames to a cloud-game player. The activity stack, with its front at the
 * end, is the shared state that click, roots, print and save all read. The lists startedBy and
 * stack are kept index for index.
 */
package com.elvevan.optimal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brivitor.playsdk.fragment.PlayFragment;
import com.elvevan.downloader.service.DownloaderService;
import com.gc.brivitor.Player;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import elvetia.gamebox.PlaySdkManager;
import stubserver.StubServer;

/**
 * The start: runs the app in Robolectric as a launcher would. Robolectric creates MainApp from the
 * manifest; this class starts the stand-in server, launches the launcher activity (or the intent
 * the arguments begin with, as another app or a notification would), follows each activity and
 * service the app starts, prints the screen in front, then takes each step given in order, printing
 * the screen after each, and saves a PNG of the last screen.
 * <p>
 * Arguments (am-start style): [-a ACTION] [-d URI] [-n PACKAGE/CLASS] [--es|--ei|--el|--ez KEY VALUE]...
 * [--wait MILLIS] [--png FILE] [--requests] [STEP]..., a step being a view to tap (ID, ID#N, ID/N),
 * a field to type into (ID=TEXT), back, scroll, allow, deny, notification#N, install:PACKAGE, or another intent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    /**
     * Group 1 is the id name (a colon lets it carry its own package), group 2 is #N, group 3 is /N
     * and group 4 is =TEXT, which may span lines because of DOTALL. For example, "title#2/3" is
     * the 3rd shown child of the 2nd shown "title", and "search=hi" types "hi".
     */
    static final Pattern TARGET = Pattern.compile("([\\w:]+)(?:#(\\d+))?(?:/(\\d+))?(?:=(.*))?", Pattern.DOTALL);
    /**
     * The action of the intent that Activity.requestPermissions starts; follow holds these back
     * instead of starting them.
     */
    static final String PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    /** The services the app binds (Robolectric lists each binding as a start): binding creates them, no start. */
    static final List<String> BOUND = Arrays.asList(DownloaderService.class.getName());

    /**
     * JUnit passes no arguments to a test class, so they travel in a system property, joined by
     * newlines. The exit status is 0 only if run passed.
     */
    public static void main(String[] args) {
        System.setProperty("start.args", String.join("\n", args));
        Result result = new JUnitCore().run(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * The started activities, the front one last.
     */
    final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * The request each activity in stack was started with, at the same index; follow reads it to
     * deliver a result to the one below.
     */
    final List<ShadowActivity.IntentForResult> startedBy = new ArrayList<>();
    /**
     * Activities that finished inside onCreate and were never resumed, so follow must not pause or
     * stop them.
     */
    final List<Activity> createdOnly = new ArrayList<>();
    /**
     * Keyed by the activity the permission dialog stands over. An entry lasts until answer removes
     * it.
     */
    final Map<Activity, ShadowActivity.IntentForResult> permissionRequests = new HashMap<>();
    /**
     * One controller per service class, so a later start only runs the start command again.
     */
    final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    Application app;
    long waitMillis = 3000;
    /**
     * How many toasts print has already reported.
     */
    int toastsSeen;
    /**
     * Incremented for each start command, so every start gets a new id.
     */
    int startIds;
    /**
     * The player seen playing on the previous tick; stream sends frames only once a player has
     * been seen playing twice in a row.
     */
    Player streaming;

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    /**
     * Sets up the device, parses the arguments, starts the first intent, then takes each step,
     * settling and printing after each.
     */
    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Android creates the download service when the downloader binds it; Robolectric is handed it
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloaderService.class),
                Robolectric.buildService(DownloaderService.class).create().get().onBind(null));
        // a device online: its network has passed the system's check (the upgrade check asks for it)
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A capability set that only says validated, put on the active network, so the app sees a
        // device that is online.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
        // a device plays each video the app opens (the stand-in's videos hold no frames): 15 s each
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(15000, 0));
        // Without arguments, the split yields a single empty string, which the next line removes.
        List<String> args = new ArrayList<>(Arrays.asList(System.getProperty("start.args", "").split("\n")));
        args.remove("");
        String png = "target/start.png";
        // each step: an intent to start, or a tap, a text, a key or an answer of the user
        List<Object> steps = new ArrayList<>();
        Intent intent = null;
        // Options fill the current intent, and any other argument is a step. For example, "-a VIEW
        // -d x -a MAIN" gives two intents, because the second -a meets an intent that already has
        // an action.
        for (int i = 0; i < args.size(); i++) {
            String arg = args.get(i);
            // an -a or -n after a complete intent (one with an action or a component) begins the next one
            if (arg.matches("-a|-d|-n|--e[silz]") && (intent == null
                    || arg.matches("-a|-n") && (intent.getAction() != null || intent.getComponent() != null))) {
                steps.add(intent = new Intent());
            }
            switch (arg) {
                case "-a": intent.setAction(args.get(++i)); break;
                case "-d": intent.setData(Uri.parse(args.get(++i))); break;
                case "-n": intent.setComponent(ComponentName.unflattenFromString(args.get(++i))); break;
                case "--es": intent.putExtra(args.get(++i), args.get(++i)); break;
                case "--ei": intent.putExtra(args.get(++i), Integer.parseInt(args.get(++i))); break;
                case "--el": intent.putExtra(args.get(++i), Long.parseLong(args.get(++i))); break;
                case "--ez": intent.putExtra(args.get(++i), Boolean.parseBoolean(args.get(++i))); break;
                case "--wait": waitMillis = Long.parseLong(args.get(++i)); break;
                case "--png": png = args.get(++i); break;
                case "--requests": System.setProperty("stub.requests", "true"); break; // read by the stand-in server
                // A step ends the current intent, so the next intent option opens a new one.
                default: steps.add(arg); intent = null;
            }
        }
        // Only an intent given before any step is the first launch; otherwise the app starts from
        // an empty intent.
        Intent first = steps.isEmpty() || steps.get(0) instanceof String ? new Intent() : (Intent) steps.remove(0);
        // An intent without an action or a component only contributes its extras, which are copied
        // onto the launcher intent.
        if (first.getAction() == null && first.getComponent() == null) {
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (launcher == null) {
                throw new IllegalStateException("the manifest names no launcher activity");
            }
            first = launcher.putExtras(first);
        }
        try {
            // A request code of -1 asks for no result; follow delivers results only for codes of 0
            // and above.
            start(new ShadowActivity.IntentForResult(first, -1, null), false);
            settle();
            print();
            for (Object step : steps) {
                if (step instanceof Intent) {
                    System.out.println("\n>>> start " + step);
                    start(new ShadowActivity.IntentForResult((Intent) step, -1, null), false);
                } else {
                    System.out.println("\n>>> click " + step);
                    click((String) step);
                }
                settle();
                print();
            }
        } finally {
            save(png);
        }
    }

    /** Draws the window in front and the dialogs over it where they stand, into a PNG file. */
    void save(String png) throws Exception {
        // roots lists the front window first, so the last entry is the activity's window, and it
        // gives the bitmap its size.
        List<View> roots = roots();
        if (roots.isEmpty()) {
            return;
        }
        View back = roots.get(roots.size() - 1);
        Bitmap screen = Bitmap.createBitmap(back.getWidth(), back.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        // Drawn from back to front, so each dialog lands over what is behind it, offset to where
        // its window stands on the screen.
        for (int i = roots.size() - 1; i >= 0; i--) {
            int[] at = new int[2];
            roots.get(i).getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            roots.get(i).draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(png)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("\nlast screen saved to " + png);
    }

    /** Starts the activity (over the one in front) or the service the intent names, as the system would. */
    void start(ShadowActivity.IntentForResult started, boolean service) throws Exception {
        // a copy: the app's own intent stays as it was started, which its result is matched by
        Intent intent = new Intent(started.intent);
        // An implicit intent is resolved the way the system would resolve it; one that nothing
        // resolves is reported and skipped, not failed.
        if (intent.getComponent() == null) {
            PackageManager pm = app.getPackageManager();
            ResolveInfo info = service ? pm.resolveService(intent, 0) : pm.resolveActivity(intent, 0);
            if (info == null) {
                System.out.println("--- no " + (service ? "service" : "activity") + " handles " + intent);
                return;
            }
            ComponentInfo component = service ? info.serviceInfo : info.activityInfo;
            intent.setClassName(component.packageName, component.name);
        }
        Class<?> type;
        // A component named in the manifest but absent from the test classpath is reported and
        // skipped.
        try {
            type = Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            System.out.println("--- " + intent.getComponent().getClassName() + " is not in the build");
            return;
        }
        System.out.println("--- start " + type.getName());
        if (Service.class.isAssignableFrom(type)) {
            // created once, then its start command run for each start (an IntentService's handler
            // then takes the intent on its own thread)
            ServiceController<? extends Service> controller = services.get(type);
            // Created only on the first start; each later start runs only onStartCommand, with a
            // fresh start id.
            if (controller == null) {
                services.put(type, controller = Robolectric.buildService(type.asSubclass(Service.class), intent).create());
            }
            controller.withIntent(intent).startCommand(0, ++startIds);
            return;
        }
        // Taken before the new activity is pushed, so it is the one that the new activity covers.
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(type.asSubclass(Activity.class), intent).create();
        stack.add(controller);
        startedBy.add(started);
        // The activity stays on the stack, so follow can destroy it and hand its result to the
        // activity below.
        if (controller.get().isFinishing()) {
            // one that finishes in onCreate goes no further, as on a device
            createdOnly.add(controller.get());
            return;
        }
        // As on a device: the covered activity pauses before the new one starts, and stops only
        // once the new one is visible. One that is already finishing is left to follow.
        if (below != null && !below.get().isFinishing()) {
            below.pause();
        }
        controller.start().postCreate(null).resume().visible();
        if (below != null && !below.get().isFinishing()) {
            below.stop();
        }
    }

    /**
     * Runs the app for the wait time, its clock going with the real one, following its activities;
     * then draws each window once, as a device draws a frame (a ViewPager scrolls only as it is
     * drawn), and runs what that posted.
     */
    void settle() throws Exception {
        // Each round idles the looper by the real time that has passed, so delays posted by the
        // app fall due while background threads run in real time. The round at the deadline still
        // follows and streams before the loop ends.
        long last = System.currentTimeMillis();
        long until = last + waitMillis;
        while (true) {
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            follow();
            stream();
            if (now >= until) {
                break;
            }
            Thread.sleep(20);
        }
        // Drawing a frame can post work, such as a ViewPager's scroll, so the looper runs again
        // and follow picks up any activity that this started.
        for (View root : roots()) {
            // the window's size: a smaller bitmap would skip the views outside it
            root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                    Bitmap.Config.ARGB_8888)));
        }
        shadowOf(Looper.getMainLooper()).idle();
        follow();
    }

    /**
     * The device's decoder for the cloud-game stream (the player stand-in sends no video, the host
     * decodes no H.264): once a player has been streaming for a tick, a frame comes into the
     * stream's SurfaceTexture each tick, which its buffer queue announces as a device's does (in
     * the start's native graphics a Surface over a SurfaceTexture has no buffer to draw into).
     */
    void stream() {
        PlayFragment fragment = PlaySdkManager.instance == null ? null : PlaySdkManager.instance.playFragment;
        // A player counts only while its fragment exists and the player is playing.
        Player player = fragment == null || fragment.fingerPlayer == null || !fragment.fingerPlayer.playing
                ? null : fragment.fingerPlayer;
        // The first tick only records the player; frames start from the second tick on which the
        // same player is still playing.
        if (player != null && player == streaming) {
            // The hook that the native buffer queue would call, reached through reflection, with a
            // weak reference to the fragment's SurfaceTexture, as that hook takes it.
            ReflectionHelpers.callStaticMethod(SurfaceTexture.class, "postEventFromNative",
                    ReflectionHelpers.ClassParameter.from(WeakReference.class, new WeakReference<>(fragment.surfaceTexture)));
        }
        // A stopped or replaced player resets the count, so a new player waits another tick.
        streaming = player;
    }

    void follow() throws Exception {
        // Repeats until nothing new was started, because an activity being created can start
        // another one.
        for (List<ShadowActivity.IntentForResult> started; !(started = started()).isEmpty(); ) {
            for (ShadowActivity.IntentForResult next : started) {
                if (PERMISSIONS.equals(next.intent.getAction()) && !stack.isEmpty()) {
                    // the system's permission dialog comes up over the activity that asks
                    permissionRequests.put(front(), next);
                    stack.get(stack.size() - 1).pause();
                } else {
                    start(next, false);
                }
            }
        }
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            // Bindings show up as starts, but the service was handed over through bind, so a bound
            // service is not started again.
            if (service.getComponent() == null || !BOUND.contains(service.getComponent().getClassName())) {
                start(new ShadowActivity.IntentForResult(service, -1, null), true);
            }
        }
        // Walks from the top down, so removing index i does not shift the entries still to be
        // visited.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (!activity.isFinishing()) {
                continue;
            }
            boolean front = i == stack.size() - 1;
            System.out.println("--- finish " + activity.getClass().getName());
            // Only an activity that was resumed has a pause and stop due, and only if it is in
            // front.
            boolean resumed = !createdOnly.remove(activity);
            if (front && resumed) {
                stack.get(i).pause().stop();
            }
            stack.get(i).destroy();
            stack.remove(i);
            ShadowActivity.IntentForResult how = startedBy.remove(i);
            // The result goes to the activity directly below, and only when the finished one was
            // started for a result (code 0 or above).
            if (i > 0 && how.requestCode >= 0) {
                shadowOf(stack.get(i - 1).get()).receiveResult(how.intent,
                        shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
            }
            // The activity under a finished front one becomes the front, and is restarted and
            // resumed as on a device.
            if (front && resumed && i > 0) {
                stack.get(i - 1).restart().resume();
            }
        }
    }

    /** The activities the app has started since, in the order it started them. */
    static List<ShadowActivity.IntentForResult> started() {
        // getNextStartedActivityForResult is reached through reflection and removes each entry as
        // it hands it out, so every start is followed once.
        ShadowInstrumentation instrumentation = shadowOf(ShadowInstrumentation.getInstrumentation());
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        for (ShadowActivity.IntentForResult next; (next = ReflectionHelpers.callInstanceMethod(instrumentation,
                "getNextStartedActivityForResult")) != null; ) {
            // Prepending reverses the newest-first order into the order the activities were
            // started.
            started.add(0, next); // handed out the latest first
        }
        return started;
    }

    Activity front() {
        return stack.get(stack.size() - 1).get();
    }

    void click(String step) throws Exception {
        Matcher target = TARGET.matcher(step);
        // The keywords are checked before the pattern, because "back", "scroll" and the others
        // would also match TARGET.
        if (step.equals("back")) {
            View window = roots().get(0); // the key goes to the window in front: a dialog, else the activity
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (step.equals("scroll")) {
            swipe(roots().get(0));
        } else if (step.equals("allow") || step.equals("deny")) {
            answer(step.equals("allow"));
        } else if (step.startsWith("install:")) {
            install(step.substring("install:".length()));
        } else if (!target.matches()) {
            throw new IllegalArgumentException("not a step: " + step);
        } else if (target.group(1).equals("notification")) {
            notification(target.group(2) == null ? 1 : Integer.parseInt(target.group(2)));
        } else if (target.group(4) != null) {
            // typed in, one character after another
            TextView field = (TextView) find(target);
            // Focus first, so the field takes the text as the focused view would.
            field.requestFocus();
            // Appended one code point at a time, so a surrogate pair stays whole and each
            // character reaches the field's listeners as its own change.
            target.group(4).codePoints().forEach(c -> field.append(new String(Character.toChars(c))));
        } else {
            tap(find(target));
        }
    }

    /**
     * A finger's swipe up over the middle of the window: down, moves up half its height a frame apart,
     * a rest, up; the app runs between them, so what scrolls under the finger moves on about as far.
     */
    static void swipe(View window) {
        // For a 640 px tall window, the finger goes down at 480 and moves 16 px per frame over 20
        // moves to 160. The last event, the up, stays at 160 because of Math.min.
        float x = window.getWidth() / 2f, from = window.getHeight() * 3 / 4f, step = window.getHeight() / 2f / 20;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 21; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 21 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x,
                    from - step * Math.min(i, 20), 0);
            window.dispatchTouchEvent(event);
            event.recycle();
            // 16 ms after the down and each move except the last, then a 100 ms rest before the up
            // and another after it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(i < 20 ? 16 : 100));
        }
    }

    /** The N-th shown view with the id name (ID#N), counted front window first, or its N-th shown child (ID/N). */
    View find(Matcher target) {
        String name = target.group(1);
        int n = target.group(2) == null ? 1 : Integer.parseInt(target.group(2));
        // A name with a colon carries its own package, so no default package is given;
        // getIdentifier returns 0 for an unknown name.
        int id = app.getResources().getIdentifier(name, "id", name.contains(":") ? null : app.getPackageName());
        List<View> found = new ArrayList<>();
        for (View root : roots()) {
            views(root, id, found);
        }
        // N counts from 1 across all windows, front first.
        if (id == 0 || found.size() < n) {
            throw new IllegalArgumentException("no view " + name + "#" + n + " on the screen in front");
        }
        View view = found.get(n - 1);
        if (target.group(3) == null) {
            return view;
        }
        List<View> children = new ArrayList<>();
        // Only shown children are counted, and from 1, so /1 is the first child on the screen.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shown(((ViewGroup) view).getChildAt(i))) {
                children.add(((ViewGroup) view).getChildAt(i));
            }
        }
        if (children.size() < Integer.parseInt(target.group(3))) {
            throw new IllegalArgumentException("no child " + target.group(3) + " of " + name + "#" + n);
        }
        return children.get(Integer.parseInt(target.group(3)) - 1);
    }

    /**
     * A tap goes where a finger's would: to the view or the nearest parent that is clickable, a row to its list;
     * a view that is not clickable is first handed the touch itself (down and up at its centre), as stars are.
     */
    static void tap(View view) {
        // A view that takes the touch itself is done with. Otherwise the tap goes up the parents,
        // starting at the view.
        if (!view.isClickable() && touch(view)) {
            return;
        }
        for (View tapped = view; tapped.getParent() instanceof View; tapped = (View) tapped.getParent()) {
            if (tapped.isClickable()) {
                // A clickable view that is disabled still takes the tap, so the walk stops without
                // clicking.
                if (tapped.isEnabled()) {
                    tapped.performClick();
                }
                return;
            }
            // A row of a list is clicked through the list, at the row's position and with its item
            // id.
            if (tapped.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) tapped.getParent();
                int position = list.getPositionForView(tapped);
                list.performItemClick(tapped, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        // Reached only when no view below the window's root was clickable or a row: the original
        // view is clicked directly.
        view.performClick();
    }

    /** A finger's touch, down and up at the view's centre; whether the view took it (its down). */
    static boolean touch(View view) {
        long time = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, view.getWidth() / 2f,
                view.getHeight() / 2f, 0);
        // The up is sent only if the down was taken, 50 ms after it, at the same point.
        boolean taken = view.dispatchTouchEvent(down);
        down.recycle();
        if (taken) {
            MotionEvent up = MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, view.getWidth() / 2f,
                    view.getHeight() / 2f, 0);
            view.dispatchTouchEvent(up);
            up.recycle();
        }
        return taken;
    }

    static boolean shown(View view) {
        // Visible up the whole tree, and with some part inside the window.
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    /** Collects the shown views with the id, in the print's order. */
    static void views(View view, int id, List<View> found) {
        // A hidden view hides its whole subtree. The search is depth-first and pre-order, the same
        // order print uses.
        if (!shown(view)) {
            return;
        }
        if (view.getId() == id) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            views(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    /** The user's answer on the system's permission dialog, handed to the activity as the system hands it. */
    void answer(boolean allow) {
        // Removed so that a second answer to the same request fails.
        ShadowActivity.IntentForResult request = stack.isEmpty() ? null : permissionRequests.remove(front());
        if (request == null) {
            throw new IllegalArgumentException("no permission request on the screen in front");
        }
        String[] names = request.intent.getStringArrayExtra(NAMES);
        // Every permission in the request gets the same answer.
        int[] results = new int[names.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            // The answer is recorded app-wide, so later permission checks agree with it.
            shadowOf(app).grantPermissions(names);
        } else {
            shadowOf(app).denyPermissions(names);
        }
        // The key that Activity uses for its permission requests, so the activity's permission
        // callback receives the names and results.
        shadowOf(front()).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode,
                Activity.RESULT_OK, new Intent(request.intent)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        // The front activity was paused when the dialog came up in follow; it resumes once the
        // dialog is answered.
        stack.get(stack.size() - 1).resume();
    }

    /**
     * The user confirms the system's installer: the package (which the stand-in's APKs do not carry)
     * is added with a launcher activity, and PACKAGE_ADDED is broadcast as the system does.
     */
    void install(String pkg) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
        // The launcher activity is always named PACKAGE.MainActivity; only its
        // ACTION_MAIN/CATEGORY_LAUNCHER filter makes it launchable.
        ComponentName launcher = new ComponentName(pkg, pkg + ".MainActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
    }

    /** A tap on the notification in the shade: it sends its content intent, and one that cancels itself goes. */
    void notification(int n) throws Exception {
        StatusBarNotification[] shade = notifications().getActiveNotifications();
        // N counts from 1 in the order getActiveNotifications returns. A notification without a
        // content intent cannot be tapped.
        if (shade.length < n || shade[n - 1].getNotification().contentIntent == null) {
            throw new IllegalArgumentException("no notification " + n + " to tap");
        }
        // An auto-cancel notification is removed before its intent is sent, as the shade removes
        // it when tapped.
        if ((shade[n - 1].getNotification().flags & Notification.FLAG_AUTO_CANCEL) != 0) {
            notifications().cancel(shade[n - 1].getTag(), shade[n - 1].getId());
        }
        shade[n - 1].getNotification().contentIntent.send();
    }

    NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The windows in front, the front one first: each dialog showing over the activity in front, then its window. */
    List<View> roots() {
        // With no activity there is no window to list.
        List<View> roots = new ArrayList<>();
        if (stack.isEmpty()) {
            return roots;
        }
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Taken from the end of the list, so the dialog shown last comes first. Only dialogs still
        // showing that belong to the front activity, or to no activity, are listed.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Activity owner = activityOf(dialogs.get(i).getContext());
            if (dialogs.get(i).isShowing() && (owner == null || owner == front())) {
                roots.add(dialogs.get(i).getWindow().getDecorView());
            }
        }
        // The activity's window always comes last, behind its dialogs.
        roots.add(front().getWindow().getDecorView());
        return roots;
    }

    static Activity activityOf(Context context) {
        // A context wraps others in layers, so it is unwrapped until an Activity or a context that
        // is not a wrapper is reached; the latter gives null.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    void print() {
        if (stack.isEmpty()) {
            // With the stack empty, roots is empty, so the loop below never calls front().
            System.out.println("=== no activity");
        }
        for (View root : roots()) {
            System.out.println(root == front().getWindow().getDecorView() ? "=== " + front().getClass().getName()
                    : "=== dialog");
            print(root, 1);
        }
        ShadowActivity.IntentForResult request = stack.isEmpty() ? null : permissionRequests.get(front());
        if (request != null) {
            System.out.println("=== permission request " + String.join(" ", request.intent.getStringArrayExtra(NAMES)));
        }
        // toastsSeen is advanced to the count of toasts shown, so toasts reported once are not
        // reported again.
        for (; toastsSeen < ShadowToast.shownToastCount(); toastsSeen++) {
            System.out.println("=== toast " + ShadowToast.getTextOfLatestToast());
        }
        StatusBarNotification[] shade = notifications().getActiveNotifications();
        // Numbered from 1 in shade order, the same numbers that notification#N takes.
        for (int i = 0; i < shade.length; i++) {
            Bundle extras = shade[i].getNotification().extras;
            System.out.println("=== notification " + (i + 1) + " \"" + Objects.toString(extras.getCharSequence(
                    Notification.EXTRA_TITLE), "") + "\" \"" + Objects.toString(extras.getCharSequence(
                    Notification.EXTRA_TEXT), "") + "\"");
        }
    }

    void print(View view, int depth) {
        if (!shown(view)) {
            return;
        }
        StringBuilder line = new StringBuilder();
        // Two spaces of indent per level of depth.
        for (int i = 0; i < depth; i++) {
            line.append("  ");
        }
        if (view.getId() != View.NO_ID) {
            try {
                String name = view.getResources().getResourceName(view.getId());
                // The app's own ids print as the bare name, and others such as android:id/x print
                // as android:x, which is the form find resolves. A printed id can therefore be
                // given back as a step.
                line.append('#').append(name.startsWith(app.getPackageName() + ":")
                        ? name.substring(name.indexOf('/') + 1) : name.replace(":id/", ":")).append(' ');
            } catch (Resources.NotFoundException e) {
                // an id made at run time has no name
            }
        }
        line.append(view.getClass().getSimpleName());
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Newlines are escaped, so each view keeps to one line.
            line.append(" \"").append(((TextView) view).getText().toString().replace("\n", "\\n")).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), depth + 1);
            }
        }
    }
}
