/*
 * A sticker whose content is an AutoResizeTextView created lazily by getMainView. Every setter
 * does nothing and every getter returns 0 or null until that view exists, so styling must come
 * after getMainView has run. Shadow color and width are kept in fields because their getters
 * report them from there rather than from the view.
 */
package com.dalladex.com.dalladex.namesonpicture;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class StickerTextView extends StickerView {
    GestureDetector gestureDetector;
    private AutoResizeTextView tv_main;
    int shadowColor;
    int shadowWidth;
    int alphaValue = 150;

    public StickerTextView(Context context) {
        super(context);
    }

    public StickerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public StickerTextView getCurrentTextView() {
        return this;
    }


    @Override
    protected void onScaling(boolean scaleUp) {
        super.onScaling(scaleUp);
    }

    /**
     * Builds the view on the first call and returns the same instance afterwards; defaults are
     * white text at 10 sp, horizontally centered, up to 10 lines, a zero-radius shadow that draws
     * nothing, and a layout filling the parent frame.
     */
    @Override
    public View getMainView() {
        if (tv_main != null)
            return tv_main;

        tv_main = new AutoResizeTextView(getContext());
        tv_main.setTextColor(Color.WHITE);
        tv_main.setGravity(Gravity.CENTER_HORIZONTAL);
        tv_main.setTextSize(10);
        tv_main.setShadowLayer(0,0,0,Color.BLACK);
        tv_main.setMaxLines(10);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        tv_main.setLayoutParams(params);
        return tv_main;
    }

    /**
     * Takes the size in sp, but getTextSixe returns pixels from TextView.getTextSize; pixelsToSp
     * converts between the two.
     */
    public void setTextSize(float size) {
        if (tv_main != null) {
            tv_main.setTextSize(size);
        }
    }

    public float getTextSixe() {
        if (tv_main != null)
            return tv_main.getTextSize();
        return 0;
    }

    public void setTextColor(int color) {
        if (tv_main != null) {
            tv_main.setTextColor(color);
        }
    }

    public void setText(String text) {
        if (tv_main != null) {
            tv_main.setText(text);
        }
    }

    public String getText() {
        if (tv_main != null) {
            return tv_main.getText().toString();
        }
        return null;
    }

    public void setFontType(Typeface fontType) {
        if (tv_main != null) {
            tv_main.setTypeface(fontType);
        }
    }

    public Typeface getFontType() {
        if (tv_main != null) {
            return tv_main.getTypeface();
        }
        return null;
    }

    public void setText_Allignment(int allignment) {
        if (tv_main != null) {
            tv_main.setGravity(allignment);
        }
    }

    /**
     * Uses width as the shadow radius with zero offset, so the shadow spreads evenly around the
     * glyphs.
     */
    public void setShadowColor(int color, int width) {
        if (tv_main != null) {
            shadowColor = color;
            shadowWidth = width;

            tv_main.setShadowLayer(width, 0, 0, color);
        }
    }

    public int getShadowColor() {
        if (tv_main != null) {
            return shadowColor;
        }

        return 0;

    }

    public int getShadowWidth() {
        if (tv_main != null) {
            return shadowWidth;
        }

        return 0;

    }

    /**
     * ORs the underline flag into the existing paint flags, keeping the others; nothing in this
     * class clears it.
     */
    public void setUnderline() {
        if (tv_main != null) {
            tv_main.setPaintFlags(tv_main.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    public void highlight() {

    }

    /**
     * Divides by scaledDensity, which includes the user's font scale; for example 48 px at a
     * scaledDensity of 3.0 gives 16 sp.
     */
    public static float pixelsToSp(Context context, float px) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return px/scaledDensity;
    }
}
