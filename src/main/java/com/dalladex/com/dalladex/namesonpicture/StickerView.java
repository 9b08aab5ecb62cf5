/*
 * Lays a border and a bottom-right resize handle over the view a subclass supplies, and sends
 * touches on both the box and the handle through one onTouch. A press brings the box to the front
 * and calls the listener's onTop, then onEdit. Later moves drag the box inside its parent, or, on
 * the handle, change its layout size. lastRawX and lastRawY carry each event's screen position to
 * the next one, and a double tap on the box reaches onClick.
 */
package com.dalladex.com.dalladex.namesonpicture;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A box that shows getMainView() with control items of its own: a border and a resize handle in
 * the bottom-right corner. Touching the box makes it the one being edited and brings it to the
 * front, dragging it moves it inside its parent, dragging the handle resizes it, and a double tap
 * asks for its content to be edited.
 */
public abstract class StickerView extends FrameLayout implements View.OnTouchListener {

    /**
     * What the screen that holds the stickers does with them.
     */
    public interface OperationListener {
        void onEdit(View.OnTouchListener stickerView);

        void onTop(View.OnTouchListener stickerView);

        /**
         * Fed from the double-tap detector, so only a double tap on the box itself, not on the
         * handle, arrives here.
         */
        void onClick(MotionEvent event);
    }

    /**
     * Sizes are in dp and multiplied by the display density; at density 2 the box starts at 400 by
     * 200 px and the handle is 48 px square.
     */
    private static final int WIDTH_DP = 200;
    private static final int HEIGHT_DP = 100;
    private static final int HANDLE_DP = 24;

    private final View border;
    private final View handle;
    private final GestureDetector doubleTapDetector;
    private OperationListener operationListener;
    /**
     * Screen coordinates of the previous event. Raw values are used because the box moves under
     * the finger, which would shift coordinates measured relative to the view.
     */
    private float lastRawX, lastRawY;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams((int) (WIDTH_DP * density), (int) (HEIGHT_DP * density)));

        // getMainView() runs here, inside the superclass constructor, before any field initializer
        // of a subclass has run, so it cannot rely on the subclass's fields.
        addView(getMainView());

        GradientDrawable frame = new GradientDrawable();
        frame.setStroke((int) Math.max(1, density), Color.DKGRAY);
        // The main view, border and handle are added in that order, so they are children 0, 1 and
        // 2.
        border = new View(context);
        border.setBackground(frame);
        addView(border, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int handleSize = (int) (HANDLE_DP * density);
        handle = new View(context);
        handle.setBackgroundColor(Color.DKGRAY);
        addView(handle, new LayoutParams(handleSize, handleSize, Gravity.BOTTOM | Gravity.RIGHT));

        doubleTapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (operationListener != null) {
                    operationListener.onClick(e);
                }
                return true;
            }
        });
        setOnTouchListener(this);
        handle.setOnTouchListener(this);
    }

    public abstract View getMainView();

    public StickerView getCurrentTextView() {
        return this;
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /**
     * Hides or shows the border and the resize handle.
     */
    public void setControlItemsHidden(boolean hidden) {
        int visibility = hidden ? View.INVISIBLE : View.VISIBLE;
        border.setVisibility(visibility);
        handle.setVisibility(visibility);
    }

    /**
     * Called while the handle is dragged; scaleUp tells whether the sticker grows or shrinks.
     */
    protected void onScaling(boolean scaleUp) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (view == this) {
            doubleTapDetector.onTouchEvent(event);
        }
        // On ACTION_DOWN these deltas reach back to the previous gesture and go unused; on
        // ACTION_MOVE they are the finger's travel since the last event.
        float dx = event.getRawX() - lastRawX;
        float dy = event.getRawY() - lastRawY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                bringToFront();
                if (operationListener != null) {
                    operationListener.onTop(this);
                    operationListener.onEdit(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (view == handle) {
                    resizeBy(dx, dy);
                } else {
                    moveBy(dx, dy);
                }
                break;
        }
        // Updated after every action, so the first move of a gesture measures from its down point.
        lastRawX = event.getRawX();
        lastRawY = event.getRawY();
        return true;
    }

    private void moveBy(float dx, float dy) {
        View parent = (View) getParent();
        // Clamps the position to [0, parent size minus box size]. With parent width 1080, box
        // width 400, x 900 and dx 50 it stops at 680; a box wider than its parent is held at 0.
        setX(Math.max(0, Math.min(getX() + dx, parent.getWidth() - getWidth())));
        setY(Math.max(0, Math.min(getY() + dy, parent.getHeight() - getHeight())));
    }

    private void resizeBy(float dx, float dy) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // The floor is twice the handle width: with a 48 px handle, a 400 px box dragged by dx
        // -400 ends at 96 px, not 0.
        int minSize = 2 * handle.getLayoutParams().width;
        params.width = Math.max(minSize, (int) (params.width + dx));
        params.height = Math.max(minSize, (int) (params.height + dy));
        setLayoutParams(params);
        // scaleUp follows the sum of both deltas: dx 20 and dy -30 give -10, so it reports
        // shrinking.
        onScaling(dx + dy > 0);
    }
}
