/*
 * Shows the picture whose URI string arrives in the "imageToShare-uri" extra, and lets the user
 * share it through Facebook, Instagram or a general chooser, or set it as the wallpaper. onCreate
 * decodes the image once for the wallpaper button, requests storage permissions, and starts a
 * banner, a native ad and an interstitial. Interstitials come from either the Facebook or the
 * AdMob SDK and are kept in static fields of MyApplicationClass, so a loaded one outlives this
 * screen. When a load finishes, its listener sends the local broadcast
 * "AdLoadedNotification_share", and the receiver here shows the ad unless isAdShown says one was
 * already displayed.
 */
package com.dalladex.com.dalladex.namesonpicture;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class Share_Activity extends AppCompatActivity {

    /**
     * Set to true by showFullscreenAd_Share once an interstitial is shown, and back to false when
     * none is ready; the receiver reads it so a later load broadcast cannot show a second
     * interstitial on this screen.
     */
    boolean isAdShown = false;

    ImageButton fb_btn;
    ImageButton insta_btn;
    ImageButton set_walpaperBtn;
    ImageButton multipleSharing_btn;
    TextView shareText;
    ImageView wallpaperView;
    AdView adView;

    private static final int CHECK_PERMISSION_REQUEST_WRITE_STORAGE = 51;
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 1;

    InterstitialAd fbInterstitialAd;
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private NativeAd nativeAd;
    private AdChoicesView adChoicesView;
    private LinearLayout nativeAdContainer;
    private LinearLayout nativeAdLayout;

    /**
     * Receives the broadcasts sent from the onAdLoaded callbacks of both interstitial loaders;
     * those senders always put "adLoaded" as true, so with them the decision rests on isAdShown.
     */
    private BroadcastReceiver mMessageReceiver_share = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isAdLoaded = intent.getExtras().getBoolean("adLoaded");
            System.out.println("Ad loaded ***********************");

            if (isAdLoaded && !isAdShown) {
                showFullscreenAd_Share();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_);


        //For fullscreen page
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        shareText = (TextView) findViewById(R.id.share_title);

        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/kitten.swash.ttf");

        shareText.setTypeface(custom_font);

        fb_btn = (ImageButton) findViewById(R.id.facebook);
        insta_btn = (ImageButton) findViewById(R.id.instagram_1);
        set_walpaperBtn = (ImageButton) findViewById(R.id.wallpaper);
        multipleSharing_btn = (ImageButton) findViewById(R.id.multiple);


        // Called before the receiver is registered: if no interstitial is ready this only starts
        // loads, and their onAdLoaded callbacks arrive later through the broadcast registered on
        // the next line.
        showFullscreenAd_Share();

        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver_share, new IntentFilter("AdLoadedNotification_share"));

        showNativeAd();


        wallpaperView = (ImageView) findViewById(R.id.shareimageview);

        // The same extra is parsed again inside ShareImage, Facebook and Instagram, so all four
        // actions act on one URI.
        final Uri imageuri = Uri.parse(getIntent().getStringExtra("imageToShare-uri"));
        wallpaperView.setImageURI(imageuri);

        // The stream is used only to decode a Bitmap, once, for the wallpaper listener to capture;
        // if the URI cannot be opened, the exception is printed, inputStream stays null, and none
        // of the four click listeners below is attached.
        InputStream inputStream = null;
        try {
            inputStream = getContentResolver().openInputStream(imageuri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (inputStream != null) {
            final Bitmap imageBitmap = BitmapFactory.decodeStream(inputStream);
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }


            fb_btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Facebook(v);

                }
            });
            insta_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Instagram(v);

                }
            });
            set_walpaperBtn.setOnClickListener(new View.OnClickListener() {
                @TargetApi(Build.VERSION_CODES.KITKAT)
                @Override
                public void onClick(View v) {

                    // WallpaperManager.setBitmap replaces the system wallpaper with the decoded
                    // image; an IOException is reported with a toast instead of propagating.
                    WallpaperManager manager = WallpaperManager.getInstance(getApplicationContext());
                    try {
                        manager.setBitmap(imageBitmap);
                        Toast.makeText(getApplicationContext(), "Image set into WallPaper", Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "WallPaper could not be set", Toast.LENGTH_SHORT).show();

                    }

                }
            });
            multipleSharing_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ShareImage(v);

                }
            });
        }

        // Each check opens the system dialog only when its permission is missing on API 23 or
        // later, and the answer comes back through onRequestPermissionsResult with the given
        // request code.
        checkPermissionWriteExtStorage(CHECK_PERMISSION_REQUEST_WRITE_STORAGE);
        checkPermissionReadExtStorage(MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);

        adView= new AdView(this, "YOUR_FB_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout layout   =  (LinearLayout) findViewById(R.id.bannerAd);
        layout.addView(adView);
        //Facebook Ads

        adView.setAdListener(new AdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                System.out.println("Not Show Adds" + adError);

            }

            @Override
            public void onAdLoaded(Ad ad) {
                System.out.println("%%%%%%%%%%%");
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        AdSettings.addTestDevice("YOUR_FB_TEST_DEVICE_HASH");
        adView.loadAd();


    }

    /**
     * Builds a generic ACTION_SEND for a PNG stream plus text and subject, and grants the
     * receiving app read and write access to the URI so it can open the content; the chooser
     * offers every app that accepts image/png.
     */
    public void ShareImage(View view) {

        Intent share = new Intent(Intent.ACTION_SEND);
        Uri imageuri = Uri.parse(getIntent().getStringExtra("imageToShare-uri"));
        share.setType("image/png");
        share.putExtra(Intent.EXTRA_STREAM, imageuri);
        share.putExtra(Intent.EXTRA_TEXT, "Name_On_Pic");
        share.putExtra(Intent.EXTRA_SUBJECT, "Created by Name On Pic app");
        share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        startActivity(Intent.createChooser(share, "Name_On_Pic"));


    }

    /**
     * Targets a Facebook activity directly instead of showing a chooser. The second setType
     * replaces the earlier "text/plain", so the query and the launch both use image/png, with the
     * store link in EXTRA_TEXT sent along with the image.
     */
    public void Facebook(View view) {

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TITLE, "Name_On_Pic");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/com.dalladex.com.dalladex.namesonpicture");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Add amazing texts on your photo");

        Uri imageuri = Uri.parse(getIntent().getStringExtra("imageToShare-uri"));
        shareIntent.setType("image/png");
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageuri);

        // Lists the activities that can handle this image share; each one whose activity class
        // name contains "facebook" is started with this intent, retargeted to that component. If
        // none matches, the method returns without starting anything.
        List<ResolveInfo> activityList = getApplicationContext().getPackageManager().queryIntentActivities(shareIntent, 0);
        for (final ResolveInfo app : activityList) {
            if ((app.activityInfo.name).contains("facebook")) {
                final ActivityInfo activity = app.activityInfo;
                final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                shareIntent.setComponent(name);
                startActivity(shareIntent);

            }
        }


    }

    /**
     * A non-null launch intent means the Instagram package is installed, so the image is sent
     * straight to it; otherwise the store page for that package opens through a market URI in a
     * new task.
     */
    public void Instagram(View view) {
        Intent intent = getPackageManager().getLaunchIntentForPackage("com.instagram.android");
        if (intent != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            Uri imageuri = Uri.parse(getIntent().getStringExtra("imageToShare-uri"));
            shareIntent.setPackage("com.instagram.android");
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageuri);

            shareIntent.setType("image/png");
            startActivity(shareIntent);
        } else {
            Intent intent1 = new Intent(Intent.ACTION_VIEW);
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent1.setData(Uri.parse("market://details?id=com.instagram.android"));
            startActivity(intent1);

        }

    }

    /**
     * Returns true below API 23, where storage permissions are granted at install time, or when
     * WRITE_EXTERNAL_STORAGE is already granted; otherwise starts an asynchronous request and
     * returns false at once, before the user answers.
     */
    private boolean checkPermissionWriteExtStorage(int code) {
        boolean res = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                res = false;
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        code);
            }

        }

        return res;
    }

    /**
     * Same flow as checkPermissionWriteExtStorage for READ_EXTERNAL_STORAGE; its request code 1
     * reaches the default branch in onRequestPermissionsResult.
     */
    private boolean checkPermissionReadExtStorage(int code) {
        boolean res = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (this.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                res = false;
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        code);
            }

        }

        return res;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            // One permission was requested under this code, so grantResults[0] is its result.
            case CHECK_PERMISSION_REQUEST_WRITE_STORAGE:

                // grantResults is empty when the request was cancelled
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    File sd = Environment.getExternalStorageDirectory();

                    sd.canWrite();
                }
                break;
            default:
                break;

        }

    }

    /**
     * Reads the shared interstitials from MyApplicationClass and starts a load for any that is
     * null. The loaders store their new ad in the static field at once, so later calls start no
     * second load, but this call still holds the earlier null values and shows nothing from them.
     * Facebook is preferred when both are loaded. Showing an ad unregisters the receiver, so no
     * later load broadcast reaches this screen.
     */
    public void showFullscreenAd_Share(){
        System.out.println("isadshowvalue................................................"+isAdShown);

        final InterstitialAd interstitialAd_facebook = MyApplicationClass.interstitialAd_facebook;
        final com.google.android.gms.ads.InterstitialAd interstitialAd_admob = MyApplicationClass.interstitialAd_admob;

        if(interstitialAd_facebook==null) {
            loadFacebookFullScreenAd();
        }

        if(interstitialAd_admob==null) {
            loadAdmobFullScreenAd();
        }

        if(interstitialAd_facebook!=null && interstitialAd_facebook.isAdLoaded()) {
            isAdShown=true;
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver_share);
            interstitialAd_facebook.show();

        }
        else if(interstitialAd_admob!=null && interstitialAd_admob.isLoaded()) {
            isAdShown=true;
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver_share);
            interstitialAd_admob.show();
        }
        else {
            // Neither ad is ready yet, so display now depends on a load callback broadcasting to
            // the receiver.
            isAdShown=false;
            System.out.println("######################################");
        }

    }

    /**
     * Creates a fresh AdMob interstitial and publishes it in MyApplicationClass before it has
     * finished loading. After each close the same object loads again for its next show, and each
     * successful load stores it again and broadcasts "AdLoadedNotification_share".
     */
    public void loadAdmobFullScreenAd(){
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(Share_Activity.this);

        AdSettings.addTestDevice("YOUR_FB_TEST_DEVICE_HASH");

        mInterstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
        // AD REQUEST FOR TEST DEVICE

        AdRequest adRequest = new AdRequest.Builder()

                .addTestDevice("YOUR_ADMOB_TEST_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("YOUR_ADMOB_TEST_DEVICE_ID")
                        .build();
                mInterstitialAd.loadAd(adRequest);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                System.out.println("Ad loaded admob !!!!!!!!!!!!!!");
                MyApplicationClass.interstitialAd_admob = mInterstitialAd;
                Intent intent_share = new Intent("AdLoadedNotification_share");
                intent_share.putExtra("adLoaded", true);
                LocalBroadcastManager.getInstance(Share_Activity.this).sendBroadcast(intent_share);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
        });

        // Set here as well as in onAdLoaded so that showFullscreenAd_Share sees a non-null ad
        // while this one is loading and does not create another.
        MyApplicationClass.interstitialAd_admob = mInterstitialAd;

    }

    /**
     * Same flow as loadAdmobFullScreenAd with a Facebook interstitial: published in
     * MyApplicationClass at once, reloaded after each dismissal, and announced by broadcast on
     * each load. The local fbInterstitialAd captured by the listener is a different variable from
     * the field of the same name.
     */
    public void loadFacebookFullScreenAd(){
        final InterstitialAd fbInterstitialAd = new InterstitialAd(this, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");

        AdSettings.addTestDevice("YOUR_FB_TEST_DEVICE_HASH");

        System.out.println("@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
        fbInterstitialAd.loadAd();

        fbInterstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                System.out.println("Dismissed  ^^^^^^^^^^^^^^^");
                fbInterstitialAd.loadAd();

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                System.out.println("ad loaded^^^^^^^^^^^^^^^");
                MyApplicationClass.interstitialAd_facebook = fbInterstitialAd;

                Intent intent_share = new Intent("AdLoadedNotification_share");
                intent_share.putExtra("adLoaded", true);
                LocalBroadcastManager.getInstance(Share_Activity.this).sendBroadcast(intent_share);
            }
        });

        // As in loadAdmobFullScreenAd, stored before loading completes so a later
        // showFullscreenAd_Share call finds a non-null ad and starts no second load.
        MyApplicationClass.interstitialAd_facebook = fbInterstitialAd;

    }

    /**
     * Loads a Facebook native ad and, once it arrives, inflates the ad_units layout into
     * native_ad_container and binds its title, call-to-action text, icon and media.
     * MediaCacheFlag.ALL asks the SDK to cache the ad's media before onAdLoaded is called.
     */
    private void showNativeAd(){

        nativeAd = new NativeAd(this, "YOUR_FB_NATIVE_PLACEMENT_ID");

        AdSettings.addTestDevice("YOUR_FB_NATIVE_TEST_DEVICE_HASH");

        nativeAd.setAdListener(new AdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks for any ad object other than the one held in the nativeAd
                // field.
                if (ad != nativeAd) {
                    return;
                }
                // Unregister last ad
                if (nativeAd != null) {
                    // Detaches this ad from any view it was registered with before it is
                    // registered again on the new layout at the end of this callback.
                    nativeAd.unregisterView();
                }



                nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);



                LayoutInflater inflater = LayoutInflater.from(Share_Activity.this);
                nativeAdLayout = (LinearLayout) inflater.inflate(R.layout.ad_units, nativeAdContainer, false);
                // Inflating with the container as parent but attachToRoot false gives the layout
                // the container's layout params, and addView then attaches it.
                nativeAdContainer.addView(nativeAdLayout);

                ImageView nativeAdIcon = (ImageView) nativeAdLayout.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = (TextView) nativeAdLayout.findViewById(R.id.native_ad_title);

                MediaView nativeAdMedia = (MediaView) nativeAdLayout.findViewById(R.id.native_ad_media);
                Button nativeAdCallToAction = (Button) nativeAdLayout.findViewById(R.id.native_ad_call_to_action);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                nativeAdTitle.setText(nativeAd.getAdTitle());


                NativeAd.Image adIcon = nativeAd.getAdIcon();
                NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

                nativeAd.getAdCoverImage();


                nativeAdMedia.setNativeAd(nativeAd);


                LinearLayout lr= (LinearLayout)nativeAdLayout.findViewById(R.id.ad_choices_container);
                // The AdChoices view is created only once per activity, on the first load
                // callback.
                if (adChoicesView == null) {
                    adChoicesView = new AdChoicesView(Share_Activity.this, nativeAd, true);
                    lr.addView(adChoicesView, 0);
                }
                // Registers the whole inflated layout, so taps on it count as interactions with
                // the ad.
                nativeAd.registerViewForInteraction(nativeAdLayout);

            }

            @Override
            public void onAdClicked(Ad ad) {

            }
        });

        nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);


    }

    @Override
    protected void onDestroy() {
        // Removing a receiver that showFullscreenAd_Share already unregistered has no effect, so
        // this covers the case where no interstitial was shown; adView.destroy releases the
        // banner.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver_share);
        adView.destroy();
        super.onDestroy();
    }

}
