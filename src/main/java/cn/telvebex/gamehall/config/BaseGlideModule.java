package cn.telvebex.gamehall.config;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import d.a.a.d.AppConstants;

import e.c.a.c.b.b.e_2;
import e.c.a.c.b.b.h_2;
import e.c.a.c.b.b.j_2;
import e.c.a.e.AppGlideModule;
import e.c.a.GlideBuilder;

import java.io.File;

public class BaseGlideModule extends AppGlideModule {

    /**
     * 104857600 is 100 × 1024 × 1024. The same figure is passed in every branch, so a change must
     * be made in each.
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        //定制磁盘缓存
        builder.a(new h_2(context, "pic", 104857600));

        // True below API 23, or when external-storage write permission is granted.
        boolean isAvailable = !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isAvailable) {
            builder.a(new j_2(context, 104857600L));
        } else {
            // This branch runs below API 23 or when permission is granted. The result of mkdirs is
            // not checked; an unreadable directory falls back to j_2 built from the context.
            File cacheLocation = new File(AppConstants.CACHE_DIR);
            if (!cacheLocation.exists()) {
                cacheLocation.mkdirs();
            }
            if (cacheLocation.canRead()) {
                builder.a(new e_2(cacheLocation.getPath(), 104857600L));
            } else {
                builder.a(new j_2(context, 104857600L));
            }
        }
    }

}
