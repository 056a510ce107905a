/*
 * A RecyclerView whose touch handling an outside Callback can switch off. Each intercept and touch
 * event asks shouldAllowTouch; when the callback returns false, both methods return false, so the
 * list neither scrolls nor takes the gesture from its children. With no callback set, touch works
 * as in a plain RecyclerView.
 */
package com.ralbetec.jalnoren.main.home.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class CityMainRecyclerView extends RecyclerView {
    Callback callback;

    public CityMainRecyclerView(Context context) {
        this(context, null);
    }

    public CityMainRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CityMainRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        return super.dispatchTouchEvent(e);
    }



    /**
     * Asked again on every event, so the callback can change its answer mid-gesture.
     */
    private boolean shouldAllowTouch() {
        if (callback != null) {
            return callback.canTouchScroll();
        }
        return true;
    }

    public interface Callback {
        boolean canTouchScroll();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (shouldAllowTouch()) {
            return super.onInterceptTouchEvent(e);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (shouldAllowTouch()) {
            return super.onTouchEvent(e);
        }
        return false;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
