/*
 * Drives the three browsing screens in order, tapping grid items through their adapters and
 * checking the intent each screen starts. The category grid opens the picture grid with a name and
 * an id array, the picture grid opens the editor with a drawable name, and the editor shows that
 * picture in a square.
 */
package com.dalladex.com.dalladex.namesonpicture;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * From the category grid to the picture grid to the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    /**
     * Resource ids in the order the category grid must send them for "love"; the picture grid test
     * feeds the same array back in.
     */
    static final int[] LOVE = {R.drawable.love_1, R.drawable.love_2, R.drawable.love_3, R.drawable.love_4,
            R.drawable.love_5, R.drawable.love_6, R.drawable.love_7, R.drawable.love_8};

    static void tap(GridView grid, int position) {
        // Builds the item view from the adapter and passes the position as both position and id,
        // so the grid's item click listener runs without touch events.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    @Test
    public void categoryGridShowsNineLabelledTilesAndOpensACategory() {
        GridView_Category activity = Robolectric.buildActivity(GridView_Category.class).setup().get();
        GridView grid = activity.findViewById(R.id.Sticker_id);
        String[] labels = activity.getResources().getStringArray(R.array.Category_type);

        // The nine labels come from the Category_type array, in the same order as the tiles.
        assertEquals(9, grid.getAdapter().getCount());
        for (int i = 0; i < 9; i++) {
            TextView label = grid.getAdapter().getView(i, null, grid).findViewById(R.id.stickername);
            assertEquals(labels[i], label.getText().toString());
        }

        tap(grid, 2);
        Intent love = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryWise_Stickers.class.getName(), love.getComponent().getClassName());
        assertEquals("love", love.getStringExtra("stickerTextName"));
        // assertArrayEquals also checks order, so the picture grid's positions map to love_1
        // through love_8.
        assertArrayEquals(LOVE, love.getIntArrayExtra("drawable_birthday"));

        tap(grid, 8);
        Intent wish = shadowOf(activity).getNextStartedActivity();
        assertEquals("wish", wish.getStringExtra("stickerTextName"));
        // The wish category carries nine pictures, one more than love, so the arrays are sized per
        // category.
        assertEquals(9, wish.getIntArrayExtra("drawable_birthday").length);
        assertEquals(R.drawable.wish_9, wish.getIntArrayExtra("drawable_birthday")[8]);

        activity.findViewById(R.id.cancelBtn_id).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pictureGridShowsTheCategoryAndOpensThePictureInTheEditor() {
        Intent intent = new Intent().putExtra("stickerTextName", "love").putExtra("drawable_birthday", LOVE);
        CategoryWise_Stickers activity = Robolectric.buildActivity(CategoryWise_Stickers.class, intent).setup().get();
        GridView grid = activity.findViewById(R.id.Stickerselector_id);

        assertEquals("love", ((TextView) activity.findViewById(R.id.stickerTitleID)).getText().toString());
        assertEquals(8, grid.getAdapter().getCount());

        tap(grid, 2);
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageEffect.class.getName(), editor.getComponent().getClassName());
        // The editor receives the resource name of the third picture, not its id.
        assertEquals("love_3", editor.getStringExtra("StickerCame"));

        activity.findViewById(R.id.cancelBtn_id).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editorShowsTheChosenPictureInASquare() {
        ImageEffect activity = Robolectric.buildActivity(ImageEffect.class,
                new Intent().putExtra("StickerCame", "love_3")).setup().get();
        ImageView picture = activity.findViewById(R.id.bottom_img);
        android.view.View square = activity.findViewById(R.id.parentrootlayout);

        Drawable expected = activity.getResources().getDrawable(R.drawable.love_3);
        // sameAs compares the decoded bitmaps pixel by pixel, since the two drawables are
        // different objects.
        assertTrue(((BitmapDrawable) picture.getDrawable()).getBitmap()
                .sameAs(((BitmapDrawable) expected).getBitmap()));
        assertEquals(square, picture.getParent());
        // The picture sits in a square whose side equals the screen width.
        assertEquals(square.getWidth(), square.getHeight());
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, square.getWidth());
    }

    @Test
    public void arrayAdapterViewOpensWithItsGrid() {
        ArrayAdapter_View activity = Robolectric.buildActivity(ArrayAdapter_View.class).setup().get();
        // Only checks that the activity builds and holds a grid with this id.
        assertNotNull(activity.findViewById(R.id.Sticker_id));
    }
}
