package com.elvevan.optimal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvevan.downloader.service.DownloaderService;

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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/**
 * The start: runs the app in Robolectric as a launcher would. Robolectric creates MainApp from the
 * manifest; this class starts the stand-in server, launches the launcher activity (or the intent
 * the arguments describe, as another app or a notification would), follows each activity the app
 * starts, prints the screen in front, clicks the view ids given in order, printing the screen after
 * each, and saves a PNG of the last screen.
 * <p>
 * Arguments (am-start style): [-a ACTION] [-d URI] [-n PACKAGE/CLASS] [--es|--ei|--el|--ez KEY VALUE]...
 * [--wait MILLIS] [--png FILE] [VIEW_ID_NAME]...
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    public static void main(String[] args) {
        System.setProperty("start.args", String.join("\n", args));
        Result result = new JUnitCore().run(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    final List<ShadowActivity.IntentForResult> startedBy = new ArrayList<>();
    final List<Activity> createdOnly = new ArrayList<>();
    Application app;
    long waitMillis = 3000;
    int toastsSeen;

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Android creates the download service when the downloader binds it; Robolectric is handed it
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloaderService.class),
                Robolectric.buildService(DownloaderService.class).create().get().onBind(null));
        // a device online: its network has passed the system's check (the upgrade check asks for it)
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
        List<String> args = new ArrayList<>(Arrays.asList(System.getProperty("start.args", "").split("\n")));
        args.remove("");
        Intent intent = new Intent();
        String png = "target/start.png";
        List<String> clicks = new ArrayList<>();
        for (int i = 0; i < args.size(); i++) {
            switch (args.get(i)) {
                case "-a": intent.setAction(args.get(++i)); break;
                case "-d": intent.setData(Uri.parse(args.get(++i))); break;
                case "-n": intent.setComponent(ComponentName.unflattenFromString(args.get(++i))); break;
                case "--es": intent.putExtra(args.get(++i), args.get(++i)); break;
                case "--ei": intent.putExtra(args.get(++i), Integer.parseInt(args.get(++i))); break;
                case "--el": intent.putExtra(args.get(++i), Long.parseLong(args.get(++i))); break;
                case "--ez": intent.putExtra(args.get(++i), Boolean.parseBoolean(args.get(++i))); break;
                case "--wait": waitMillis = Long.parseLong(args.get(++i)); break;
                case "--png": png = args.get(++i); break;
                default: clicks.add(args.get(i));
            }
        }
        if (intent.getAction() == null && intent.getComponent() == null) {
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (launcher == null) {
                throw new IllegalStateException("the manifest names no launcher activity");
            }
            intent = launcher.putExtras(intent);
        }
        try {
            launch(new ShadowActivity.IntentForResult(intent, -1, null));
            settle();
            print();
            for (String click : clicks) {
                System.out.println("\n>>> click " + click);
                click(click);
                settle();
                print();
            }
        } finally {
            save(png);
        }
    }

    /** Draws the window in front and the dialogs over it where they stand, into a PNG file. */
    void save(String png) throws Exception {
        List<View> roots = roots();
        if (roots.isEmpty()) {
            return;
        }
        Bitmap screen = Bitmap.createBitmap(roots.get(0).getWidth(), roots.get(0).getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        for (View root : roots) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(png)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("\nlast screen saved to " + png);
    }

    /** Starts the activity the intent names, over the one in front, as the system would. */
    void launch(ShadowActivity.IntentForResult started) throws Exception {
        Intent intent = started.intent;
        if (intent.getComponent() == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                System.out.println("--- no activity handles " + intent);
                return;
            }
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("--- " + intent.getComponent().getClassName() + " is not in the build");
            return;
        }
        System.out.println("--- start " + intent.getComponent().getClassName());
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create();
        stack.add(controller);
        startedBy.add(started);
        if (controller.get().isFinishing()) {
            // one that finishes in onCreate goes no further, as on a device
            createdOnly.add(controller.get());
            return;
        }
        if (below != null && !below.get().isFinishing()) {
            below.pause();
        }
        controller.start().postCreate(null).resume().visible();
        if (below != null && !below.get().isFinishing()) {
            below.stop();
        }
    }

    /** Runs the app for the wait time, its clock going with the real one, following its activities. */
    void settle() throws Exception {
        long last = System.currentTimeMillis();
        long until = last + waitMillis;
        while (true) {
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            follow();
            if (now >= until) {
                return;
            }
            Thread.sleep(20);
        }
    }

    void follow() throws Exception {
        ShadowActivity.IntentForResult started;
        while (!stack.isEmpty()
                && (started = shadowOf(stack.get(0).get()).getNextStartedActivityForResult()) != null) {
            launch(started);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (!activity.isFinishing()) {
                continue;
            }
            boolean front = i == stack.size() - 1;
            System.out.println("--- finish " + activity.getClass().getName());
            boolean resumed = !createdOnly.remove(activity);
            if (front && resumed) {
                stack.get(i).pause().stop();
            }
            stack.get(i).destroy();
            stack.remove(i);
            ShadowActivity.IntentForResult how = startedBy.remove(i);
            if (i > 0 && how.requestCode >= 0) {
                shadowOf(stack.get(i - 1).get()).receiveResult(how.intent,
                        shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
            }
            if (front && resumed && i > 0) {
                stack.get(i - 1).restart().resume();
            }
        }
    }

    void click(String idName) {
        Resources resources = app.getResources();
        int id = resources.getIdentifier(idName, "id", idName.contains(":") ? null : app.getPackageName());
        View view = null;
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0 && view == null; i--) {
            view = roots.get(i).findViewById(id);
            if (view != null && !view.isShown()) {
                view = null;
            }
        }
        if (id == 0 || view == null) {
            throw new IllegalArgumentException("no view " + idName + " on the screen in front");
        }
        view.performClick();
    }

    /** The window of the activity in front, then each dialog showing over it. */
    List<View> roots() {
        List<View> roots = new ArrayList<>();
        if (stack.isEmpty()) {
            return roots;
        }
        Activity front = stack.get(stack.size() - 1).get();
        roots.add(front.getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Activity owner = activityOf(dialog.getContext());
            if (dialog.isShowing() && (owner == null || owner == front)) {
                roots.add(dialog.getWindow().getDecorView());
            }
        }
        return roots;
    }

    static Activity activityOf(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    void print() {
        if (stack.isEmpty()) {
            System.out.println("=== no activity: the app has closed");
            return;
        }
        System.out.println("=== " + stack.get(stack.size() - 1).get().getClass().getName());
        List<View> roots = roots();
        for (int i = 0; i < roots.size(); i++) {
            if (i > 0) {
                System.out.println("=== dialog");
            }
            print(roots.get(i), 1);
        }
        for (; toastsSeen < ShadowToast.shownToastCount(); toastsSeen++) {
            System.out.println("=== toast " + ShadowToast.getTextOfLatestToast());
        }
    }

    void print(View view, int depth) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            line.append("  ");
        }
        if (view.getId() != View.NO_ID) {
            try {
                String name = view.getResources().getResourceName(view.getId());
                line.append('#').append(name.startsWith(app.getPackageName() + ":")
                        ? name.substring(name.indexOf('/') + 1) : name.replace(":id/", ":")).append(' ');
            } catch (Resources.NotFoundException e) {
                // an id made at run time has no name
            }
        }
        line.append(view.getClass().getSimpleName());
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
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
