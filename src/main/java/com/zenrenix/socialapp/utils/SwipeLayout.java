package com.zenrenix.socialapp.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.zenrenix.socialapp.R;

/**
 * Row that slides its drag view (R.id.drag_view, on top) to the left to show the delete view
 * (R.id.delete_view, behind it at the end). Taps still reach the drag view; only a horizontal
 * move past the touch slop starts a swipe.
 */
public class SwipeLayout extends FrameLayout {

    /** Direction given to onOpen: the drag view moved toward the left. */
    public static final int DIRECTION_LEFT = 1;

    // Share of the row width past which the swipe counts as a full swipe
    private static final float FULL_SWIPE_FRACTION = 0.6f;

    /**
     * Scaled for the screen density. A move must pass it before it counts as a swipe.
     */
    private final int touchSlop;
    private View dragView;
    private View deleteView;
    private SwipeActionsListener swipeActionsListener;

    private float downX;
    private float downY;
    private float startTranslation;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnActionsListener(SwipeActionsListener swipeActionsListener) {
        this.swipeActionsListener = swipeActionsListener;
    }

    // Looks the two views up once they are there, whether inflated or added in code
    private boolean findViews() {
        // Only a found drag view is kept, so lookup is retried on each event until one exists.
        // Without it, no swipe is handled.
        if (dragView == null) {
            dragView = findViewById(R.id.drag_view);
            deleteView = findViewById(R.id.delete_view);
        }
        return dragView != null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!findViews()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(event);
                break;
            case MotionEvent.ACTION_MOVE:
                checkStartDrag(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!findViews()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // No child took the touch, so follow it here
                startTouch(event);
                // Returning true on down makes the rest of the gesture come to onTouchEvent.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    checkStartDrag(event);
                }
                if (dragging) {
                    float translation = startTranslation + event.getX() - downX;
                    // Clamped to the range -width..0, so the view moves left only and at most one
                    // row width. Example: start 0, downX 300, x 100 gives -200.
                    dragView.setTranslationX(Math.max(-getWidth(), Math.min(0, translation)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
        }
        return true;
    }

    private void startTouch(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        // Starts from the current offset, so a row left open at -deleteWidth moves on from there.
        startTranslation = dragView.getTranslationX();
        dragging = false;
    }

    private void checkStartDrag(MotionEvent event) {
        float dx = Math.abs(event.getX() - downX);
        float dy = Math.abs(event.getY() - downY);
        // The move must pass the slop and be more horizontal than vertical, so vertical scrolls
        // stay with the list.
        if (dx > touchSlop && dx > dy) {
            dragging = true;
            ViewParent parent = getParent();
            if (parent != null) {
                // Keep the list from scrolling while the row is swiped
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    private void release() {
        // Checked in order: full swipe, then open at the delete width, else close. Example: width
        // 1000, delete 200. An offset of 700 (over 600) is a full swipe, 300 stays open at -200,
        // and 150 closes.
        float offset = -dragView.getTranslationX();
        int deleteWidth = deleteView == null ? 0 : deleteView.getWidth();
        if (offset > getWidth() * FULL_SWIPE_FRACTION) {
            // Jumps straight back to 0, with no animation.
            dragView.setTranslationX(0);
            if (swipeActionsListener != null) {
                swipeActionsListener.onOpen(DIRECTION_LEFT, true);
            }
        } else if (deleteWidth > 0 && offset > deleteWidth) {
            dragView.setTranslationX(-deleteWidth);
            if (swipeActionsListener != null) {
                swipeActionsListener.onOpen(DIRECTION_LEFT, false);
            }
        } else {
            dragView.setTranslationX(0);
            if (swipeActionsListener != null) {
                swipeActionsListener.onClose();
            }
        }
    }

    public static interface SwipeActionsListener {
        /**
         * @param direction    DIRECTION_LEFT (1)
         * @param isContinuous true for a full swipe across the row, false when the row stays open
         */
        void onOpen(int direction, boolean isContinuous);

        void onClose();
    }
}
