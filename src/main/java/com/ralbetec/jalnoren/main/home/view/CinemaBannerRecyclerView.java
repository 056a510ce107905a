/*
 * RecyclerView whose dispatchTouchEvent always returns false, so no touch reaches its children or
 * its own scrolling. It moves only through scrolls called from code, such as the banner's timed
 * smoothScrollToPosition.
 */
package com.ralbetec.jalnoren.main.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * <b>功能描述：</b>自动滚动，禁止用户主动滚动
 */
public class CinemaBannerRecyclerView extends RecyclerView {

    public CinemaBannerRecyclerView(@NonNull Context context) {
        super(context);
    }

    public CinemaBannerRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CinemaBannerRecyclerView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        return false;
    }


}
