package android.app.wallpaper;

/**
 * Stand-in, test class path only: Robolectric 4.18.1's WallpaperManager shadow names this class,
 * which Android SDK 35 lacks. Empty; it only lets WallpaperManager load under Robolectric.
 */
public final class WallpaperDescription {
}
