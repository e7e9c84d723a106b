/*
 * Registers itself as its own touch listener, so it consumes down, move and up before onTouchEvent
 * runs. The float fields are set on down and read on move and up.
 */
package com.app.jaapandroid.Utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * A FloatingActionButton that follows the finger inside its parent. A touch that moves less than
 * the touch slop is a tap and clicks as usual.
 */
public class MovableFloatingActionButton extends FloatingActionButton implements View.OnTouchListener {
    /**
     * downRawX and downRawY hold the finger's screen position at down. dX and dY hold the view's
     * offset from it, so adding the offset to a later raw position keeps the grabbed point under
     * the finger.
     */
    private float downRawX, downRawY, dX, dY;

    public MovableFloatingActionButton(Context context) {
        super(context);
        setOnTouchListener(this);
    }

    public MovableFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                dX = view.getX() - downRawX;
                dY = view.getY() - downRawY;
                return true;
            case MotionEvent.ACTION_MOVE:
                View parent = (View) view.getParent();
                // Example: a view at x 100 grabbed at raw x 150 gives dX = -50, so moving to raw x
                // 200 puts it at 150. The result is clamped to the range 0 to parent width minus
                // view width.
                float newX = Math.max(0, Math.min(parent.getWidth() - view.getWidth(), event.getRawX() + dX));
                float newY = Math.max(0, Math.min(parent.getHeight() - view.getHeight(), event.getRawY() + dY));
                view.animate().x(newX).y(newY).setDuration(0).start();
                return true;
            case MotionEvent.ACTION_UP:
                float slop = android.view.ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getRawX() - downRawX) < slop && Math.abs(event.getRawY() - downRawY) < slop) {
                    // The listener consumed the down event, so the view's normal click handling
                    // never runs, and a tap must call performClick here.
                    return performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
