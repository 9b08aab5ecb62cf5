/*
 * Opens the editor on the love_3 picture before each test, then works it only as a user would:
 * clicking tool buttons, dispatching synthetic touches and reading back the stickers, panels and
 * dialogs. Helpers idle the main looper after each action, so posted work has run before the
 * assertions. They find a sticker's parts by child index: main view, border, handle. The shared
 * state is the activity's current sticker, activity.textView, which adding or touching a sticker
 * changes.
 */
package com.dalladex.com.dalladex.namesonpicture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

/**
 * Text stickers and every text tool of the editor, used through its buttons and touches.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    private ActivityController<ImageEffect> controller;
    private ImageEffect activity;
    private ViewGroup square;

    @Before
    public void openEditor() {
        // The interstitials are static fields on the application class, so they are cleared here
        // to keep one test's ad state from reaching the next.
        MyApplicationClass.interstitialAd_facebook = null;
        MyApplicationClass.interstitialAd_admob = null;
        // Storage permissions are granted before setup(), which runs the editor's onCreate.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        controller = Robolectric.buildActivity(ImageEffect.class,
                new Intent().putExtra("StickerCame", "love_3")).setup();
        activity = controller.get();
        square = activity.findViewById(R.id.parentrootlayout);
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        // Idling the main looper runs anything the click posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private StickerTextView addText() {
        click(R.id.newStickrView);
        // Assumes the new sticker is appended, so it is the square's last child.
        return (StickerTextView) square.getChildAt(square.getChildCount() - 1);
    }

    private static TextView text(StickerTextView sticker) {
        return (TextView) sticker.getMainView();
    }

    /** The sticker's control items are its children after the main view: border and handle. */
    private static boolean handlesShown(StickerTextView sticker) {
        return sticker.getChildAt(1).getVisibility() == View.VISIBLE
                && sticker.getChildAt(2).getVisibility() == View.VISIBLE;
    }

    private static boolean handlesHidden(StickerTextView sticker) {
        // Not the negation of handlesShown: a sticker with only one control item visible fails
        // both checks.
        return sticker.getChildAt(1).getVisibility() != View.VISIBLE
                && sticker.getChildAt(2).getVisibility() != View.VISIBLE;
    }

    private static void touch(View target, long time, int action, float x, float y) {
        // The raw coordinates of an obtained event match its x and y, so the deltas StickerView
        // computes equal the travel given here.
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        target.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void drag(View target, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        // Moves in two steps from (50, 50); the steps add up to dx and dy, so the sticker ends
        // exactly that far from where it started.
        touch(target, t, MotionEvent.ACTION_DOWN, 50, 50);
        touch(target, t + 10, MotionEvent.ACTION_MOVE, 50 + dx / 2, 50 + dy / 2);
        touch(target, t + 20, MotionEvent.ACTION_MOVE, 50 + dx, 50 + dy);
        touch(target, t + 30, MotionEvent.ACTION_UP, 50 + dx, 50 + dy);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void doubleTap(View target) {
        long t = SystemClock.uptimeMillis();
        touch(target, t, MotionEvent.ACTION_DOWN, 40, 40);
        touch(target, t + 50, MotionEvent.ACTION_UP, 40, 40);
        // The second press starts 100 ms after the first release, at the same spot, inside the
        // detector's double-tap window.
        touch(target, t + 150, MotionEvent.ACTION_DOWN, 40, 40);
        touch(target, t + 200, MotionEvent.ACTION_UP, 40, 40);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int visiblePanels() {
        // The five tool panels whose visible count the panel tests compare with 0 or 1.
        int[] panels = {R.id.relative_seekbar, R.id.relative_seekbar1, R.id.color_test, R.id.font_test,
                R.id.format_allignment};
        int count = 0;
        for (int id : panels) {
            count += view(id).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return count;
    }

    @Test
    public void addTextMakesANewCurrentStickerAndShowsTheTextTools() {
        // The text tools stay hidden until a sticker exists.
        assertEquals(View.INVISIBLE, view(R.id.linear_modifytextButton).getVisibility());
        int children = square.getChildCount();

        StickerTextView first = addText();
        assertEquals("Double tap to Edit", first.getText());
        assertTrue(handlesShown(first));
        assertEquals(View.VISIBLE, view(R.id.linear_modifytextButton).getVisibility());

        StickerTextView second = addText();
        assertEquals(children + 2, square.getChildCount());
        // Adding a second sticker makes it the current one and takes the handles off the first.
        assertTrue(handlesHidden(first));
        assertTrue(handlesShown(second));
        assertSame(second, activity.textView);
    }

    @Test
    public void touchSelectsDragMovesHandleResizesAndPictureHidesHandles() {
        StickerTextView first = addText();
        StickerTextView second = addText();

        drag(first, 30, 20);
        assertSame(first, activity.textView);
        assertTrue(handlesShown(first));
        assertTrue(handlesHidden(second));
        // The asserted (30, 20) equals the drag, so a new sticker starts at the square's origin.
        assertEquals(30, first.getX(), 0.5);
        assertEquals(20, first.getY(), 0.5);
        // Touching also brought it to the front, making it the square's last child.
        assertSame(first, square.getChildAt(square.getChildCount() - 1));

        int width = first.getWidth();
        int height = first.getHeight();
        View handle = first.getChildAt(2);
        drag(handle, 40, 20);
        // A handle drag changes the layout size by exactly the drag while the result stays above
        // twice the handle's width.
        assertEquals(width + 40, first.getWidth());
        assertEquals(height + 20, first.getHeight());
        drag(handle, -60, -30);
        // +40 then -60 leaves the width 20 px below where it began, and +20 then -30 leaves the
        // height 10 px below.
        assertEquals(width - 20, first.getWidth());
        assertEquals(height - 10, first.getHeight());

        // A bare down event on the picture is enough to hide the current sticker's handles.
        touch(view(R.id.bottom_img), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5);
        assertTrue(handlesHidden(first));
    }

    @Test
    public void dragStaysInsideThePicture() {
        StickerTextView sticker = addText();
        // Drags of -100 and 10000 px are clamped to the left edge and to the square's height minus
        // the sticker's height.
        drag(sticker, -100, 10000);
        assertEquals(0, sticker.getX(), 0.5);
        assertEquals(square.getHeight() - sticker.getHeight(), sticker.getY(), 0.5);
    }

    @Test
    public void doubleTapOpensTheEditDialogWhichSetsTheTrimmedText() {
        addText();
        StickerTextView sticker = addText();

        doubleTap(sticker);
        // The edit dialog is a fragment added under the tag "My alert" and opens filled with the
        // sticker's current text.
        DialogView_Window edit = (DialogView_Window) activity.getSupportFragmentManager().findFragmentByTag("My alert");
        assertNotNull(edit);
        EditText field = edit.getDialog().findViewById(R.id.textEdit_update);
        assertEquals("Double tap to Edit", field.getText().toString());

        field.setText("Happy Birthday Anna");
        edit.getDialog().findViewById(R.id.setText_inStickerView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Happy Birthday Anna", sticker.getText());
        assertFalse(edit.getDialog() != null && edit.getDialog().isShowing());

        doubleTap(sticker);
        edit = (DialogView_Window) activity.getSupportFragmentManager().findFragmentByTag("My alert");
        ((EditText) edit.getDialog().findViewById(R.id.textEdit_update)).setText("    ");
        edit.getDialog().findViewById(R.id.setText_inStickerView).performClick();
        // Input of only spaces is trimmed to an empty string rather than kept.
        assertEquals("", sticker.getText());
    }

    @Test
    public void editDialogOpenWhenTheScreenIsRecreatedClosesInsteadOfCrashing() {
        doubleTap(addText());
        // recreate() rebuilds the activity while the edit dialog is open; afterwards no fragment
        // with the dialog's tag survives.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("My alert"));
    }

    @Test
    public void sizeToolTogglesItsPanelAndSetsTheTextSize() {
        StickerTextView sticker = addText();
        sticker.setText("Hi");

        click(R.id.seek_opacityId);
        assertEquals(View.VISIBLE, view(R.id.relative_seekbar).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.textOpacoty_seek).getVisibility());
        click(R.id.seek_opacityId);
        assertEquals(View.INVISIBLE, view(R.id.relative_seekbar).getVisibility());

        ((SeekBar) view(R.id.textOpacoty_seek)).setProgress(30);
        // getTextSixe returns pixels and pixelsToSp converts them back, so progress 30 must read
        // as 30 sp within 0.01.
        assertEquals(30, StickerTextView.pixelsToSp(activity, sticker.getTextSixe()), 0.01);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void textThatDoesNotFitTheStickerIsShownSmaller() {
        StickerTextView sticker = addText();
        sticker.setText("Happy Birthday Anna, many happy returns of the day from all of us");
        ((SeekBar) view(R.id.textOpacoty_seek)).setProgress(40);
        shadowOf(Looper.getMainLooper()).idle();

        TextView shown = text(sticker);
        // The long text does not fit at 40 sp, so the shown size is smaller and the laid-out text
        // is no taller than the view.
        assertTrue(StickerTextView.pixelsToSp(activity, sticker.getTextSixe()) < 40);
        assertTrue(shown.getLayout().getHeight() <= shown.getHeight());
    }

    @Test
    public void eachColourSwatchSetsItsOwnColour() {
        StickerTextView sticker = addText();
        click(R.id.changeColor);
        assertEquals(View.VISIBLE, view(R.id.color_test).getVisibility());

        // The swatches are the children of the panel's first child; each swatch's background
        // colour is the colour it must apply.
        ViewGroup swatches = (ViewGroup) ((ViewGroup) view(R.id.color_test)).getChildAt(0);
        assertEquals(17, swatches.getChildCount());
        for (int i = 0; i < swatches.getChildCount(); i++) {
            View swatch = swatches.getChildAt(i);
            swatch.performClick();
            assertEquals(((ColorDrawable) swatch.getBackground()).getColor(), text(sticker).getCurrentTextColor());
        }
    }

    @Test
    public void shadowToolSetsColourAndWidth() {
        StickerTextView sticker = addText();
        click(R.id.shadow_btnID);
        assertEquals(View.VISIBLE, view(R.id.relative_seekbar1).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.seek_shadowColor).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.shadow_color_test).getVisibility());

        ViewGroup swatches = (ViewGroup) ((ViewGroup) view(R.id.shadow_color_test)).getChildAt(0);
        // The shadow panel holds ten swatches, checked the same way against the shadow colour.
        assertEquals(10, swatches.getChildCount());
        for (int i = 0; i < swatches.getChildCount(); i++) {
            View swatch = swatches.getChildAt(i);
            swatch.performClick();
            assertEquals(((ColorDrawable) swatch.getBackground()).getColor(), text(sticker).getShadowColor());
        }

        ((SeekBar) view(R.id.seek_shadowColor)).setProgress(7);
        // The seek progress becomes the shadow radius unchanged: 7 gives 7.
        assertEquals(7, text(sticker).getShadowRadius(), 0.01);
        assertEquals(Color.RED, text(sticker).getShadowColor());
    }

    @Test
    public void eachFontButtonLoadsItsOwnFont() {
        StickerTextView sticker = addText();
        click(R.id.font_changing);
        assertEquals(View.VISIBLE, view(R.id.font_test).getVisibility());

        ViewGroup buttons = (ViewGroup) ((ViewGroup) view(R.id.font_test)).getChildAt(0);
        assertEquals(14, buttons.getChildCount());
        Set<Typeface> fonts = new HashSet<>();
        for (int i = 0; i < buttons.getChildCount(); i++) {
            buttons.getChildAt(i).performClick();
            // Every button must load a face other than the default, and the set then proves the 14
            // faces all differ.
            assertNotEquals(Typeface.DEFAULT, sticker.getFontType());
            fonts.add(sticker.getFontType());
        }
        assertEquals(14, fonts.size());
    }

    @Test
    public void formatButtonsAlignBoldUnderlineAndHighlightThePressedOne() {
        StickerTextView sticker = addText();
        click(R.id.font_alligment);
        assertEquals(View.VISIBLE, view(R.id.format_allignment).getVisibility());

        int[] buttons = {R.id.right_align, R.id.leftAlign, R.id.center_align, R.id.bold, R.id.underline};
        // Only the first three buttons align; their gravities are compared after masking off the
        // vertical bits.
        int[] gravities = {Gravity.RIGHT, Gravity.LEFT, Gravity.CENTER_HORIZONTAL};
        for (int i = 0; i < buttons.length; i++) {
            click(buttons[i]);
            if (i < gravities.length) {
                assertEquals(gravities[i], text(sticker).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
            }
            for (int j = 0; j < buttons.length; j++) {
                // The pressed button is filled with #414a4c and every other one with colour 0, so
                // exactly one is highlighted.
                int expected = i == j ? Color.parseColor("#414a4c") : 0;
                assertEquals(expected, ((ColorDrawable) view(buttons[j]).getBackground()).getColor());
            }
        }
        assertTrue((text(sticker).getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        assertSame(Typeface.DEFAULT_BOLD, sticker.getFontType());
        // Bold toggles: it was pressed once in the loop, giving DEFAULT_BOLD, and a second press
        // restores DEFAULT.
        click(R.id.bold);
        assertSame(Typeface.DEFAULT, sticker.getFontType());
    }

    @Test
    public void atMostOneToolPanelIsOpen() {
        addText();
        // The list reopens the size tool last, so switching back from another tool must still
        // leave one panel open.
        int[] tools = {R.id.seek_opacityId, R.id.changeColor, R.id.shadow_btnID, R.id.font_changing,
                R.id.font_alligment, R.id.seek_opacityId};
        for (int tool : tools) {
            click(tool);
            assertEquals(1, visiblePanels());
        }
    }

    @Test
    public void frameButtonClosesThePanelsAndOpensTheCategoryGrid() {
        addText();
        click(R.id.changeColor);
        click(R.id.frame_btn);
        // The frame button closes every panel and hides the text tools before starting the
        // category grid.
        assertEquals(0, visiblePanels());
        assertEquals(View.INVISIBLE, view(R.id.linear_modifytextButton).getVisibility());
        assertEquals(GridView_Category.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backDialogStaysOnYesAndLeavesOnNo() {
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The back dialog is built with the Theme_IAPTheme style.
        assertEquals(R.style.Theme_IAPTheme, ((ContextThemeWrapper) dialog.getContext()).getThemeResId());

        // Yes only dismisses the dialog and starts nothing; no, further down, starts MainActivity.
        dialog.findViewById(R.id.dialogButtonyes).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogButton_no).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
