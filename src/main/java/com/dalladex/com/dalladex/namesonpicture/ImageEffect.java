/*
 * Shows a picture, looked up by drawable name, on a square canvas where the user stacks movable
 * text stickers and styles the current one through tool panels for size, colour, font, alignment
 * and shadow; each tool button hides the other panels before toggling its own. The sticker being
 * edited is held in textView, and setCurrentEdit and each sticker's onEdit callback hide the
 * previous sticker's handles before switching. Saving captures the canvas into a bitmap, writes it
 * as a PNG under external storage, adds it to the media store and opens Share_Activity with its
 * Uri. Interstitial ads cached in MyApplicationClass are shown on entry, or later when a local
 * "AdLoadedNotification" broadcast arrives, and a rewarded video, once earned, hides the
 * watermark.
 */
package com.dalladex.com.dalladex.namesonpicture;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

/**
 * Also acts as the rewarded video listener, so mAd reports its load, open, reward and failure
 * events to the callbacks at the end of this class.
 */
public class ImageEffect extends AppCompatActivity implements RewardedVideoAdListener {
    ImageView mainView;
    ImageButton save, addText, frame,remove;
    private static final int CHECK_PERMISSION_REQUEST_WRITE_STORAGE = 51;
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 1;
    public static int IMAGE_PICKER = 1;
    Bitmap bim;
    /**
     * The sticker being edited, which the seek bars and the styling methods write to. It is null
     * until the first sticker is added, and applycolor ignores taps while it is null.
     */
    StickerTextView textView;
    /**
     * Stickers in the order they were added. onTop reorders mViews only; the order of children in
     * rootLayout is left as it is.
     */
    ArrayList<View> mViews, mViews1;
    TextView appwatermark,erase;
    RelativeLayout rel_seekbar,rel_seebar_shadow;
    SeekBar textSize_seekBar, shadow_seekbar;
    Float dx, dy;
    ImageButton centre, underline, textColor, shadowColor, textFont, text_size, right_align, left_align, bold, textFormat;
    HorizontalScrollView getUrColor, getUrFont, shadowColorScrollView, sticker_scroll;
    LinearLayout linearLayout, forTextFormatLayout, layoutForMainButton;
    /**
     * Set to the screen width in onCreate, the same value used for both sides of the canvas.
     */
    int MAX_IMAGE_DIMENSION;
    RelativeLayout rootLayout;
    TextView sttext_add;
    TextView save_through;
    TextView newCat_add;
    Uri savedImageUri;
    Context context;
    /**
     * Last value of the shadow seek bar. It is kept so that picking a shadow colour reuses the
     * current width, and moving the bar reuses the current colour.
     */
    int shadowWidth = 0;
    /**
     * Last shadow colour picked. Until a swatch is tapped it keeps its default 0, and that 0 is
     * what the shadow seek bar passes to setShadowColor.
     */
    int selectedShadowColor;
    boolean x = true;
    /**
     * Last text size from the size seek bar. It starts at 10, which is not the 12 given to each
     * new sticker.
     */
    int t_Size = 10;
    InterstitialAd mInterstitialAd;
    /**
     * True once an interstitial has been shown from this screen; mMessageReceiver checks it so a
     * later load broadcast does not show a second ad.
     */
    boolean isAdShown = false;

    private RewardedVideoAd mAd;
    AdView adView;

      /**
       * Builds the editor. It shows a cached interstitial if one is ready, wires every tool button
       * and seek bar, asks for storage permissions, starts the banner and loads the picture named
       * by the StickerCame extra. Several listeners read views such as rel_seebar_shadow,
       * getUrFont and shadowColorScrollView that are looked up further down. This works because
       * clicks only arrive after onCreate returns, so none of those listener bodies may be run
       * from inside onCreate before the lookups.
       */
      @Override
      protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          setContentView(R.layout.activity_image_effect);
          getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

          // Runs before the receiver is registered. If an ad is shown here, isAdShown becomes
          // true, so the receiver registered on the next line ignores later broadcasts. If nothing
          // was ready, the load methods started inside it end in an "AdLoadedNotification"
          // broadcast that calls showFullscreenAd again.
          showFullscreenAd();
          LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                  new IntentFilter("AdLoadedNotification"));

          //find the screen resolution
          DisplayMetrics metrics = getResources().getDisplayMetrics();
          int width = metrics.widthPixels;
          appwatermark = (TextView) findViewById(R.id.app);
          Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/kitten.swash.ttf");
          appwatermark.setTypeface(custom_font);
          mViews = new ArrayList<View>();
          // Static reference to this activity. onDestroy clears it only while it still points
          // here, so a newer instance is not unhooked by an older one.
          My_Application.img_effect = this;
          context = this;

          //Admob ad
          mAd = MobileAds.getRewardedVideoAdInstance(this);
          mAd.setRewardedVideoAdListener(this);
          remove = (ImageButton) findViewById(R.id.remove);
          erase = (TextView) findViewById(R.id.erase);
          textSize_seekBar = (SeekBar) findViewById(R.id.textOpacoty_seek);
          shadow_seekbar = (SeekBar) findViewById(R.id.seek_shadowColor);
          text_size = (ImageButton) findViewById(R.id.seek_opacityId);
          rel_seekbar = (RelativeLayout) findViewById(R.id.relative_seekbar);

          //apply text font size....................
          text_size.setOnClickListener(new View.OnClickListener() {

              @Override
              public void onClick(View v) {
                  rel_seebar_shadow.setVisibility(View.INVISIBLE);
                  shadow_seekbar.setVisibility(View.INVISIBLE);
                  shadowColorScrollView.setVisibility(View.INVISIBLE);
                  getUrColor.setVisibility(View.INVISIBLE);
                  forTextFormatLayout.setVisibility(View.INVISIBLE);
                  getUrFont.setVisibility(View.INVISIBLE);
                  if (textSize_seekBar.getVisibility() == View.INVISIBLE && rel_seekbar.getVisibility() == View.INVISIBLE) {
                      rel_seekbar.setVisibility(View.VISIBLE);
                      textSize_seekBar.setVisibility(View.VISIBLE);

                  } else {
                      rel_seekbar.setVisibility(View.INVISIBLE);
                      textSize_seekBar.setVisibility(View.INVISIBLE);
                  }
              }
          });

          //dialogbox of remove watermark
          remove.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  showdialogbox();
              }
          });

          //Shadow_Seekbar__Listener........
          shadow_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
              @Override
              public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                  shadowWidth = i;
                  System.out.println(shadowWidth);
                  textView.setShadowColor(selectedShadowColor, shadowWidth);
              }

              @Override
              public void onStartTrackingTouch(SeekBar seekBar) {

              }

              @Override
              public void onStopTrackingTouch(SeekBar seekBar) {

              }
          });

          //textSize_SeekBar___Listener....................................
          textSize_seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
              @Override
              public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                  t_Size = progress;
                  System.out.println(progress);
                  textView.setTextSize(t_Size);

              }

              @Override
              public void onStartTrackingTouch(SeekBar seekBar) {

              }

              @Override
              public void onStopTrackingTouch(SeekBar seekBar) {
                  seekBar.setProgress(t_Size);
              }
          });


          // Toggles the row of alignment, bold and underline buttons after closing every other
          // panel.
          textFormat = (ImageButton) findViewById(R.id.font_alligment);
          textFormat.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  rel_seebar_shadow.setVisibility(View.INVISIBLE);
                  rel_seekbar.setVisibility(View.INVISIBLE);
                  shadow_seekbar.setVisibility(View.INVISIBLE);
                  getUrFont.setVisibility(View.INVISIBLE);
                  shadowColorScrollView.setVisibility(View.INVISIBLE);
                  getUrColor.setVisibility(View.INVISIBLE);
                  textSize_seekBar.setVisibility(View.INVISIBLE);

                  if (forTextFormatLayout.getVisibility() == View.INVISIBLE) {
                      forTextFormatLayout.setVisibility(View.VISIBLE);
                  } else {
                      forTextFormatLayout.setVisibility(View.INVISIBLE);
                  }

              }
          });

          // Makes the canvas square, as wide as the screen. On a 1080-pixel-wide screen the root
          // layout is asked for 1080 by 1080, and getScreenShot later sizes its bitmap from the
          // layout's measured size.
          MAX_IMAGE_DIMENSION = width;
          rootLayout = (RelativeLayout) findViewById(R.id.parentrootlayout);
          rootLayout.getLayoutParams().width = width;
          rootLayout.getLayoutParams().height = width;

          addText = (ImageButton) findViewById(R.id.newStickrView);
          frame = (ImageButton) findViewById(R.id.frame_btn);
          save = (ImageButton) findViewById(R.id.save_image);

          mainView = (ImageView) findViewById(R.id.bottom_img);
          // A tap on the background picture hides the current sticker's handles. Returning true
          // consumes the whole gesture, so the picture gets the later touch events too.
          mainView.setOnTouchListener(new View.OnTouchListener() {
              @Override
              public boolean onTouch(View view, MotionEvent motionEvent) {
                  if(textView!=null) {
                      textView.setControlItemsHidden(true);
                  }
                  return true;
              }
          });

          forTextFormatLayout = (LinearLayout) findViewById(R.id.format_allignment);
          right_align = (ImageButton) findViewById(R.id.right_align);
          left_align = (ImageButton) findViewById(R.id.leftAlign);
          centre = (ImageButton) findViewById(R.id.center_align);
          bold = (ImageButton) findViewById(R.id.bold);
          underline = (ImageButton) findViewById(R.id.underline);
          // Each of the five format buttons first applies its effect to the current sticker
          // through apply_format, which tells them apart by view id.
          right_align.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  apply_format(view);
                  // The pressed button gets the #414a4c highlight and the other four are cleared
                  // to transparent. Only one stays highlighted, even though bold and underline act
                  // as toggles.
                  right_align.setBackgroundColor(Color.parseColor("#414a4c"));
                  left_align.setBackgroundColor(Color.TRANSPARENT);
                  centre.setBackgroundColor(Color.TRANSPARENT);
                  bold.setBackgroundColor(Color.TRANSPARENT);
                  underline.setBackgroundColor(Color.TRANSPARENT);

              }
          });
          left_align.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  apply_format(view);
                  right_align.setBackgroundColor(Color.TRANSPARENT);
                  left_align.setBackgroundColor(Color.parseColor("#414a4c"));
                  centre.setBackgroundColor(Color.TRANSPARENT);
                  bold.setBackgroundColor(Color.TRANSPARENT);
                  underline.setBackgroundColor(Color.TRANSPARENT);

              }
          });
          centre.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  apply_format(view);
                  right_align.setBackgroundColor(Color.TRANSPARENT);
                  left_align.setBackgroundColor(Color.TRANSPARENT);
                  centre.setBackgroundColor(Color.parseColor("#414a4c"));
                  bold.setBackgroundColor(Color.TRANSPARENT);
                  underline.setBackgroundColor(Color.TRANSPARENT);

              }
          });
          bold.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  apply_format(view);
                  right_align.setBackgroundColor(Color.TRANSPARENT);
                  left_align.setBackgroundColor(Color.TRANSPARENT);
                  centre.setBackgroundColor(Color.TRANSPARENT);
                  bold.setBackgroundColor(Color.parseColor("#414a4c"));
                  underline.setBackgroundColor(Color.TRANSPARENT);

              }
          });
          underline.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  apply_format(view);
                  right_align.setBackgroundColor(Color.TRANSPARENT);
                  left_align.setBackgroundColor(Color.TRANSPARENT);
                  centre.setBackgroundColor(Color.TRANSPARENT);
                  bold.setBackgroundColor(Color.TRANSPARENT);
                  underline.setBackgroundColor(Color.parseColor("#414a4c"));

              }
          });

          getUrColor = (HorizontalScrollView) findViewById(R.id.color_test);
          textColor = (ImageButton) findViewById(R.id.changeColor);
          rel_seebar_shadow = (RelativeLayout) findViewById(R.id.relative_seekbar1);
          // Toggles the text colour swatches after closing every other panel. The swatches call
          // applycolor.
          textColor.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  rel_seebar_shadow.setVisibility(View.INVISIBLE);
                  rel_seekbar.setVisibility(View.INVISIBLE);
                  shadow_seekbar.setVisibility(View.INVISIBLE);
                  getUrFont.setVisibility(View.INVISIBLE);
                  shadowColorScrollView.setVisibility(View.INVISIBLE);
                  forTextFormatLayout.setVisibility(View.INVISIBLE);
                  textSize_seekBar.setVisibility(View.INVISIBLE);
                  if (getUrColor.getVisibility() == View.INVISIBLE) {
                      getUrColor.setVisibility(View.VISIBLE);
                  } else {
                      getUrColor.setVisibility(View.INVISIBLE);
                  }
              }
          });

          getUrFont = (HorizontalScrollView) findViewById(R.id.font_test);
          textFont = (ImageButton) findViewById(R.id.font_changing);
          // Toggles the font strip after closing every other panel. The strip's entries call
          // applyFonts.
          textFont.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  rel_seebar_shadow.setVisibility(View.INVISIBLE);
                  rel_seekbar.setVisibility(View.INVISIBLE);
                  shadow_seekbar.setVisibility(View.INVISIBLE);
                  shadowColorScrollView.setVisibility(View.INVISIBLE);
                  getUrColor.setVisibility(View.INVISIBLE);
                  forTextFormatLayout.setVisibility(View.INVISIBLE);
                  textSize_seekBar.setVisibility(View.INVISIBLE);
                  if (getUrFont.getVisibility() == View.INVISIBLE) {
                      getUrFont.setVisibility(View.VISIBLE);
                  } else {
                      getUrFont.setVisibility(View.INVISIBLE);
                  }
              }
          });

          shadowColorScrollView = (HorizontalScrollView) findViewById(R.id.shadow_color_test);

          shadowColor = (ImageButton) findViewById(R.id.shadow_btnID);
          // Shadow colours, shadow bar and its container open together only when all three are
          // INVISIBLE; otherwise all three are closed.
          shadowColor.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  rel_seekbar.setVisibility(View.INVISIBLE);
                  getUrColor.setVisibility(View.INVISIBLE);
                  getUrFont.setVisibility(View.INVISIBLE);
                  forTextFormatLayout.setVisibility(View.INVISIBLE);
                  textSize_seekBar.setVisibility(View.INVISIBLE);
                  if (shadowColorScrollView.getVisibility() == View.INVISIBLE && shadow_seekbar.getVisibility() == View.INVISIBLE && rel_seebar_shadow.getVisibility() == View.INVISIBLE) {
                      shadowColorScrollView.setVisibility(View.VISIBLE);
                      shadow_seekbar.setVisibility(View.VISIBLE);
                      rel_seebar_shadow.setVisibility(View.VISIBLE);
                  } else {
                      shadowColorScrollView.setVisibility(View.INVISIBLE);
                      shadow_seekbar.setVisibility(View.INVISIBLE);
                      rel_seebar_shadow.setVisibility(View.INVISIBLE);
                  }
              }
          });
            // Closes every tool panel, including the button row in linearLayout, before opening
            // GridView_Category for a result with request code IMAGE_PICKER (1).
            frame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rel_seebar_shadow.setVisibility(View.INVISIBLE);
                    rel_seekbar.setVisibility(View.INVISIBLE);
                    linearLayout.setVisibility(View.INVISIBLE);
                    getUrColor.setVisibility(View.INVISIBLE);
                    getUrFont.setVisibility(View.INVISIBLE);
                    forTextFormatLayout.setVisibility(View.INVISIBLE);
                    textSize_seekBar.setVisibility(View.INVISIBLE);
                    shadow_seekbar.setVisibility(View.INVISIBLE);
                    shadowColorScrollView.setVisibility(View.INVISIBLE);
                    Intent intent = new Intent(getApplicationContext(), GridView_Category.class);
                    startActivityForResult(intent, IMAGE_PICKER);

                }
            });

            save = (ImageButton) findViewById(R.id.save_image);
            // Saving runs on the UI thread: capture, PNG write and media store insert all finish
            // before the share screen opens.
            save.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    saveImage(v);
                }
            });

            linearLayout = (LinearLayout) findViewById(R.id.linear_modifytextButton);

            // Adds a new sticker with placeholder text, black 12-size text and the button row
            // shown. The shadow panel is closed because its settings belong to the previously
            // edited sticker.
            addText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shadowColorScrollView.setVisibility(View.INVISIBLE);
                    rel_seebar_shadow.setVisibility(View.INVISIBLE);
                    linearLayout.setVisibility(View.VISIBLE);

                    // The sticker is built with the application context, not the activity.
                    final StickerTextView stickerTextView = new StickerTextView(getApplicationContext());
                    stickerTextView.setText("Double tap to Edit");
                    stickerTextView.setTextSize(12f);
                    stickerTextView.setTextColor(Color.BLACK);
                    // The callbacks below capture this particular sticker, so each one acts on its
                    // own sticker whatever textView holds at that moment.
                    stickerTextView.setOperationListener(new StickerView.OperationListener() {

                        // Makes this sticker the current one in the same way as setCurrentEdit,
                        // and also reopens the button row.
                        @Override
                        public void onEdit(View.OnTouchListener stickerView) {
                            if(textView!=null) {
                                textView.setControlItemsHidden(true);
                            }
                            textView=stickerTextView;
                            textView.setControlItemsHidden(false);
                            linearLayout.setVisibility(View.VISIBLE);
                        }

                        //moves this sticker to the end of the list
                        @Override
                        public void onTop(View.OnTouchListener stickerView) {
                            // For example, with mViews [A, B, C], onTop on A finds position 0,
                            // removes A to get [B, C], then appends it to give [B, C, A]. A
                            // sticker already last is left alone.
                            int position = mViews.indexOf(stickerTextView);
                            if (position == mViews.size() - 1) {
                                return;
                            }
                            StickerTextView stickerView1 = (StickerTextView) mViews.remove(position);
                            mViews.add(mViews.size(), stickerView1);
                        }

                        @Override
                        public void onClick(MotionEvent event) {
                            // A tap opens the text edit dialog for textView. When the tapped
                            // sticker is not the current one, the dialog edits the current one.
                            showDialog();
                        }

                    });
                    // The sticker is added to the layout and to mViews first and then made
                    // current, which hides the handles of the one edited before.
                    rootLayout.addView(stickerTextView);
                    mViews.add(stickerTextView);
                    setCurrentEdit(stickerTextView);
                }

            });

            // Both requests run on every launch. Below Android 6.0 neither method asks, because
            // permissions are granted at install time.
            checkPermissionWriteExtStorage(CHECK_PERMISSION_REQUEST_WRITE_STORAGE);
            checkPermissionReadExtStorage(MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);

            //Facebook ads for banner ads

            adView = new AdView(this, "YOUR_FB_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
            // The banner is placed in the bannerAd container. Its listener only logs load errors
            // and successes.
            final LinearLayout adContainer = (LinearLayout) findViewById(R.id.bannerAd);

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
            AdSettings.addTestDevice("YOUR_FB_TEST_DEVICE_ID");
            adContainer.addView(adView);
            adView.loadAd();
            // The StickerCame extra holds a drawable resource name that is turned into an id at
            // run time. getIdentifier returns 0 for a name that does not exist, and getDrawable
            // cannot resolve id 0.
            String imagepick = getIntent().getStringExtra("StickerCame");
            Resources res = getResources();
            int resourceId = res.getIdentifier(imagepick, "drawable", getPackageName());

            Drawable drawable = res.getDrawable(resourceId);
            mainView.setImageDrawable(drawable);


        }

    /**
     * Hides the handles of the previous current sticker, if any, before showing them on the new
     * one, so at most one sticker shows its handles through this path.
     */
    private void setCurrentEdit(StickerTextView stickerView) {
        if(textView!=null)
            textView.setControlItemsHidden(true);
        textView=stickerView;
        stickerView.setControlItemsHidden(false);
    }
    /**
     * Public entry point for opening the text edit dialog from outside this activity.
     */
    public void showTextForEdit() {
        showDialog();
    }

    /**
     * The dialog gets the current sticker through its updatedTextview field before it is shown.
     * The edit then lands on whatever textView held at the moment of the call.
     */
    public void showDialog() {
        DialogView_Window myAlert = new DialogView_Window();
        myAlert.updatedTextview = textView;
        myAlert.show(getSupportFragmentManager(), "My alert");
    }

    /**
     * Scales the view from startScale to endScale in 50 ms. The pivot sits at the left edge and
     * bottom edge of the view, so scaleView(v, 1f, 1.2f) grows it by 20% up and to the right.
     * setFillAfter keeps the end scale once the animation stops.
     */
    public void scaleView(View v, float startScale, float endScale) {
        Animation anim = new ScaleAnimation(
                startScale, endScale, // Start and end values for the X axis scaling
                startScale, endScale, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 1f); // Pivot point of Y scaling
        anim.setFillAfter(true);
        anim.setDuration(50);
        v.startAnimation(anim);

    }

    /**
     * Maps the tapped swatch id to a colour, stores it for the shadow seek bar and applies it at
     * the current shadowWidth. An id that matches no case changes nothing.
     */
    public void applyShadowColor(View v) {
        switch (v.getId()) {

            case R.id.shadow_color1:
                selectedShadowColor = Color.GREEN;
                textView.setShadowColor(Color.GREEN, shadowWidth);
                break;
            case R.id.shadow_color2:
                selectedShadowColor = Color.BLUE;
                textView.setShadowColor(Color.BLUE, shadowWidth);
                break;
            case R.id.shadow_color3:
                selectedShadowColor = Color.CYAN;
                textView.setShadowColor(Color.CYAN, shadowWidth);
                break;
            case R.id.shadow_color4:
                selectedShadowColor = Color.BLACK;
                textView.setShadowColor(Color.BLACK, shadowWidth);
                break;
            case R.id.shadow_color5:
                selectedShadowColor = Color.YELLOW;
                textView.setShadowColor(Color.YELLOW, shadowWidth);
                break;
            case R.id.shadow_color6:
                selectedShadowColor = Color.DKGRAY;
                textView.setShadowColor(Color.DKGRAY, shadowWidth);
                break;
            case R.id.shadow_color7:
                selectedShadowColor = Color.GRAY;
                textView.setShadowColor(Color.GRAY, shadowWidth);
                break;
            case R.id.shadow_color8:
                selectedShadowColor = Color.LTGRAY;
                textView.setShadowColor(Color.LTGRAY, shadowWidth);
                break;
            case R.id.shadow_color9:
                selectedShadowColor = Color.MAGENTA;
                textView.setShadowColor(Color.MAGENTA, shadowWidth);
                break;
            case R.id.shadow_color10:
                selectedShadowColor = Color.RED;
                textView.setShadowColor(Color.RED, shadowWidth);
                break;

        }
    }

    /**
     * Opaque text colours, alpha 255. For example, color1_indian_red gives red 176, green 23, blue
     * 31. A tap with no current sticker, or an unknown id, does nothing.
     */
    public void applycolor(View v) {
        if (textView != null) {
            switch (v.getId()) {
                case (R.id.color1_indian_red):
                    textView.setTextColor(Color.argb(255, 176, 23, 31));
                    break;
                case (R.id.color2):
                    textView.setTextColor(Color.argb(255, 255, 255, 0));
                    break;
                case (R.id.color3):
                    textView.setTextColor(Color.argb(255, 255, 0, 0));
                    break;
                case (R.id.color4):
                    textView.setTextColor(Color.argb(255, 0, 255, 255));
                    break;
                case (R.id.color5):
                    textView.setTextColor(Color.argb(255, 0, 0, 255));
                    break;
                case (R.id.color6):
                    textView.setTextColor(Color.argb(255, 255, 0, 255));
                    break;
                case (R.id.color7):
                    textView.setTextColor(Color.argb(255, 142, 56, 142));
                    break;
                case (R.id.color8):
                    textView.setTextColor(Color.argb(255, 113, 113, 198));
                    break;
                case (R.id.color9):
                    textView.setTextColor(Color.argb(255, 142, 142, 56));
                    break;
                case (R.id.color10):
                    textView.setTextColor(Color.argb(255, 198, 113, 113));
                    break;
                case (R.id.color11):
                    textView.setTextColor(Color.argb(255, 255, 165, 0));
                    break;

                case (R.id.color12):
                    textView.setTextColor(Color.parseColor("#2e9f83"));
                    break;
                case (R.id.color13):
                    textView.setTextColor(Color.parseColor("#666633"));
                    break;
                case (R.id.color14):
                    textView.setTextColor(Color.parseColor("#ffcc66"));
                    break;
                case (R.id.color15):
                    textView.setTextColor(Color.parseColor("#006699"));
                    break;
                case (R.id.color17):
                    textView.setTextColor(Color.parseColor("#f58996"));
                    break;

                case (R.id.color18):
                    textView.setTextColor(Color.parseColor("#900c3e"));
                    break;


            }
        }
    }

    /**
     * Applies the format tied to the tapped button's id to the current sticker.
     */
    public void apply_format(View view) {
        switch (view.getId()) {

            case R.id.right_align:
                textView.setText_Allignment(Gravity.RIGHT);
                break;

            case R.id.center_align:
                textView.setText_Allignment(Gravity.CENTER);
                break;

            case R.id.leftAlign:
                textView.setText_Allignment(Gravity.LEFT);
                break;
            case R.id.bold:
                // Bold is toggled by comparing identities with Typeface.DEFAULT_BOLD. A sticker
                // using any other typeface, including a font from applyFonts, switches to
                // DEFAULT_BOLD and loses that font. A second tap then returns it to
                // Typeface.DEFAULT.
                if (textView.getFontType() == Typeface.DEFAULT_BOLD) {
                    textView.setFontType(Typeface.DEFAULT);
                } else {
                    textView.setFontType(Typeface.DEFAULT_BOLD);
                }
                break;
            case R.id.underline:
                // Called on every tap; whether a repeat tap removes the underline depends on
                // setUnderline.
                textView.setUnderline();


        }
    }


    //font change
    public void applyFonts(View view) {
        // Each tap loads a new Typeface from the assets folder, so the font in use is never
        // identical to Typeface.DEFAULT_BOLD. That is why a later bold tap replaces it.
        switch (view.getId()) {

            case R.id.font1_alzer:
                //alzer font.......................
                textView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/ALGER.TTF"));
                break;

            case R.id.font2_arialbd:
                //arialbd font.......................
                textView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/arialbd.ttf"));
                break;

            case R.id.font3_arizonia_regular:
                //Arizonia_Regular font.............
                textView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/arizonia_regular_0.ttf"));
                break;

            case R.id.font4_bernhc:
                //Bernhc font..............................................
                textView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/bernhc.TTF"));
                break;

            case R.id.font5_brushsci:
                //BrushSci font.......................................
                textView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/brushsci.TTF"));
                break;

            case R.id.font6_castler:
                //CastelarFont........................................
                textView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/castelar.TTF"));
                break;

            case R.id.font7_dancingscript:
                //Dancingscript font..................................
                textView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/dancingScript-Regular.otf"));
                break;

            case R.id.font8_forte:
                //FORTE font...........................................
                textView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/forte.TTF"));
                break;

            case R.id.font9_harangton:
                //harangton font..........................................
                textView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/harangton.TTF"));
                break;

            case R.id.font10_magnet:
                //Magnet font.............................................
                textView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/magnet.TTF"));
                break;

            case R.id.font11_misteral:
                //Misteral font....................................................
                textView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/misteral.TTF"));
                break;

            case R.id.font12_rage:
                //rage font
                textView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/rage.TTF"));
                break;

            case R.id.font13_showng:
                //showg font..........................................
                textView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/showg.TTF"));
                break;

            case R.id.font14_broadw:
                //broadw font.........................................
                textView.setFontType(Typeface.createFromAsset(getAssets(), "fonts/broadw.TTF"));
                break;

        }
    }

    //here we get the content from any content view from the application and returns the bitmap
    public Bitmap getScreenShot() {
        // Renders the canvas layout into a new ARGB_8888 bitmap. Any exception, such as
        // createBitmap refusing a zero measured width or height, is logged and ends in null, which
        // saveBitmap turns into savedImageUri null and saveImage into a failure toast.
        View screenView = null;
        Bitmap bitmap = null;
        try {
            RelativeLayout v1 = (RelativeLayout) findViewById(R.id.parentrootlayout);
            int child = v1.getChildCount();
            int[] allChild = new int[child];
            // Each child that is a StickerTextView, counting from index 1, has its handles hidden
            // so they are not drawn into the picture. The last pass asks for index child, past the
            // end, where getChildAt gives null and instanceof is false.
            for (int i = 1; i <= allChild.length; i++) {
                View v = v1.getChildAt(i);
                if (v instanceof StickerTextView) {
                    ((StickerTextView) v).setControlItemsHidden(true);
                }
            }
            // The white background stays on the layout after the capture; it is not put back.
            v1.setBackgroundColor(Color.WHITE);
            screenView = v1;
            bitmap = Bitmap
                    .createBitmap(screenView.getMeasuredWidth(), screenView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            screenView.draw(canvas);
        } catch (Exception e) {
            Log.d("ScreenShotActivity", "Failed to capture screenshot because:" + e.getMessage());
        }
        return bitmap;
    }

    /**
     * A null or recycled bitmap, or a file that can't be written, returns with savedImageUri null
     * and nothing added to the media store.
     */
    public void saveBitmap(Bitmap sourceBitmap) {
        FileOutputStream fOut = null;
        savedImageUri = null;
        if (sourceBitmap == null || sourceBitmap.isRecycled()) {
            return;
        }
        //save directory
        File storagePath = new File(Environment.getExternalStorageDirectory() + "/NameOnPic");
        // The result of mkdirs is not checked. If the folder cannot be made, opening the stream
        // below throws and the catch block returns with savedImageUri null.
        storagePath.mkdirs();

        // Names look like NameOnPic_42.png. A number whose file already exists is drawn again, so
        // an earlier picture is never overwritten.
        File imageFile;
        do {
            // nextInt(Integer.MAX_VALUE) gives 0 to 2147483646, so a name is reused only when that
            // exact number comes up and its file already exists.
            int randomNumber = new Random().nextInt(Integer.MAX_VALUE);
            imageFile = new File(storagePath, String.format("%s_%d.png", "NameOnPic", randomNumber));
        } while (imageFile.exists());
        try {
            fOut = new FileOutputStream(imageFile);
            // PNG is lossless, so the quality value 100 has no effect. A false return is turned
            // into an exception so that the failure path below closes the stream and removes the
            // partial file.
            if (!sourceBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)) {
                throw new IOException("Could not write " + imageFile);
            }
            fOut.close();
        } catch (Exception e) {
            try {
                if (fOut != null) fOut.close();
            } catch (IOException ignored) {
            }
            // Deleting the half-written file keeps failed saves from leaving broken images in the
            // folder.
            imageFile.delete();
            return;
        }

        // The stored path, given as the DATA column, is what links the new media store row to the
        // file just written.
        ContentValues values = new ContentValues(3);
        values.put(MediaStore.Images.Media.TITLE, "NameOnPic");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.ImageColumns.DATA, imageFile.getAbsolutePath());

        // savedImageUri is set before the insert, so the share step gets a file Uri even if the
        // media store row is not created.
        savedImageUri = Uri.fromFile(imageFile.getAbsoluteFile());
        // add the image to media store repository
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

    }


    //save the image and share using share intent...........................
    public void saveImage(View view) {
        // savedImageUri is reset by saveBitmap on every call, so a failed save never reuses the
        // Uri of an earlier picture.
        bim = getScreenShot();
        saveBitmap(bim);
        if (savedImageUri == null) {
            Toast.makeText(this, "Picture could not be saved", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent shareIntent = new Intent(this, Share_Activity.class);
        shareIntent.putExtra("imageToShare-uri", savedImageUri.toString());
        // The share screen gets the Uri as a string extra named imageToShare-uri, with request
        // code 2.
        startActivityForResult(shareIntent, 2);

    }

    /**
     * Below Android 6.0 it returns true without asking. On 6.0 and up, when the permission is
     * missing, it starts the request and returns false at once, before the user answers.
     */
    private boolean checkPermissionWriteExtStorage(int requestCode) {
        boolean res = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                res = false;
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
            }
        }
        return res;
    }

    /**
     * Same pattern as the write check, for read access, with request code 1.
     */
    private boolean checkPermissionReadExtStorage(int requestCode) {
        boolean res = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                res = false;
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
            }
        }
        return res;
    }

    /**
     * Only the write request code is matched; the read request, code 1, falls through the switch
     * with no action. The canWrite call's result is not used.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case CHECK_PERMISSION_REQUEST_WRITE_STORAGE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    File sd = Environment.getExternalStorageDirectory();
                    sd.canWrite();
                }
                break;
            }
        }
    }
    //dialog box click event of yes and no button
    public void showdialogbox() {

        // YES starts loading the rewarded video, and the video's callbacks take over from there.
        // NO only shows a toast and leaves the watermark.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle("Remove Water mark");
        alertDialog.setMessage("Watch Video to remove Water mark");
        alertDialog.setPositiveButton("YES",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        loadRewardedVideoAd();
                        Toast.makeText(getApplicationContext(), "You clicked on YES", Toast.LENGTH_SHORT).show();
                    }
                });
        alertDialog.setNegativeButton("NO",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(getApplicationContext(), "You clicked on NO", Toast.LENGTH_SHORT).show();

                    }
                });
        alertDialog.show();
    }

    //Facebook and admob full screen ads....................
    public void showFullscreenAd() {
        // Facebook takes priority: its cached ad is shown if loaded, otherwise the AdMob one. When
        // neither is cached, both loads start, but the local variables still hold the null read
        // before the load calls. So nothing shows on this pass, and the load broadcast calls this
        // method again. Showing an ad unregisters the receiver so later loads cannot trigger a
        // second ad.
        System.out.println("isadshowvalue" + isAdShown);
        com.facebook.ads.InterstitialAd adObj = MyApplicationClass.interstitialAd_facebook;


        if (adObj == null) {
            loadFacebookFullScreenAd();
        }
        // This local shadows the field of the same name; loadAdmobFullScreenAd writes the field
        // and MyApplicationClass, not this local.
        InterstitialAd mInterstitialAd = MyApplicationClass.interstitialAd_admob;
        if (mInterstitialAd == null) {
            loadAdmobFullScreenAd();
        }

        if (adObj != null && adObj.isAdLoaded()) {
            isAdShown = true;
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
            adObj.show();

        } else {
            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                isAdShown = true;
                LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
                mInterstitialAd.show();
            } else {
                isAdShown = false;
                System.out.println("######################################");
            }
        }
    }


    /**
     * Creates the AdMob interstitial, starts its load and caches it in MyApplicationClass at once.
     * A later showFullscreenAd therefore checks isLoaded on the cached ad instead of starting a
     * second load.
     */
    public void loadAdmobFullScreenAd() {
        mInterstitialAd = new InterstitialAd(this);
        AdSettings.addTestDevice("YOUR_FB_TEST_DEVICE_ID");
        mInterstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_ADMOB_TEST_DEVICE_ID_1")
                .build();
        mInterstitialAd.loadAd(adRequest);
        // The listener is attached right after loadAd is called. Closing an ad starts a new load,
        // so a fresh ad is waiting for the next screen.
        mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("YOUR_ADMOB_TEST_DEVICE_ID_2")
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
                // On load the ad is cached again and the broadcast tells mMessageReceiver it can
                // now be shown.
                MyApplicationClass.interstitialAd_admob = mInterstitialAd;
                Intent intent = new Intent("AdLoadedNotification");
                // You can also include some extra data.
                intent.putExtra("adLoaded", true);
                LocalBroadcastManager.getInstance(ImageEffect.this).sendBroadcast(intent);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
        });
        MyApplicationClass.interstitialAd_admob = mInterstitialAd;

    }

    /**
     * Same flow as the AdMob loader: load, cache in MyApplicationClass at once, and broadcast on
     * load. After each dismissal the same ad object is loaded again.
     */
    public void loadFacebookFullScreenAd() {
        final com.facebook.ads.InterstitialAd fbAd = new com.facebook.ads.InterstitialAd(this,
                "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");
        AdSettings.addTestDevice("YOUR_FB_TEST_DEVICE_ID");
        System.out.println("@@@@@@@@@@@@@@@@@@@@@@@@@@@@");

        fbAd.loadAd();
        fbAd.setAdListener(new InterstitialAdListener() {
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
                fbAd.loadAd();

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                System.out.println("ad loaded^^^^^^^^^^^^^^^");
                MyApplicationClass.interstitialAd_facebook = fbAd;
                Intent intent = new Intent("AdLoadedNotification");
                // You can also include some extra data.
                intent.putExtra("adLoaded", true);
                LocalBroadcastManager.getInstance(ImageEffect.this).sendBroadcast(intent);

            }
        });
        MyApplicationClass.interstitialAd_facebook = fbAd;

    }

    /**
     * Calls showFullscreenAd again when a load broadcast carries adLoaded true, unless an ad was
     * already shown from this screen.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean b = intent.getExtras().getBoolean("adLoaded");
            System.out.println("Ad loaded  !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
            if (b && !isAdShown) {
                showFullscreenAd();
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Stops ad callbacks before the activity goes away. The static activity reference is
        // cleared only when it still points to this instance.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        adView.destroy();
        mAd.destroy();
        if (My_Application.img_effect == this) {
            My_Application.img_effect = null;
        }
        super.onDestroy();
    }

    //...............Reward video ads...........................
    @Override
    public void onRewardedVideoAdLoaded() {
        // The video is shown as soon as it finishes loading, after the user has already agreed in
        // the watermark dialog.
        if (mAd.isLoaded()) {
            mAd.show();
        }
        Toast.makeText(this, "onRewardedVideoAdLoaded", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Toast.makeText(this, "VideoAdOpened", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
    }

    //when the watermark after getting reward is erased
    @Override
    public void onRewarded(RewardItem rewardItem) {
        // The reward hides the watermark text, the remove button and the erase label. Only the
        // views change, so a new ImageEffect screen shows the watermark again.
        Toast.makeText(this, "Water Mark Erased ", Toast.LENGTH_SHORT).show();
        appwatermark.setVisibility(View.INVISIBLE);
        remove.setVisibility(View.INVISIBLE);
        erase.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        Toast.makeText(this, "onRewardedVideoAdLeftApplication", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        // Every load failure gets the same network error toast, whatever the error code.
        Toast.makeText(this, "Network Connection error", Toast.LENGTH_SHORT).show();
    }

    /**
     * Each YES in the watermark dialog starts a fresh load, and onRewardedVideoAdLoaded shows the
     * video once it arrives.
     */
    private void loadRewardedVideoAd() {
        mAd.loadAd("YOUR_ADMOB_REWARDED_AD_UNIT_ID",
                new AdRequest.Builder().build());
    }

    @Override
    public void onResume() {
        // The rewarded video object follows the activity lifecycle: resumed here and paused in
        // onPause.
        mAd.resume(this);
        super.onResume();

    }

    @Override
    public void onPause() {
        mAd.pause(this);
        super.onPause();

    }

    //backpressed...............................
    public void onBackPressed() {
        // Back never closes the screen directly; it opens a confirmation dialog instead.
        DialogBoxClass_Back();
    }

    public void DialogBoxClass_Back() {
        final Dialog dialog = new Dialog(this, R.style.Theme_IAPTheme);
        dialog.setContentView(R.layout.dialogbox_more_apps);
        Button Yes = (Button) dialog.findViewById(R.id.dialogButtonyes);
        Button No = (Button) dialog.findViewById(R.id.dialogButton_no);
        Yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Yes only closes the dialog, leaving the user in the editor.
                dialog.cancel();
            }
        });
        No.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // No starts MainActivity without finish, so this editor stays in the back stack
                // and the dialog is not closed.
                Intent i = new Intent(ImageEffect.this, MainActivity.class);
                startActivity(i);
            }
        });
        dialog.show();
    }
}
