/*
 * Turns a relative layout into a box that follows the finger within its parent and then slides
 * sideways to the nearer edge. Interception and onTouchEvent share the down and last raw positions
 * and the dragging flag. Children get the touch until it moves past the touch slop; after that the
 * layout takes the gesture and moves itself by raw deltas.
 */
package com.ralvoria.sayhi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * Floating box the user can drag about its parent; on release it slides to the nearer side.
 * A touch that does not move stays a tap on the box or its children.
 */
public class DragFloatLayout extends RelativeLayout {
    private final int touchSlop;
    /**
     * Raw screen coordinates stay fixed while setX and setY move the view, whereas view-relative
     * ones would shift with each move.
     */
    private float downRawX;
    private float downRawY;
    private float lastRawX;
    private float lastRawY;
    private boolean dragging;

    public DragFloatLayout(Context context) {
        this(context, null);
    }

    public DragFloatLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragFloatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = lastRawX = event.getRawX();
                downRawY = lastRawY = event.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getRawX() - downRawX) > touchSlop || Math.abs(event.getRawY() - downRawY) > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        // Returning true once the touch passes the slop takes the rest of the gesture from the
        // child. lastRaw is not updated here, so the first move this layout handles jumps by the
        // whole distance since the down and the box catches up with the finger.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = lastRawX = event.getRawX();
                downRawY = lastRawY = event.getRawY();
                dragging = false;
                // Passing the down to the layout's own handling keeps its press and click working.
                // Returning true asks for the rest of the gesture.
                super.onTouchEvent(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && (Math.abs(event.getRawX() - downRawX) > touchSlop || Math.abs(event.getRawY() - downRawY) > touchSlop)) {
                    dragging = true;
                }
                if (dragging) {
                    moveBy(event.getRawX() - lastRawX, event.getRawY() - lastRawY);
                }
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    settleToSide();
                    return true;
                }
                // A touch that never moved goes to the normal handling, so a click listener on the
                // layout still fires.
                return super.onTouchEvent(event);
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveBy(float dx, float dy) {
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        // The position is clamped so the box stays inside the parent, e.g. a 1080-wide parent and
        // a 200-wide box allow x from 0 to 880.
        float maxX = parent.getWidth() - getWidth();
        float maxY = parent.getHeight() - getHeight();
        setX(Math.max(0, Math.min(maxX, getX() + dx)));
        setY(Math.max(0, Math.min(maxY, getY() + dy)));
    }

    private void settleToSide() {
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        // Only x animates; y stays where the drag ended. E.g. x 300 with width 200 puts the centre
        // at 400, left of 540 in a 1080 parent, so the box slides to 0.
        float centerX = getX() + getWidth() / 2f;
        float targetX = centerX < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
        animate().x(targetX).setDuration(200).start();
    }
}
