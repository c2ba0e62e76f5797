/*
 * Installs an SDK jar and its native libraries into a private files directory and later loads
 * classes from that jar. The constructor calls prepareSdk once. prepareSdk picks a source from
 * names kept in shared preferences: bundled assets on first install, a staged update directory
 * when an update version is recorded, or else the jar already present. Only on success does it set
 * loaded and build the jar and library paths. loadClass then sets up the class loader lazily on
 * its first call, so prepareSdk's outcome decides whether any class can be loaded.
 */
package com.cmic.cmccssolibrary.dynamic;

import android.content.Context;
import android.text.TextUtils;

import dalvik.system.PathClassLoader;

import sso.sdk.core.util.ClassLoaderInjector;
import sso.sdk.core.util.DeviceUtils;
import sso.sdk.core.util.FileUtils;
import sso.sdk.core.util.LogUtils;
import sso.sdk.core.util.SpUtils;

import java.io.File;

public class DynamicLoader {
    /**
     * Static, so the last successful prepareSdk of any instance sets it for all; getSoPath returns
     * null until then.
     */
    public static String soPath;
    public static String tempSoPath;
    public String arch;
    public Context context;
    public String sdkDir;
    public PathClassLoader classLoader;
    public boolean loaded;
    public String jarPath;
    public String tempSoName;

    /**
     * Preparation happens at construction, so loaded is already final when loadClass is first
     * called.
     */
    public DynamicLoader(Context context) {
        //防止context 内存泄露
        this.context = context.getApplicationContext();
        // For a files dir of "/data/data/app/files" this gives
        // "/data/data/app/files/example_sso_sdk", which prepareSdk wipes before every copy.
        this.sdkDir = context.getFilesDir().getAbsolutePath() + File.separatorChar + "example_sso_sdk";
        this.arch = DeviceUtils.getCpuAbi();
        this.prepareSdk(true);
    }

    /**
     * Quietly leaves classLoader null when the jar path is unset or the file is missing, and
     * loadClass calls it again on the next attempt.
     */
    private void initClassLoader() {
        if (TextUtils.isEmpty(this.jarPath)) {
            LogUtils.debug("DynamicLoader", jarPath + " empty");
            return;
        }
        if (!new File(this.jarPath).exists()) {
            LogUtils.debug("DynamicLoader", jarPath + " not exist");
            return;
        }

        try {
            // Injection exceptions are only printed; the loader below is taken either way.
            ClassLoaderInjector.inject(this.jarPath, this.sdkDir);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // The loader kept is always the one that loaded DynamicLoader itself, read after the
        // inject call.
        this.classLoader = (PathClassLoader) DynamicLoader.class.getClassLoader();
    }

    /**
     * 准备jar包和so包，如果本地不存在或者下载的存在新版本的，删除旧文件
     * 1.加载本地是否存在已经加载过的jar包
     * 2.检查assets文件中是否存在jar包
     * 3.检查缓存更新的文件中是否存在jar包
     *
     * @param isFirst 是否为首次尝试，失败时会再重试一次
     */
    private void prepareSdk(boolean isFirst) {
        String loadedSdkJarName = SpUtils.getString(context,
                "loaded_sdk_jar_name",
                null);
        String loadedSdkSoName = SpUtils.getString(context,
                "loaded_sdk_so_name",
                null);
        tempSoName = SpUtils.getString(context,
                "temp_sdk_so_name",
                null);
        LogUtils.debug("DynamicLoader", "加载判断|loadedSdkJarName： " + loadedSdkJarName);
        // An empty stored jar name means nothing is recorded as installed, including after a
        // failed attempt cleared the names.
        if (TextUtils.isEmpty(loadedSdkJarName)) {
            //不存在jar包，检查assets目录中是否存在需要加载的jar包，如果存在，则拷贝到本地
            String assetSdkJarName = FileUtils.findAssetName(context,
                    "quick_login_android");
            LogUtils.debug("DynamicLoader", "加载jar包和so包|assetSdkJarName： " + assetSdkJarName);
            String assetSdkSoName = FileUtils.findAssetName(context,
                    "libkh_" + this.arch);
            // Checked in the order arm, mips, x86, so an ABI such as "arm64-v8a" takes the
            // "libkh_armeabi_" prefix; with no match, tempSoName keeps the value read from
            // preferences.
            if (this.arch.contains("arm")) {
                tempSoName = FileUtils.findAssetName(context,
                        "libkh_armeabi_");
            } else if (this.arch.contains("mips")) {
                tempSoName = FileUtils.findAssetName(context,
                        "libkh_mips_");
            } else if (this.arch.contains("x86")) {
                tempSoName = FileUtils.findAssetName(context,
                        "libkh_x86_");
            }
            // Because && binds tighter than ||, an arch library asset requires both it and the
            // temp library to copy; with no such asset, only the cleaned directory and the jar
            // copy are needed.
            if (FileUtils.cleanDir(this.sdkDir) &&
                    FileUtils.copyAsset(context, assetSdkJarName, this.sdkDir)
                    && (TextUtils.isEmpty(assetSdkSoName) || FileUtils.copyAsset(context, assetSdkSoName, this.sdkDir) && FileUtils.copyAsset(context, tempSoName, this.sdkDir))) {
                SpUtils.putString(context,
                        "loaded_sdk_jar_name",
                        assetSdkJarName);
                SpUtils.putString(context,
                        "loaded_sdk_so_name",
                        assetSdkSoName);
                SpUtils.putString(context,
                        "temp_sdk_so_name",
                        tempSoName);
                loadedSdkJarName = assetSdkJarName;
                loadedSdkSoName = assetSdkSoName;
                this.loaded = true;
            }
        } else {
            //存在jar包，检查缓存中是否存在新的jar包，如果存在，则删除较旧版本的jar包
            String updateDirPath = SpUtils.getString(context,
                    "cache_update_dir_path",
                    null);
            String updateJarVersion = SpUtils.getString(context,
                    "cache_update_version_number",
                    null);
            // An update is applied only when a version number is recorded, and the variable is
            // then reused to hold the jar file name found in the update directory.
            if (!TextUtils.isEmpty(updateJarVersion)) {
                updateJarVersion = FileUtils.findFileName(updateDirPath,
                        "quick_login_android");
                String updateSoName = FileUtils.findFileName(updateDirPath, "libkh_" + this.arch);
                if (this.arch.contains("arm")) {
                    tempSoName = FileUtils.findFileName(updateDirPath,
                            "libkh_armeabi_");
                } else if (this.arch.contains("mips")) {
                    tempSoName = FileUtils.findFileName(updateDirPath,
                            "libkh_mips_");
                } else if (this.arch.contains("x86")) {
                    tempSoName = FileUtils.findFileName(updateDirPath,
                            "libkh_x86_");
                }
                if (FileUtils.cleanDir(this.sdkDir) && FileUtils.copyFile(updateDirPath, updateJarVersion, this.sdkDir)
                        && (TextUtils.isEmpty(updateSoName) || FileUtils.copyFile(updateDirPath, updateSoName, this.sdkDir) && FileUtils.copyFile(updateDirPath, tempSoName, this.sdkDir))) {
                    // The staged update is deleted only after every copy has succeeded, so a
                    // failed copy leaves it in place for the retry.
                    FileUtils.cleanDir(updateDirPath);
                    //覆盖之前存储的
                    SpUtils.putString(context,
                            "loaded_sdk_jar_name",
                            updateJarVersion);
                    SpUtils.putString(context,
                            "loaded_sdk_so_name",
                            updateSoName);
                    SpUtils.putString(context,
                            "temp_sdk_so_name",
                            tempSoName);
                    SpUtils.remove(context,
                            "cache_update_version_number");
                    SpUtils.remove(context,
                            "cache_update_dir_path");
                    loadedSdkJarName = updateJarVersion;
                    loadedSdkSoName = updateSoName;
                    this.loaded = true;
                }
            } else {
                //不需要更新jar包，只需要检查本地目录中是否存在jar包，如果存在，则可以加载，若不存在，使用默认的jar和so即可,此处不做处理
                String localJar = FileUtils.findFileName(this.sdkDir,
                        "quick_login_android");
                // The path built later uses the stored jar name, not localJar, so this only
                // confirms that some matching jar is present.
                if (!TextUtils.isEmpty(localJar) && new File(this.sdkDir, localJar).exists())
                    this.loaded = true;
            }
        }
        if (this.loaded) {
            // Example: a stored jar name "quick_login_android_2.jar" gives sdkDir +
            // "/quick_login_android_2.jar".
            this.jarPath = this.sdkDir + File.separatorChar + loadedSdkJarName;
            soPath = this.sdkDir + File.separatorChar + loadedSdkSoName;
            tempSoPath = this.sdkDir + File.separatorChar + tempSoName;
            LogUtils.debug("DynamicLoader", jarPath + " " + soPath);
        } else {
            SpUtils.putString(context,
                    "loaded_sdk_jar_name",
                    null);
            SpUtils.putString(context,
                    "loaded_sdk_so_name",
                    null);
            SpUtils.putString(context,
                    "temp_sdk_so_name",
                    null);
            // Retries once after clearing the stored names, so if the preferences then return null
            // the second pass takes the asset branch; isFirst false stops further recursion.
            if (isFirst) {
                this.prepareSdk(false);
            }
        }
    }

    public static String getSoPath() {
        return soPath;
    }

    public static String getTempSoPath() {
        return tempSoPath;
    }

    /**
     * Returns null rather than throwing when the name is empty or preparation failed.
     */
    public Class loadClass(String className) throws ClassNotFoundException {
        if (TextUtils.isEmpty(className)) {
            return null;
        }
        if (!this.loaded) {
            LogUtils.debug("DynamicLoader", "动态加载失败");
            return null;
        }
        // The class loader is built on the first call after a successful preparation, not in the
        // constructor.
        if (classLoader == null) {
            initClassLoader();
        }
        if (this.classLoader != null) {
            return this.classLoader.loadClass(className);
        }
        return this.classLoader.loadClass(className);
    }
}
