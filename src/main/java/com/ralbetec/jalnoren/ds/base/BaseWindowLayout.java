/*
 * Provides the base for a floating debug panel whose size, alpha, position, lock state and
 * visibility are saved per configKey through SpUtil. The constructor loads the saved config, marks
 * the panel shown and saves it, then posts a task that applies the saved size, alpha and position
 * once the view is attached. Subclasses call initCommonMenu to fill menuList with the close, lock,
 * move, resize and transparency items. Each of these items changes dsWindowConfig and then calls
 * saveConfig. While locked, dispatchTouchEvent withholds all touches from the children and unlocks
 * only when a touch lands on the lock icon.
 */
package com.ralbetec.jalnoren.ds.base;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralbetec.jalnoren.ds.R;
import com.ralbetec.jalnoren.ds.data.IconMenuData;
import com.ralbetec.jalnoren.ds.manager.DebugEntranceManager;
import com.ralbetec.jalnoren.ds.ui.adapter.CommonAdapter;
import com.ralbetec.jalnoren.ds.ui.window.DsWindowConfig;
import com.ralbetec.jalnoren.ds.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class BaseWindowLayout extends RelativeLayout {
    /**
     * This is loaded in the constructor before anything reads it, and every change to it is
     * followed by saveConfig.
     */
    public DsWindowConfig dsWindowConfig = null;
    public List<IconMenuData> menuList = new ArrayList<>();
    /**
     * The adapter holds the same list instance, so items added later appear after it is notified.
     */
    public CommonAdapter menuAdapter = new CommonAdapter(menuList);
    private String configKey = null;
    public BaseWindowLayout(Context context,String configKey) {
        super(context);
        this.configKey = configKey;
        initConfig();
        // The task is posted because getLayoutParams is only set once the parent has added this
        // view.
        post(() -> {
            // Only positive values are applied, so a zero width, height or alpha keeps the
            // layout's own default.
            if (dsWindowConfig.width > 0 ) {
                getLayoutParams().width =  dsWindowConfig.width;
            }
            if (dsWindowConfig.height > 0) {
                getLayoutParams().height = dsWindowConfig.height;
            }
            if(dsWindowConfig.alpha>0){
                setAlpha(dsWindowConfig.alpha);
            }
            // Both translations are applied when either one is positive; if both are zero or
            // below, the panel stays at translation 0.
            if(dsWindowConfig.x>0||dsWindowConfig.y>0){
                setTranslationX(dsWindowConfig.x);
                setTranslationY(dsWindowConfig.y);
            }
            requestLayout();
        });
    }
    /**
     * This is the touch-down point in the move icon's own coordinates.
     */
    private float lastX,lastY;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While locked, every event returns false and children receive nothing; even the unlocking
        // touch is not passed on.
        if(dsWindowConfig.isLock){
            if(lockMenuView!=null){
                int[] location1 = new int[2];
                getLocationInWindow(location1);
                int[] location2 = new int[2];
                lockMenuView.getLocationInWindow(location2);
                // This gives the lock icon's bounds in this layout's coordinates; for example, a
                // layout at (100,200) and a 40x40 icon at (130,210) give the box from (30,10) to
                // (70,50), so a touch at (50,30) unlocks.
                int x1 = location2[0]-location1[0];
                int y1 = location2[1]-location1[1];
                int x2 = x1 + lockMenuView.getWidth();
                int y2 = y1 + lockMenuView.getHeight();
                float x = ev.getX();
                float y = ev.getY();
                if(x > x1 && x < x2&& y > y1 && y < y2){
                    // 锁定子视图存在，且点击在锁定子视图的区域内
                    dsWindowConfig.isLock = false;
                    saveConfig();
                    // This mirrors the unlocked branch of the lock item's onClick so the icon and
                    // label match the new state.
                    lockMenuData.setResId(R.drawable.ds_ic_baseline_lock_open_24);
                    lockMenuData.setName("锁定");
                    menuAdapter.notifyDataSetChanged();
                }
            }
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }
    private View lockMenuView;
    private IconMenuData lockMenuData;
    /**
     * The initial icon and label follow the saved lock state, and lockMenuData is kept so
     * dispatchTouchEvent can update it on unlock.
     */
    public void initLockMenu() {
        int resId = R.drawable.ds_ic_baseline_lock_open_24;
        String name = "锁定";
        if (dsWindowConfig.isLock) {
            resId = R.drawable.ds_ic_baseline_lock_24;
            name = "解锁";
        }
        lockMenuData = new IconMenuData(resId,name) {
            @Override
            public void onClick() {
                dsWindowConfig.isLock = !dsWindowConfig.isLock;
                saveConfig();
                if(dsWindowConfig.isLock){
                    setResId(R.drawable.ds_ic_baseline_lock_24);
                    setName("解锁");
                }else{
                    setResId(R.drawable.ds_ic_baseline_lock_open_24);
                    setName("锁定");
                }
                menuAdapter.notifyDataSetChanged();
            }
        };
        // This stores the bound view for the lock-area hit test; until it is shown, lockMenuView
        // is null and a locked panel ignores every touch.
        lockMenuData.setOnViewShow(view -> {
            lockMenuView = view;
            return null;
        });
        menuList.add(lockMenuData);
    }
    public void initCommonMenu(){
        menuList.add(new IconMenuData(R.drawable.ds_ic_baseline_close_24,"关闭") {
            @Override
            public void onClick() {
                // isShow is saved as false before the panel is removed, and onClose runs first so
                // a subclass can clean up while still attached.
                dsWindowConfig.isShow = false;
                saveConfig();
                onClose();
                DebugEntranceManager.INSTANCE.removeView(BaseWindowLayout.this);
            }
        });
        
        // This places the lock item second in the menu, after close.
        initLockMenu();

        // The move item does nothing on click; dragging is handled entirely by its touch listener.
        IconMenuData moveMenuData = new IconMenuData(R.drawable.ds_baseline_zoom_out_map_24,"移动") {
            @Override
            public void onClick() {

            }
        };
        moveMenuData.setOnTouchListener((v, ev) -> {
            float eventX = ev.getX();
            float eventY = ev.getY();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = eventX;
                    lastY = eventY;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // lastX and lastY stay fixed because the icon moves with the panel; for
                    // example, a down at (10,10) and a move to (25,10) shift the panel 15 to the
                    // right, and the finger then reads (10,10) again.
                    float moveX = eventX - lastX;
                    float moveY = eventY - lastY;
                    setTranslationX(getTranslationX() + moveX);
                    setTranslationY(getTranslationY() + moveY);
                    break;
                case MotionEvent.ACTION_UP:
                    // The position is saved only when the finger lifts, and it is cut to whole
                    // pixels.
                    dsWindowConfig.x = (int) getTranslationX();
                    dsWindowConfig.y = (int) getTranslationY();
                    saveConfig();
                    break;
            }
            // Returning true consumes ACTION_DOWN, so this listener keeps receiving the MOVE and
            // UP events.
            return true;
        });
        menuList.add(moveMenuData);
        menuList.add(new IconMenuData(R.drawable.ds_baseline_swap_horiz_24,"宽+") {
            @Override
            public void onClick() {
                // The width grows by 30 pixels from the current layout-params value, so 300
                // becomes 330.
                dsWindowConfig.width = getLayoutParams().width+30;
                getLayoutParams().width = dsWindowConfig.width;
                requestLayout();
                saveConfig();
            }
        });
        menuList.add(new IconMenuData(R.drawable.ds_baseline_swap_horiz_24,"宽-") {
            @Override
            public void onClick() {
                dsWindowConfig.width = getLayoutParams().width-30;
                getLayoutParams().width = dsWindowConfig.width;
                requestLayout();
                saveConfig();
            }
        });
        menuList.add(new IconMenuData(R.drawable.ds_baseline_swap_vert_24,"高+") {
            @Override
            public void onClick() {
                dsWindowConfig.height = getLayoutParams().height + 30;
                getLayoutParams().height = dsWindowConfig.height;
                requestLayout();
                saveConfig();
            }
        });
        menuList.add(new IconMenuData(R.drawable.ds_baseline_swap_vert_24,"高-") {
            @Override
            public void onClick() {
                dsWindowConfig.height = getLayoutParams().height-30;
                getLayoutParams().height = dsWindowConfig.height;
                requestLayout();
                saveConfig();
            }
        });
        menuList.add(new IconMenuData(R.drawable.ds_baseline_visibility_24,"透明+") {
            @Override
            public void onClick() {
                // A step past 1 is ignored rather than clamped, so 0.95 becomes 1.05, is rejected,
                // and the alpha stays at 0.95.
                float alpha = getAlpha() + 0.1f;
                if(alpha>1){
                    return;
                }
                setAlpha(alpha);
                requestLayout();
                dsWindowConfig.alpha = alpha;
                saveConfig();
            }
        });
        menuList.add(new IconMenuData(R.drawable.ds_baseline_visibility_24,"透明-") {
            @Override
            public void onClick() {
                float alpha = getAlpha() - 0.1f;
                // A result of 0 or below is ignored, so the panel never becomes fully invisible
                // through this item.
                if(alpha<=0) return;
                setAlpha(alpha);
                requestLayout();
                dsWindowConfig.alpha = alpha;
                saveConfig();
            }
        });
    }
    /**
     * Writes the whole config under configKey.
     */
    public void saveConfig(){
        SpUtil.INSTANCE.saveWindowConfig(configKey,dsWindowConfig);
    }
    public void initConfig(){
        dsWindowConfig = SpUtil.INSTANCE.getWindowConfig(configKey);
        // Opening the panel records it as shown right away, so its saved state matches the screen.
        dsWindowConfig.isShow = true;
        saveConfig();
    }
    /**
     * This is an empty hook that subclasses override; the close item calls it before the view is
     * removed.
     */
    public void onClose(){}
}
