package com.ralbetec.jalnoren.baseservice.template;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that reports press and release (for a pressed look) and a click when the finger
 * is lifted inside the view.
 */
public abstract class OnTouchNClickListener implements View.OnTouchListener {
    private boolean pressed;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                onTouch(v, true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (pressed && !isInside(v, event)) {
                    pressed = false;
                    onTouch(v, false);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pressed) {
                    pressed = false;
                    onTouch(v, false);
                    if (isInside(v, event)) {
                        onClick(v);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (pressed) {
                    pressed = false;
                    onTouch(v, false);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private static boolean isInside(View v, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        return x >= 0 && y >= 0 && x <= v.getWidth() && y <= v.getHeight();
    }

    protected abstract void onClick(View v);

    /**
     * @param isTouch true when pressed, false when released or the press left the view
     */
    protected abstract void onTouch(View v, boolean isTouch);
}
