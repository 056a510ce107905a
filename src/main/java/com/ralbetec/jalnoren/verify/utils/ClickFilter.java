package com.ralbetec.jalnoren.verify.utils;

import android.view.View;

import com.ralbetec.jalnoren.verify.R;

/**
 * Drops a click on a view that comes within the interval of its last accepted click.
 */
public class ClickFilter {
    public static boolean isFastClick(View view, long interval) {
        if (view == null) return false;
        long now = System.currentTimeMillis();
        Object last = view.getTag(R.id.verify_tag_last_click);
        if (last instanceof Long && Math.abs(now - (Long) last) < interval) {
            return true;
        }
        view.setTag(R.id.verify_tag_last_click, now);
        return false;
    }
}
