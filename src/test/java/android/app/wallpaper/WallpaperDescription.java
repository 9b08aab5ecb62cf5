package android.app.wallpaper;

/**
 * Test helper: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in a method
 * signature, and the SDK 35 android-all jar lacks it, so WallpaperManager could not be initialised
 * in the sandbox. The empty class lets the shadow load; nothing uses it.
 */
public class WallpaperDescription {
}
