/*
 * Exercises the editor's save button, the share screen's buttons, the watermark dialog and the ad
 * views, and checks the results through shadows: started intents, content resolver inserts,
 * toasts, the wallpaper manager and the files written. Each test first resets the application's
 * static interstitials and grants storage permissions. Native graphics mode lets bitmaps be
 * encoded and decoded for real. pictureFile and openShare build the share screen on a small PNG,
 * and addActivity registers apps so that intent resolution can find them.
 */
package com.dalladex.com.dalladex.namesonpicture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Saving and sharing the picture, the watermark's rewarded video, and the ads on both screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveShareAdsTest {

    private Application app;

    @Before
    public void freshAdsAndStorageGranted() {
        // The interstitials are static on the application class and would otherwise carry over
        // between tests.
        MyApplicationClass.interstitialAd_facebook = null;
        MyApplicationClass.interstitialAd_admob = null;
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the editor on the love_3 picture, as the picture grid would.
     */
    private static ImageEffect openEditor() {
        return Robolectric.buildActivity(ImageEffect.class, new Intent().putExtra("StickerCame", "love_3")).setup().get();
    }

    private Uri pictureFile() throws Exception {
        File file = new File(app.getCacheDir(), "picture.png");
        // A 40 by 40 yellow PNG; the wallpaper test checks this width.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.YELLOW);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private static Share_Activity openShare(Uri picture) {
        // The share screen reads the picture's URI as a string from the imageToShare-uri extra.
        return Robolectric.buildActivity(Share_Activity.class,
                new Intent().putExtra("imageToShare-uri", picture.toString())).setup().get();
    }

    private void addActivity(String packageName, String className, IntentFilter filter) {
        ComponentName component = new ComponentName(packageName, className);
        // Registering the component and then its filter makes it appear when intents are resolved
        // against the shadow package manager.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    @Test
    public void saveWritesTheSquarePictureAndOpensTheShareScreen() {
        ImageEffect editor = openEditor();
        editor.findViewById(R.id.newStickrView).performClick();
        // Gives the new current sticker some text before saving.
        editor.textView.setText("Happy Birthday Anna");
        ViewGroup square = editor.findViewById(R.id.parentrootlayout);

        editor.findViewById(R.id.save_image).performClick();

        StickerTextView sticker = editor.textView;
        // After saving, the current sticker's handle, child 2, is left invisible.
        assertEquals(View.INVISIBLE, sticker.getChildAt(2).getVisibility());
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(Share_Activity.class.getName(), share.getComponent().getClassName());
        // The extra is a file URI; its path gives the saved file.
        File saved = new File(Uri.parse(share.getStringExtra("imageToShare-uri")).getPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "NameOnPic"), saved.getParentFile());
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(square.getWidth(), png.getWidth());
        // The PNG is square, with its side equal to the square view's width.
        assertEquals(square.getWidth(), png.getHeight());

        // The saved file is registered with the media store by an insert whose DATA column holds
        // its absolute path.
        ShadowContentResolver.InsertStatement insert = shadowOf(editor.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        assertEquals(saved.getAbsolutePath(), insert.getContentValues().getAsString(MediaStore.Images.ImageColumns.DATA));
    }

    @Test
    public void aPictureThatCannotBeWrittenIsNeitherRegisteredNorShared() throws Exception {
        ImageEffect editor = openEditor();
        // A file where the folder should be, so the picture can't be written.
        Environment.getExternalStorageDirectory().mkdirs();
        assertTrue(new File(Environment.getExternalStorageDirectory(), "NameOnPic").createNewFile());

        editor.findViewById(R.id.save_image).performClick();

        // A failed write starts no share screen, adds no media store row and ends with a toast.
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertTrue(shadowOf(editor.getContentResolver()).getInsertStatements().isEmpty());
        assertEquals("Picture could not be saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewPictureNeverOverwritesAnEarlierOne() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "NameOnPic");
        folder.mkdirs();
        // A thousand empty files take the names NameOnPic_0 to NameOnPic_999 before the editor
        // opens.
        for (int i = 0; i < 1000; i++) {
            assertTrue(new File(folder, "NameOnPic_" + i + ".png").createNewFile());
        }
        ImageEffect editor = openEditor();

        editor.findViewById(R.id.save_image).performClick();

        for (int i = 0; i < 1000; i++) {
            // Every file that existed before is still empty and the shared file has content, so
            // the save picked a name none of them used.
            assertEquals(0, new File(folder, "NameOnPic_" + i + ".png").length());
        }
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertTrue(new File(Uri.parse(share.getStringExtra("imageToShare-uri")).getPath()).length() > 0);
    }

    @Test
    public void shareScreenShowsThePictureAndSharesItThroughAChooser() throws Exception {
        Uri picture = pictureFile();
        Share_Activity share = openShare(picture);
        assertNotNull(((ImageView) share.findViewById(R.id.shareimageview)).getDrawable());

        // The multiple button wraps an image/png ACTION_SEND, carrying the file URI, in a chooser.
        share.findViewById(R.id.multiple).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertEquals(picture, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void facebookSharesOnlyToFacebookActivities() throws Exception {
        Share_Activity share = openShare(pictureFile());
        share.findViewById(R.id.facebook).performClick();
        // With no matching app registered, pressing the button starts nothing.
        assertNull(shadowOf(share).getNextStartedActivity());

        IntentFilter sharePng = new IntentFilter(Intent.ACTION_SEND, "image/png");
        sharePng.addCategory(Intent.CATEGORY_DEFAULT);
        addActivity("com.example.mail", "com.example.mail.SendActivity", sharePng);
        // Two apps accept an image/png send; only the one in package com.facebook.katana may be
        // started.
        addActivity("com.facebook.katana", "com.facebook.composer.ShareActivity", sharePng);
        share.findViewById(R.id.facebook).performClick();
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals("com.facebook.composer.ShareActivity", sent.getComponent().getClassName());
        assertEquals("image/png", sent.getType());
        // A second read that finds nothing shows exactly one activity was started.
        assertNull(shadowOf(share).getNextStartedActivity());
    }

    @Test
    public void instagramGetsThePictureWhenInstalledElseTheMarketOpens() throws Exception {
        Uri picture = pictureFile();
        Share_Activity share = openShare(picture);
        // Without that package installed, the button opens its store page through a market URI.
        share.findViewById(R.id.instagram_1).performClick();
        Intent market = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(Uri.parse("market://details?id=com.instagram.android"), market.getData());

        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // A launcher activity for com.instagram.android counts as installed, so the next press
        // sends the picture straight to that package.
        addActivity("com.instagram.android", "com.instagram.android.Main", launcher);
        share.findViewById(R.id.instagram_1).performClick();
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.instagram.android", sent.getPackage());
        assertEquals(picture, sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void wallpaperButtonSetsThePicture() throws Exception {
        Share_Activity share = openShare(pictureFile());
        share.findViewById(R.id.wallpaper).performClick();
        // The shadow wallpaper manager keeps the bitmap set for the system flag, and its width
        // matches the 40 px picture.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(40, wallpaper.getWidth());
        assertEquals("Image set into WallPaper", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void watchingTheVideoRemovesTheWatermarkAndNoKeepsIt() {
        ImageEffect editor = openEditor();
        editor.findViewById(R.id.remove).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Remove Water mark",
                ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        // The negative button keeps the watermark and shows a toast; the positive one, once the
        // looper idles, hides the watermark and both its buttons.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("You clicked on NO", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.app).getVisibility());

        editor.findViewById(R.id.remove).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.app).getVisibility());
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.remove).getVisibility());
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.erase).getVisibility());
    }

    @Test
    public void eachScreenShowsOneInterstitialTheFacebookOneFirst() throws Exception {
        ImageEffect editor = openEditor();
        // The editor reports an interstitial as shown as soon as it opens.
        assertTrue(editor.isAdShown);
        // The AdMob interstitial is still waiting, so the Facebook one was shown.
        assertTrue(MyApplicationClass.interstitialAd_admob.isLoaded());
        // A later ad-loaded broadcast must not show a second interstitial: the AdMob one is still
        // loaded after the looper idles.
        LocalBroadcastManager.getInstance(editor).sendBroadcast(new Intent("AdLoadedNotification").putExtra("adLoaded", true));
        idle();
        assertTrue(MyApplicationClass.interstitialAd_admob.isLoaded());

        Share_Activity share = openShare(pictureFile());
        // The share screen repeats the pattern with its own broadcast action,
        // AdLoadedNotification_share.
        assertTrue(share.isAdShown);
        assertTrue(MyApplicationClass.interstitialAd_admob.isLoaded());
        LocalBroadcastManager.getInstance(share).sendBroadcast(new Intent("AdLoadedNotification_share").putExtra("adLoaded", true));
        idle();
        assertTrue(MyApplicationClass.interstitialAd_admob.isLoaded());
    }

    @Test
    public void bothScreensHoldALoadedBanner() throws Exception {
        Activity[] screens = {openEditor(), openShare(pictureFile())};
        for (Activity screen : screens) {
            LinearLayout banner = screen.findViewById(R.id.bannerAd);
            // Each screen's bannerAd container holds the banner AdView as its first child, and the
            // check reads that view's text.
            AdView ad = (AdView) banner.getChildAt(0);
            assertEquals("Stand-in banner ad", ad.getText().toString());
        }
    }

    @Test
    public void nativeAdFillsItsViews() throws Exception {
        Share_Activity share = openShare(pictureFile());
        LinearLayout container = share.findViewById(R.id.native_ad_container);
        // The native ad is inflated as the container's one child, with its title, call-to-action
        // text, icon and media image filled in.
        assertEquals(1, container.getChildCount());
        assertEquals("Stand-in native ad", ((TextView) container.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals("Stand-in", ((TextView) container.findViewById(R.id.native_ad_call_to_action)).getText().toString());
        assertNotNull(((ImageView) container.findViewById(R.id.native_ad_icon)).getDrawable());
        assertNotNull(((ImageView) container.findViewById(R.id.native_ad_media)).getDrawable());
        ViewGroup choices = container.findViewById(R.id.ad_choices_container);
        // The ad choices container's first child must be an AdChoicesView.
        assertTrue(choices.getChildAt(0) instanceof AdChoicesView);
    }
}
