/*
 * assist attaches a global layout listener to the window's content view. On each layout pass the
 * listener compares the visible frame height with the root view height: while the keyboard covers
 * the screen it shrinks the view to the visible area, and otherwise it restores the original
 * height. clear detaches the listener and restores that height. assist calls clear first, so only
 * one view is tracked at a time.
 */
package com.jalnoren.helper;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 全屏窗口里软键盘弹出时 adjustResize 不生效的问题：按可见区域高度调整内容视图的高度
 */
public class AndroidBug5497Workaround {
    private View contentView;
    private int originalHeight;
    private int usableHeightPrevious;
    /**
     * Kept in a field so the same listener instance can later be removed; a fresh lambda would not
     * match the registered one.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener listener = this::possiblyResizeChildOfContent;

    /**
     * 开始监听窗口根视图的布局变化
     */
    public void assist(View decorView) {
        clear();
        View content = decorView.findViewById(android.R.id.content);
        // Prefers the first child of the content frame, which is the page's layout root, and falls
        // back to the frame itself.
        if (content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0) {
            contentView = ((ViewGroup) content).getChildAt(0);
        } else {
            contentView = content;
        }
        if (contentView == null) {
            return;
        }
        // Saved so that clear and keyboard-closed passes can put it back; missing layout params
        // count as MATCH_PARENT.
        originalHeight = contentView.getLayoutParams() == null ? ViewGroup.LayoutParams.MATCH_PARENT
                : contentView.getLayoutParams().height;
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    public void clear() {
        if (contentView != null) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
            ViewGroup.LayoutParams lp = contentView.getLayoutParams();
            if (lp != null) {
                lp.height = originalHeight;
                contentView.requestLayout();
            }
            contentView = null;
        }
        usableHeightPrevious = 0;
    }

    private void possiblyResizeChildOfContent() {
        if (contentView == null) {
            return;
        }
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        int usableHeight = r.bottom - r.top;
        // Skips passes where the visible height has not changed, so the requestLayout below does
        // not set off an endless layout loop.
        if (usableHeight == usableHeightPrevious) {
            return;
        }
        // Example: root 1920, visible 1000; 920 > 480, so the height becomes 1000. With visible
        // 1800, 120 < 480 and the original height returns.
        int fullHeight = contentView.getRootView().getHeight();
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        if (lp != null) {
            // 可见区域比整屏少了超过四分之一，认为软键盘弹出
            lp.height = fullHeight - usableHeight > fullHeight / 4 ? usableHeight : originalHeight;
            contentView.requestLayout();
        }
        usableHeightPrevious = usableHeight;
    }
}
