package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this class of Android 16, which SDK 35 lacks,
 * so without it WallpaperManager can't load under Robolectric. This empty stand-in lets it load; the
 * shadow's SDK 35 methods never use it.
 */
public final class WallpaperDescription {
}
