/*
 * Extracts a zip archive, entry by entry, into a directory and reports the outcome as a boolean
 * rather than an exception. Any entry whose resolved path would fall outside that directory stops
 * the extraction. The instance is a lazily created singleton that holds the application context,
 * and the first caller's context decides it.
 */
package elvetia.gamebox;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks the downloaded player library package into the SDK's private folder.
 */
public class LibraryInstaller {
    public static LibraryInstaller instance;
    public final Context context;

    public LibraryInstaller(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized LibraryInstaller getInstance(Context context) {
        if (instance == null) {
            instance = new LibraryInstaller(context);
        }
        return instance;
    }

    /** True when zip held files and all of them were written below dir. */
    public boolean unzip(File zip, String dir) {
        File target = new File(dir);
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            boolean any = false;
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File file = new File(target, entry.getName());
                // Canonical paths resolve ../ and links, so an entry such as ../x stops the
                // extraction with false. Files already written stay on disk.
                if (!file.getCanonicalPath().startsWith(target.getCanonicalPath() + File.separator)) {
                    return false;
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // An archive may list a file without listing its folders, so the parent folders
                // are created here.
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    // Reads from the ZipInputStream end at the current entry, so this copies only
                    // this file, held whole in memory.
                    out.write(StreamUtils.readStreamFully(in));
                }
                any = true;
            }
            return any;
        } catch (Exception e) {
            LogUtils.error("unzip " + zip + " failed: " + e);
            return false;
        }
    }
}
