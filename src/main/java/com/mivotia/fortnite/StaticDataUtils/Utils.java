package com.mivotia.fortnite.StaticDataUtils;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.preference.PreferenceManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Preferences on the default SharedPreferences, the app's save folder and the dialog context.
 */
public class Utils {
    /** The folder under external storage that holds the app's saved images. */
    public static final String SAVE_FOLDER = "Photo Editor";

    public static void setPref(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static void setPref(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getPref(Context context, String key, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
    }

    public static void changeCalLocationService(boolean enable, Context context) {
        setPref(context, "CalLocationService", enable);
    }

    public static Context GetDialogContext(Activity activity) {
        return activity;
    }

    /**
     * The absolute paths of the .jpg, .jpeg and .png files in the save folder, by name; an empty
     * list when the folder is missing.
     */
    public static ArrayList<String> getFromSdcard() {
        ArrayList<String> paths = new ArrayList<>();
        File[] files = new File(Environment.getExternalStorageDirectory(), SAVE_FOLDER).listFiles();
        if (files == null)
            return paths;
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")))
                paths.add(file.getAbsolutePath());
        }
        return paths;
    }
}
