/*
 * Runs app-wide setup when the process starts. It calls Utils.changeCalLocationService with true,
 * stores a user-agent string in preferences, and configures the shared ImageLoader singleton so
 * later image loads use a memory cache and a disk cache. The two gallery methods hand a file to
 * the media scanner: one only logs the scan result, and the other deletes the scanned media store
 * row and then broadcasts a rescan. The image loader and gallery steps catch their own exceptions
 * and pass them to DebugMode, so a failure there does not stop startup.
 */
package com.mivotia.fortnite.Ui;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;

import com.mivotia.fortnite.StaticDataUtils.DebugMode;
import com.mivotia.fortnite.StaticDataUtils.Utils;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class MyApplication extends Application {

    public MyApplication() {

    }

    @Override
    public void onCreate() {

        super.onCreate();

        // This runs on every process start, before the user-agent and image loader setup.
        Utils.changeCalLocationService(true, getApplicationContext());

        // This starts empty. The preference write sits inside the try, so if the package lookup
        // throws, no user agent is stored at all.
        String versionNM = "";
        try {
            // The package info is looked up twice, once for versionCode and once for versionName.
            // For code 12 and name 1.2 the suffix is "(12;1.2)", which is appended directly to the
            // system http.agent value.
            versionNM = "(" + getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionCode + ";" +
                    getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionName + ")";
            String userAgent = System.getProperty("http.agent") + versionNM;
            // The value is saved under USER_AGENT. When NameNotFoundException is thrown, this line
            // is skipped and no new value is written.
            Utils.setPref(getApplicationContext(), "USER_AGENT", userAgent);
        }catch (PackageManager.NameNotFoundException e) {
            DebugMode.printException(e);
        }
        // This is called last and outside the try, so the loader is still initialised even if the
        // version lookup failed.
        initImageLoader();
    }


    public void initImageLoader(){

        try {
            // Passing true asks the library to prefer external storage for the cache directory.
            // The same directory then backs the unlimited disk cache below.
            File cacheDir  =   StorageUtils.getCacheDirectory(getApplicationContext(), true);
            System.out.println("DevcacheDir:"+cacheDir.getAbsolutePath());
            // These defaults apply to each display call that passes no options of its own. Images
            // are kept in both caches, EXIF orientation is respected, bitmaps are decoded at
            // 32-bit colour, and images are scaled exactly to the target size.
            DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .considerExifParams(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .build();
            // The weak memory cache lets decoded bitmaps be reclaimed by the garbage collector.
            // The disk cache has no size cap. denyCacheImageMultipleSizesInMemory keeps one
            // decoded size per image URI in memory.
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                    .threadPriority(3)
                    .denyCacheImageMultipleSizesInMemory()
                    .memoryCache(new WeakMemoryCache())
                    .diskCache(new UnlimitedDiscCache(cacheDir))
                    .defaultDisplayImageOptions(defaultOptions)
                    .build();

            // This registers the configuration on the process-wide singleton that other code
            // reaches through ImageLoader.getInstance.
            ImageLoader.getInstance().init(config);
        }catch (Exception e){
            DebugMode.printException(e);
        }

    }

    public void resumeAdd(){}

    /**
     * Asks the media scanner to index the file and returns at once; the rest happens in the scan
     * callback. When the scanner reports a content URI, that row is deleted from the media store
     * and a rescan broadcast is sent for the same URI.
     */
    public void refreshdeleteGallery(File fileUri){
        try {
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{fileUri.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {

                    System.out.println("DevGallery Refreshed Successfully");

                    try {
                        if(path!=null){
                            System.out.println("DevGallery Refreshed path:" + path);
                        }
                        // A null uri means the scanner produced no media store entry, so there is
                        // nothing to delete or rebroadcast.
                        if(uri==null){
                            return;
                        }
                        System.out.println("DevGallery Refreshed uri:" + uri);

                        try {
                            getApplicationContext().getContentResolver().delete(uri, null, null);

                            // From KitKat on, a scan-file broadcast carries the URI. Older
                            // releases get a media-mounted broadcast instead.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                try {
                                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                    mediaScanIntent.setData(uri);
                                    getApplicationContext().sendBroadcast(mediaScanIntent);
                                } catch (Exception e) {
                                    try {
                                        e.printStackTrace();
                                    }catch (Exception e1){
                                        DebugMode.printException(e1);
                                    }
                                }
                            } else {
                                try {
                                    getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, uri));
                                }catch (Exception e) {
                                    try {
                                        e.printStackTrace();
                                    }catch (Exception e1){
                                        DebugMode.printException(e1);
                                    }
                                }
                            }
                        }catch (Exception e){
                            try {
                                DebugMode.printException(e);
                            }catch (Exception e1){
                                DebugMode.printException(e1);
                            }
                        }

                    }catch (Exception e) {
                        DebugMode.printException(e);
                    }

                }
            });

        }catch (Exception e){
            DebugMode.printException(e);
        }
    }

    /**
     * Runs the same scan as refreshdeleteGallery but only logs the reported path and URI, leaving
     * the new media store entry in place.
     */
    public void refreshGallery(File fileUri){
        try {
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{fileUri.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {

                    System.out.println("DevGallery Refreshed Successfully");

                    try {
                        if(uri!=null){
                            System.out.println("DevGallery Refreshed uri:" + uri);
                        }
                        if(path!=null){
                            System.out.println("DevGallery Refreshed path:" + path);
                        }
                    }catch (Exception e) {
                        DebugMode.printException(e);
                    }

                }
            });

        }catch (Exception e){
            DebugMode.printException(e);
        }
    }
}
