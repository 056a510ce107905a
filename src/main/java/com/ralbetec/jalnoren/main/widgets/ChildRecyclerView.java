/*
 * Lets a nested list keep a gesture it is handling by telling its parent to stop intercepting
 * touches, and hands control back once the gesture ends.
 */
package com.ralbetec.jalnoren.main.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class ChildRecyclerView extends RecyclerView {

    public ChildRecyclerView(Context context) {
        super(context);
    }

    public ChildRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean res = super.dispatchTouchEvent(ev);
        // UP or CANCEL ends the gesture, so parent interception is turned back on; any other
        // action this list consumed keeps the parent from taking over.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            getParent().requestDisallowInterceptTouchEvent(false);
        } else {
            if (res) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return res;
    }

}
