/*
 * Configures Glide's disk cache with a 104857600-byte (100 MiB) limit. It chooses where the cache
 * lives from the API level, the WRITE_EXTERNAL_STORAGE permission and whether
 * AppConstants.CACHE_DIR can be read.
 */
package cn.telvebex.gamehall.config;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import lib.app.core.constant.AppConstants;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.ExternalPreferredCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.AppGlideModule;

import java.io.File;

public class BaseGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        //定制磁盘缓存
        builder.setDiskCache(new ExternalPreferredCacheDiskCacheFactory(context, "pic", 104857600));

        // true below API 23, where the permission is granted at install, or when the runtime
        // permission is granted; on API 28 with the permission denied it is false.
        boolean isAvailable = !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED);

        // With the permission denied on API 23+, images go to the app's internal cache, which
        // needs no permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isAvailable) {
            builder.setDiskCache(new InternalCacheDiskCacheFactory(context, 104857600L));
        } else {
            // This branch runs below API 23 or when permission is granted. The result of mkdirs is
            // not checked; an unreadable directory falls back to the internal cache built from the context.
            File cacheLocation = new File(AppConstants.CACHE_DIR);
            if (!cacheLocation.exists()) {
                cacheLocation.mkdirs();
            }
            if (cacheLocation.canRead()) {
                // The cache lives in the AppConstants.CACHE_DIR folder, with the same byte limit.
                builder.setDiskCache(new DiskLruCacheFactory(cacheLocation.getPath(), 104857600L));
            } else {
                builder.setDiskCache(new InternalCacheDiskCacheFactory(context, 104857600L));
            }
        }
    }

}
