/*
 * Shows one category's stickers in a grid and opens ImageEffect for the one tapped. onCreate reads
 * two extras: an int array of drawable ids under "drawable_birthday" and a title under
 * "stickerTextName". It then builds GridAdapter, which turns each id into a cell. A tap joins the
 * shown title and the one-based cell number into a name such as "love_3" and sends it as the
 * "StickerCame" extra. On API 23 and later it also asks for storage write and read permissions.
 */
package com.dalladex.com.dalladex.namesonpicture;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

public class CategoryWise_Stickers extends AppCompatActivity {

    GridView selectSticker;
    GridAdapter gridAdapter;
    TextView stickerText;
    ImageButton cancel_btn;
    /**
     * Static, so one value is shared by every instance; each tap resets it to null before the
     * switch assigns it.
     */
    static String stickerNumber;
    /**
     * Drawable resource ids from the intent; GridAdapter's constructor reads this field, so it
     * must be set before the adapter is built.
     */
    int[] value;
    /**
     * Request codes passed to requestPermissions and matched again in onRequestPermissionsResult,
     * which has a case only for the write code 51.
     */
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 1;
    private static final int CHECK_PERMISSION_REQUEST_WRITE_STORAGE = 51;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_wise__stickers);


        selectSticker = (GridView)findViewById(R.id.Stickerselector_id);
        stickerText = (TextView)findViewById(R.id.stickerTitleID);
        cancel_btn = (ImageButton) findViewById(R.id.cancelBtn_id);

        // Hides the status bar while this activity is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //Handle on cancel button
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent in = getIntent();

        // getExtras() is null when the intent carries no extras, so the caller has to supply at
        // least the id array.
        value = in.getExtras().getIntArray("drawable_birthday");

        String textFromSticker = in.getExtras().getString("stickerTextName");

        // String.valueOf turns a missing title into the text "null", which the tap handler would
        // then use as the name prefix.
        stickerText.setText(String.valueOf(textFromSticker));





        // Must follow the read of value above, since the constructor copies value into its list.
        gridAdapter = new GridAdapter(getApplicationContext());
        selectSticker.setAdapter(gridAdapter);

        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/BELLB.TTF");
        stickerText.setTypeface(custom_font);



        selectSticker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The title set from "stickerTextName" doubles as the category prefix, for example
                // "birthday".
                String category =  stickerText.getText().toString();
                stickerNumber = null;

                // Maps grid position to a one-based sticker number: positions 0 to 8 give "1" to
                // "9", enough for the eight or nine ids GridView_Category sends.
                switch (position){
                    case 0:
                        stickerNumber = "1";
                        break;
                    case 1:
                        stickerNumber = "2";
                        break;
                    case 2:
                        stickerNumber = "3";
                        break;
                    case 3:
                        stickerNumber = "4";
                        break;
                    case 4:
                        stickerNumber = "5";
                        break;
                    case 5:
                        stickerNumber = "6";
                        break;
                    case 6:
                        stickerNumber = "7";
                        break;
                    case 7:
                        stickerNumber = "8";
                        break;
                    case 8:
                        stickerNumber = "9";
                        break;
                }

                // Example: title "love" and position 2 give "love_3".
                String finalValueImage = category+ "_" +stickerNumber;

                Intent in = new Intent(CategoryWise_Stickers.this,ImageEffect.class);
                in.putExtra("StickerCame",finalValueImage);
                startActivity(in);
            }
        });




        // On API 23 and later, each check that finds its permission missing opens a system prompt,
        // and the answer arrives in onRequestPermissionsResult.
        checkPermissionWriteExtStorage(CHECK_PERMISSION_REQUEST_WRITE_STORAGE);
        checkPermissionReadExtStorage(MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);

    }


    /**
     * Returns true when the permission is already held or the device is below API 23. Otherwise it
     * returns false right away and asks for the permission, tagging the request with requestCode.
     */
    private boolean checkPermissionWriteExtStorage(int requestCode){
        boolean res= true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                res=false;
                requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},requestCode);
            }
        }
        return res;
    }

    /**
     * Same check as above for read access, with the result delivered later under requestCode.
     */
    private boolean checkPermissionReadExtStorage(int requestCode){
        boolean res= true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                res=false;
                requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},requestCode);
            }
        }
        return res;
    }

    /**
     * Only the write code is handled. The length test guards against an empty grantResults, which
     * the platform delivers when the request is interrupted; index 0 is the single permission
     * asked for.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case CHECK_PERMISSION_REQUEST_WRITE_STORAGE:{
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    File sd = Environment.getExternalStorageDirectory();
                    sd.canWrite();
                }
                else {
                    return;
                }
            }
        }
    }


    //Create Inner class gridAdapter

    class GridAdapter extends android.widget.BaseAdapter {

        /**
         * Cells come from value, one Imageclass per id in the order the caller sent them, so
         * getCount equals the array's length.
         */
        Context context;

        ArrayList<Imageclass> arrayList;

        GridAdapter(Context context) {
            this.context = context;
            arrayList = new ArrayList<>();

            // value must be non-null here; an empty array yields an empty grid.
            for (int i = 0; i < value.length; i++) {
                arrayList.add(new Imageclass(value[i]));
            }
        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return arrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            Imageclass iclass = arrayList.get(position);
            View v = getLayoutInflater().inflate(R.layout.row1, null);

            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int width = displayMetrics.widthPixels;


            ImageView mainView = (ImageView) v.findViewById(R.id.sticker_posText);
            mainView.requestLayout();
            // The cell image is half the screen width in pixels, for example 540 on a
            // 1080-pixel-wide screen, with a fixed height of 180 pixels.
            mainView.getLayoutParams().width = width / 2;
            mainView.getLayoutParams().height = 180;
            mainView.setImageResource(iclass.getImages());


            return v;

        }
    }


    //Create getter and setter class

    class Imageclass{

        /**
         * Drawable resource id shown by one grid cell.
         */
        private int images;

        public Imageclass(int images) {

            this.images = images;
        }

        public int getImages() {
            return images;
        }

        public void setImages(int images) {
            this.images = images;
        }

    }


}
