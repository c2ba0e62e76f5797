/*
 * Saves a remote picture into a fixed subfolder of the device's public Pictures directory.
 * downloadImage gets the file through Glide's download cache on a new worker thread, picks a file
 * name from the URL, copies the cached bytes to the path built by getImagePath, and posts the
 * result through the shared MAIN handler.
 */
package lib.app.core.util.desktop;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bumptech.glide.Glide;

import lib.app.core.util.AppContextHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把网络图片保存到相册目录（Pictures/gamehall）
 */
public final class AddSysDesktopUtil {

    public interface DeskTopImageCreateCallback {
        void onCreated(File resource);

        void error();
    }

    /**
     * Created once with the main looper, so every result posted from a worker thread runs on the
     * UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AddSysDesktopUtil() {
    }

    public static String getImagePath(String fileName) {
        // Only builds the path; the folder itself is created by downloadImage just before writing.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "gamehall");
        return new File(dir, fileName).getAbsolutePath();
    }

    /**
     * Downloads the picture off the main thread and copies it into the pictures folder; the
     * callback runs on the main thread.
     */
    public static void downloadImage(final String url, final DeskTopImageCreateCallback callback) {
        if (TextUtils.isEmpty(url)) {
            // An empty or null URL fails at once on the caller's own thread, not through MAIN.
            callback.error();
            return;
        }
        new Thread(() -> {
            try {
                // Blocks this worker thread until Glide has the file in its cache; a failed load
                // throws and ends in error().
                File cached = Glide.with(AppContextHolder.getContext()).downloadOnly().load(url).submit().get();
                String name = url.substring(url.lastIndexOf('/') + 1);
                if (TextUtils.isEmpty(name) || name.contains("?")) {
                    name = "image_" + System.currentTimeMillis() + ".jpg";
                }
                final File target = new File(getImagePath(name));
                File parent = target.getParentFile();
                if (parent != null && !parent.exists() && !parent.mkdirs()) {
                    throw new java.io.IOException("cannot create " + parent);
                }
                // A file of the same name is overwritten, because FileOutputStream truncates it.
                try (InputStream in = new FileInputStream(cached); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                MAIN.post(() -> callback.onCreated(target));
            } catch (Exception e) {
                MAIN.post(callback::error);
            }
        }).start();
    }
}
