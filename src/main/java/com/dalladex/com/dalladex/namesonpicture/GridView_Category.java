/*
 * Category picker: a grid of nine tiles, each an image with a name from the Category_type string
 * array, where a tap opens CategoryWise_Stickers for that category. The click handler maps the
 * tile position to a fixed category name and its drawable id array, passing them as
 * "stickerTextName" and "drawable_birthday". Tile order in GridAdapter, the string array order and
 * the position checks in the handler must agree, since a tap is matched only by position. Like
 * CategoryWise_Stickers, onCreate also asks for storage permissions on API 23 and later.
 */
package com.dalladex.com.dalladex.namesonpicture;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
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

public class GridView_Category extends AppCompatActivity {
    GridView gridView;
    GridAdapter gridAdapter;
    /**
     * Assigned inside GridAdapter's constructor, not in onCreate, and used there to load the
     * category names.
     */
    Resources res;
    ImageButton cancelButton;
    TextView categoryText;
    /**
     * Static, so it is shared by every instance; holds the name of the last category tapped.
     */
    static String text;

    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 1;
    private static final int CHECK_PERMISSION_REQUEST_WRITE_STORAGE = 51;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid_view__category);

        // Hides the status bar for this screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        gridView = (GridView) findViewById(R.id.Sticker_id);
        // Building the adapter needs only the application context, so it can run before the other
        // views are looked up.
        gridAdapter = new GridAdapter(getApplicationContext());
        gridView.setAdapter(gridAdapter);

        cancelButton = (ImageButton) findViewById(R.id.cancelBtn_id);
        categoryText = (TextView) findViewById(R.id.category_id);

        // The BELLB.TTF asset font styles the screen title; CategoryWise_Stickers loads the same
        // file for its title.
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/BELLB.TTF");
        categoryText.setTypeface(custom_font);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Each branch puts a category name and its sticker ids into a fresh Intent and starts
        // CategoryWise_Stickers. A position outside 0 to 8 matches no branch, and nothing starts.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(GridView_Category.this, CategoryWise_Stickers.class);
                if (position == 0) {
                    // The name becomes the prefix of the sticker name CategoryWise_Stickers
                    // builds, so "birthday" with its third cell gives "birthday_3".
                    text = "birthday";
                    intent.putExtra("stickerTextName", text);
                    int drawableIds[] = {R.drawable.birthday_1, R.drawable.birthday_2, R.drawable.birthday_3, R.drawable.birthday_4,
                            R.drawable.birthday_5, R.drawable.birthday_6, R.drawable.birthday_7, R.drawable.birthday_8};
                    // Every category uses the key "drawable_birthday", because
                    // CategoryWise_Stickers reads the ids only under that key.
                    intent.putExtra("drawable_birthday", drawableIds);
                    startActivity(intent);
                }
                if (position == 1) {
                    text = "miss";
                    intent.putExtra("stickerTextName", text);
                    int drawableIds[] = {R.drawable.miss_1, R.drawable.miss_2, R.drawable.miss_3, R.drawable.miss_4,
                            R.drawable.miss_5, R.drawable.miss_6, R.drawable.miss_7, R.drawable.miss_8};
                    intent.putExtra("drawable_birthday", drawableIds);
                    startActivity(intent);
                }
                if (position == 2) {
                    text = "love";
                    intent.putExtra("stickerTextName", text);
                    int drawableIds[] = {R.drawable.love_1, R.drawable.love_2, R.drawable.love_3, R.drawable.love_4,
                            R.drawable.love_5, R.drawable.love_6, R.drawable.love_7, R.drawable.love_8};
                    intent.putExtra("drawable_birthday", drawableIds);
                    startActivity(intent);
                }
                if (position == 3) {
                    // The spelling "annivarsary" matches the drawable names in this branch and is
                    // passed on unchanged as the sticker name prefix.
                    text = "annivarsary";
                    intent.putExtra("stickerTextName", text);
                    int drawableIds[] = {R.drawable.annivarsary_1, R.drawable.annivarsary_2, R.drawable.annivarsary_3, R.drawable.annivarsary_4,
                            R.drawable.annivarsary_5, R.drawable.annivarsary_6, R.drawable.annivarsary_7, R.drawable.annivarsary_8};
                    intent.putExtra("drawable_birthday", drawableIds);
                    startActivity(intent);
                }
                if (position == 4) {
                    text = "friendship";
                    intent.putExtra("stickerTextName", text);
                    int drawableIds[] = {R.drawable.friendship_1, R.drawable.friendship_2, R.drawable.friendship_3, R.drawable.friendship_4,
                            R.drawable.friendship_5, R.drawable.friendship_6, R.drawable.friendship_7, R.drawable.friendship_8};
                    intent.putExtra("drawable_birthday", drawableIds);
                    startActivity(intent);
                }
                if (position == 5) {
                    text = "object";
                    intent.putExtra("stickerTextName", text);
                    int drawableIds[] = {R.drawable.object_1, R.drawable.object_2, R.drawable.object_3, R.drawable.object_4,
                            R.drawable.object_5, R.drawable.object_6, R.drawable.object_7, R.drawable.object_8};
                    intent.putExtra("drawable_birthday", drawableIds);
                    startActivity(intent);
                }
                if (position == 6) {
                    text = "random";
                    intent.putExtra("stickerTextName", text);
                    int drawableIds[] = {R.drawable.random_1, R.drawable.random_2, R.drawable.random_3, R.drawable.random_4,
                            R.drawable.random_5, R.drawable.random_6, R.drawable.random_7, R.drawable.random_8};
                    intent.putExtra("drawable_birthday", drawableIds);
                    startActivity(intent);
                }
                if (position == 7) {
                    text = "funny";
                    intent.putExtra("stickerTextName", text);
                    int drawableIds[] = {R.drawable.funny_1, R.drawable.funny_2, R.drawable.funny_3, R.drawable.funny_4,
                            R.drawable.funny_5, R.drawable.funny_6, R.drawable.funny_7, R.drawable.funny_8};
                    intent.putExtra("drawable_birthday", drawableIds);
                    startActivity(intent);
                }
                if (position == 8) {
                    text = "wish";
                    intent.putExtra("stickerTextName", text);
                    // The other categories send eight ids, but this one sends nine, so its sticker
                    // grid gets nine cells numbered 1 to 9.
                    int drawableIds[] = {R.drawable.wish_1, R.drawable.wish_2, R.drawable.wish_3, R.drawable.wish_4,
                            R.drawable.wish_5, R.drawable.wish_6, R.drawable.wish_7, R.drawable.wish_8, R.drawable.wish_9};
                    intent.putExtra("drawable_birthday", drawableIds);
                    startActivity(intent);
                }
            }
        });

        // Asks for write access, then read access. On API 23 and later each missing permission
        // prompts the user, and below that both calls do nothing.
        checkPermissionWriteExtStorage(CHECK_PERMISSION_REQUEST_WRITE_STORAGE);
        checkPermissionReadExtStorage(MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);

    }

    /**
     * Returns true if write access is already granted or the device predates API 23. It returns
     * false after it has had to request access, and the outcome comes later through
     * onRequestPermissionsResult with the same requestCode.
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
     * Read-access counterpart of the method above, with the same pattern and return meaning.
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
     * Handles only request code 51 for write access; code 1 for read access matches no case.
     * grantResults is checked for length first because it is empty when the prompt is interrupted.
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

    /**
     * Backs the category grid with a fixed list of nine tiles built once in the constructor;
     * getView creates each tile's view from that list.
     */
    class GridAdapter extends android.widget.BaseAdapter {

        Context context;
        ArrayList<Imageclass> arrayList;

        GridAdapter(Context context) {
            this.context = context;
            arrayList = new ArrayList<>();

            // Sets the outer activity's res field as a side effect, then reads the tile names
            // through it.
            res = context.getResources();
            // Tile images in display order; index i must describe the same category as position i
            // in the click handler and entry i of Category_type.
            int images[] = {R.drawable.bday, R.drawable.miss, R.drawable.love, R.drawable.annivarsary
                    , R.drawable.friendship, R.drawable.object, R.drawable.unknown_1, R.drawable.funny
                    , R.drawable.wish_i};

            String [] text = res.getStringArray(R.array.Category_type);
            // The bound 9 is fixed, so both images and the Category_type array need at least nine
            // entries, or this loop throws ArrayIndexOutOfBoundsException.
            for (int i = 0; i < 9; i++) {
                arrayList.add(new Imageclass(images[i],text[i]));
            }
        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return arrayList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            Imageclass iclass = arrayList.get(i);
            View v = getLayoutInflater().inflate(R.layout.row, null);

            ImageView imgView = (ImageView) v.findViewById(R.id.imageView);
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int width = displayMetrics.widthPixels;
            TextView stickerTextName = (TextView) v.findViewById(R.id.stickername);


            imgView.requestLayout();
            // The image is half the screen width in pixels, such as 360 on a 720-pixel screen,
            // with a fixed height of 200 pixels.
            imgView.getLayoutParams().width = width/2;
            imgView.getLayoutParams().height = 200;
            imgView.setImageResource(iclass.getImages());
            stickerTextName.setText(iclass.getText());
            return v;
        }
    }

    /**
     * Pairs one tile's drawable id with its displayed name.
     */
    class Imageclass {
        private int images;
        private String text;

        public Imageclass(int images, String text) {
            this.images = images;
            this.text = text;

        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getImages() {
            return images;
        }

        public void setImages(int images) {
            this.images = images;
        }

    }

}
