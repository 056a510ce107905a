/*
 * Renders one city page: setData lays out the city's elements as child views inside an inner
 * container, placed from design units, and the page change, pause, resume and layout change
 * callbacks are passed on to those children. When the page is current and the city still needs its
 * new-city guide, it plays a timed set of fireworks animations and blocks touch and scroll of the
 * main list through AppGlobal flags while they run. When the guide ends it plays a sound and asks
 * SubsManager to show the purchase guide. The guide checks read cityItem, so setData has to run
 * before page callbacks arrive.
 */
package com.ralbetec.jalnoren.main.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalnoren.base.AppGlobal;
import com.jalnoren.plugin.main.R;
import com.jalnoren.plugin.packmanager.data.bean.CinemaItem;
import com.jalnoren.plugin.packmanager.data.bean.CityElement;
import com.jalnoren.plugin.packmanager.data.bean.CityItem;
import com.jalnoren.plugin.packmanager.data.bean.PackBuildingItem;
import com.jalnoren.utils.UIUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.main.CityHelper;
import com.ralbetec.jalnoren.main.bbsvga.BBSVGAImageView;
import com.ralbetec.jalnoren.main.home.CityLayoutHelper;
import com.ralbetec.jalnoren.main.home.CityViewCacheManager;
import com.ralbetec.jalnoren.main.home.HomeSoundManager;
import com.ralbetec.jalnoren.main.home.recyclerview.intercfaces.IArcItem;
import com.ralbetec.jalnoren.main.home.recyclerview.intercfaces.OnCityLayoutChangeListener;
import com.ralbetec.jalnoren.main.subs.SubsManager;
import com.ralbetec.jalnoren.utils.HandlerUtil;
import com.superdo.magina.autolayout.AutoLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 主城Item
 */
public class CityItemView extends FrameLayout implements IArcItem, View.OnLayoutChangeListener {

    /**
     * The item last bound; setData compares references to choose between a full rebuild and a page
     * index refresh.
     */
    CityItem cityItem;
    /**
     * Page this view stands for, compared with the page passed to onPageChange and with
     * CityHelper.getCurPageIndex.
     */
    int pageIndex;
    /**
     * Holds every element view and fireworks view; rebuildElements empties it before adding the
     * new ones.
     */
    FrameLayout container;
    /**
     * Fireworks views of the running guide; null until the first guide is shown, and emptied by
     * clearGuideViews.
     */
    private List<BBSVGAImageView> guideViews;

    public CityItemView(Context context) {
        this(context, null);
    }

    public CityItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clipping is turned off here and on the container so children with negative margins, or
        // sizes past the bounds, still draw.
        setClipChildren(false);
        setClipToPadding(false);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Listens to its own layout changes so onLayoutChange can pass them on to children.
        addOnLayoutChangeListener(this);
        // container
        container = new FrameLayout(getContext());
        container.setClipChildren(false);
        container.setClipToPadding(false);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(container, lp);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
                               int oldBottom) {
        int childCount = container.getChildCount();
        if (childCount <= 0) return;
        // Only children implementing OnCityLayoutChangeListener are told; the first exception ends
        // the loop, so later children miss that layout pass.
        for (int i = 0; i < childCount; i++) {
            try {
                View childView = container.getChildAt(i);
                if (childView instanceof OnCityLayoutChangeListener) {
                    ((OnCityLayoutChangeListener) childView).onCityLayoutChange(v, left, top, right, bottom, oldLeft, oldTop, oldRight,
                            oldBottom);
                }
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
    }

    @Override
    public void onPageChange(int pageIndex) {
        if (container.getChildCount() != 0) {
            for (int i = 0; i < container.getChildCount(); i++) {
                View child = container.getChildAt(i);
                if (child instanceof IArcItem) {
                    ((IArcItem) child).onPageChange(pageIndex);
                }
            }
        }
        // On the current page the subscription prompt is asked for only when it has not been
        // shown, no guide starts now and none is pending. tryShowNewCityGuide is skipped when the
        // prompt was already shown, and when it runs it may start the fireworks itself. On any
        // other page the guide animations are removed.
        if (this.pageIndex == pageIndex) { // 当前页面
            // 判断是否需要展示订阅提示
            if (!SubsManager.getInstance().isSubsShowed() && !tryShowNewCityGuide() && !CityHelper.needShowNewCityGuide()) {
                SubsManager.getInstance().tryToShowCityPurchaseGuide(cityItem.getCityType());
            }
        } else {
            clearGuideViews();
        }
    }

    @Override
    public void onPause() {
        // Passes pause to each child that implements IArcItem.
        if (container.getChildCount() != 0) {
            for (int i = 0; i < container.getChildCount(); i++) {
                View child = container.getChildAt(i);
                if (child instanceof IArcItem) {
                    ((IArcItem) child).onPause();
                }
            }
        }
    }

    @Override
    public void onResume() {
        // Passes resume to each child that implements IArcItem.
        if (container.getChildCount() != 0) {
            for (int i = 0; i < container.getChildCount(); i++) {
                View child = container.getChildAt(i);
                if (child instanceof IArcItem) {
                    ((IArcItem) child).onResume();
                }
            }
        }
    }

    public void setData(CityItem data, int pageIndex) {
        LogUtil.printBorder().e("Test777", "CityItem:setData:" + pageIndex,
                "mData != null " + (this.cityItem != null),
                "mData != data " + (this.cityItem != data));
        this.pageIndex = pageIndex;
        // Reference comparison: passing the same CityItem object again keeps the existing child
        // views and only updates their page index, even if its contents changed.
        boolean needRebuild = this.cityItem != data;
        this.cityItem = data;
        if (needRebuild) {
            rebuildElements();
        } else {
            refreshPageIndexes();
        }
        // Starts a guide if this page qualifies; otherwise fireworks left from an earlier binding
        // are cleared.
        if (!tryShowNewCityGuide()) {
            clearGuideViews();
        }
    }

    /**
     * Pushes the new pageIndex into BaseGameView and DecorateView children; other child types keep
     * the index they were bound with.
     */
    private void refreshPageIndexes() {
        int childCount = container.getChildCount();
        if (childCount == 0) {
            return;
        }
        try {
            for (int i = 0; i < childCount; i++) {
                View child = container.getChildAt(i);
                if (child == null) {
                    continue;
                }
                if (child instanceof BaseGameView) {
                    ((BaseGameView) child).setPageIndex(this.pageIndex);
                } else if (child instanceof DecorateView){
                    ((DecorateView) child).setPageIndex(this.pageIndex);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void rebuildElements() {
        // Old views are removed before new ones come from CityViewCacheManager; a null element
        // list leaves the page empty.
        container.removeAllViews();
        List<CityElement> elementList = cityItem.getElementList();
        if (elementList != null) {
            for (CityElement element : elementList) {
                // Sizes and positions are design units times AutoLayout.getUnitSize; for example,
                // with unit size 0.5, x 100 and width extra 40, leftMargin is 50 + 20 = 70 pixels.
                int width = (int) (element.getWidth() * AutoLayout.getUnitSize());
                int height = (int) (element.getHeight() * AutoLayout.getUnitSize());
                // x轴坐标增加偏移
                int leftMargin = (int) (element.getX() * AutoLayout.getUnitSize()) + AutoLayout.getWidthExtra() / 2;
                // y轴坐标向上微调
                int topMargin = (int) (element.getY() * AutoLayout.getUnitSize()) - CityLayoutHelper.getTopOffsetForScreen();
                LayoutParams layoutParams = new LayoutParams(width, height);
                layoutParams.leftMargin = leftMargin;
                layoutParams.topMargin = topMargin;
                addElementView(element, layoutParams);
            }
        }
    }

    /**
     * 是否是这个页面的新开城市引导
     */
    private boolean isCurrentPageNewCity() {
        // True only when this view's page is the one CityHelper reports as current and the city
        // type still needs its guide.
        return pageIndex == CityHelper.getCurPageIndex() && shouldShowNewCityGuide();
    }

    /**
     * 是否需要显示新开城市引导
     */
    private boolean shouldShowNewCityGuide() {
        return CityHelper.needShowNewCityGuide(cityItem.getCityType());
    }

    /**
     * 获取主城缓存的队列处理
     */
    private HandlerUtil.EnqueueHandler getCityHandler() {
        // The queue key includes toString(), so each view instance gets its own handler queue.
        return HandlerUtil.getEnqueueHandler("City_Layout_" + toString());
    }

    /**
     * 获取城市类型
     */
    private String getCityType() {
        // Returns an empty string before any item is bound.
        return cityItem == null ? "" : cityItem.getCityType();
    }

    /**
     * 清理引导动画资源
     */
    private void clearGuideViews() {
        if (guideViews == null || guideViews.isEmpty()) {
            return;
        }
        // Each animation is stopped and detached from whatever parent holds it before the list is
        // emptied.
        for (BBSVGAImageView view : guideViews) {
            view.stop();
            ViewParent parent = view.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(view);
            }
        }
        guideViews.clear();
        // Touch and scroll of the main list are turned back on only when there were guide views;
        // with none, the flags stay as they are.
        AppGlobal.disableMainRecyclerViewTouch = false;
        AppGlobal.mainRecyclerViewCanScroll = true;
    }

    /**
     * 添加主城建筑或者装饰到画布
     */
    private void addElementView(CityElement element, LayoutParams layoutParams) {
        if (element instanceof PackBuildingItem) {
            // The view is added with its layout params before its data is bound.
            BaseGameView packBuildingView = CityViewCacheManager.getInstance().getBuildingView(getContext());
            container.addView(packBuildingView, layoutParams);
            packBuildingView.setData((PackBuildingItem) element, pageIndex);
        } else if (element instanceof CinemaItem) {
            CinemaView cinemaView = CityViewCacheManager.getInstance().getCinemaView(getContext());
            container.addView(cinemaView, layoutParams);
            cinemaView.setData((CinemaItem) element, pageIndex);
        } else {
            // Any element that is neither a building nor a cinema becomes a DecorateView.
            DecorateView decorateView = CityViewCacheManager.getInstance().getDecorateView(getContext());
            container.addView(decorateView, layoutParams);
            decorateView.setData(element, pageIndex);
        }
    }

    /**
     * 显示引导动画
     */
    private void showGuideFireworks() {
        // Clears earlier fireworks and marks the guide done first, so a later check does not start
        // it again.
        clearGuideViews();
        CityHelper.setNewCityGuideDone();
        // Under memory limits no fireworks are created; the guide ends at once with the sound and
        // the subscription prompt.
        if (UIUtil.needLimitMemoryUsage()) {
            finishGuideFireworks();
            return;
        }

        // The main list stays untouchable and unscrollable until finishGuideFireworks resets these
        // flags.
        AppGlobal.disableMainRecyclerViewTouch = true;
        AppGlobal.mainRecyclerViewCanScroll = false;

        guideViews = new ArrayList<>();
        // Six 360 by 360 fireworks at design-unit positions, started after 0, 750, 500, 800, 1000
        // and 1300 ms; each one stops at its first repeat.
        CityElement elf1 = new CityElement(0, "city_main/home/guide_fireworks_2.svga", 26, 234, 360, 360);
        BBSVGAImageView elfitem1 = addFireworksView(elf1, 0, null);
        guideViews.add(elfitem1);

        CityElement elf2 = new CityElement(0, "city_main/home/guide_fireworks_3.svga", 488, 288, 360, 360);
        BBSVGAImageView elfitem2 = addFireworksView(elf2, 750, null);
        guideViews.add(elfitem2);

        CityElement elf3 = new CityElement(0, "city_main/home/guide_fireworks_1.svga", 1175, 260, 360, 360);
        BBSVGAImageView elfitem3 = addFireworksView(elf3, 500, null);
        guideViews.add(elfitem3);

        CityElement elf4 = new CityElement(0, "city_main/home/guide_fireworks_3.svga", 1556, 220, 360, 360);
        BBSVGAImageView elfitem4 = addFireworksView(elf4, 800, null);
        guideViews.add(elfitem4);

        CityElement elf5 = new CityElement(0, "city_main/home/guide_fireworks_3.svga", 30, 818, 360, 360);
        BBSVGAImageView elfitem5 = addFireworksView(elf5, 1000, null);
        guideViews.add(elfitem5);

        CityElement elf6 = new CityElement(0, "city_main/home/guide_fireworks_2.svga", 1544, 796, 360, 360);
        // Only this last one, with the longest delay, ends the guide when it first repeats.
        BBSVGAImageView elfitem6 = addFireworksView(elf6, 1300, new BBSVGAImageView.Callback() {
            @Override
            public void onRepeat() {
                finishGuideFireworks();
            }
        });
        guideViews.add(elfitem6);
    }

    /**
     * 尝试显示新开城市引导
     */
    private boolean tryShowNewCityGuide() {
        // isCurrentPageNewCity checks shouldShowNewCityGuide again; both must hold.
        if (!shouldShowNewCityGuide()) return false;
        if (!isCurrentPageNewCity()) return false;
        showGuideFireworks();
        return true;
    }

    /**
     * 完成引导处理
     */
    private void finishGuideFireworks() {
        clearGuideViews();
        // clearGuideViews leaves these flags alone when it finds no views, so they are reset here
        // as well.
        AppGlobal.disableMainRecyclerViewTouch = false;
        AppGlobal.mainRecyclerViewCanScroll = true;
        HomeSoundManager.getInstance().playSound(R.raw.smoke_disappear);
        // 显示会员订阅提示
        SubsManager.getInstance().tryToShowCityPurchaseGuide(cityItem.getCityType());
    }

    /**
     * 添加烟花
     *
     * @param ce       烟花参数
     * @param delay    显示延迟
     * @param callback 结束回调
     */
    private BBSVGAImageView addFireworksView(final CityElement ce, long delay, final BBSVGAImageView.Callback callback) {
        final BBSVGAImageView view = new BBSVGAImageView(getContext());
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        // The wrapper stops the animation at its first repeat so it plays once, then calls the
        // caller's callback if one was given.
        view.setCallback(new BBSVGAImageView.Callback() {
            @Override
            public void onRepeat() {
                view.stop();
                if (callback != null) {
                    callback.onRepeat();
                }
            }
        });
        // Same design-unit conversion as rebuildElements, so the fireworks line up with the city
        // elements.
        int width = (int) (ce.getWidth() * AutoLayout.getUnitSize());
        int height = (int) (ce.getHeight() * AutoLayout.getUnitSize());
        // x轴坐标增加偏移
        int leftMargin = (int) (ce.getX() * AutoLayout.getUnitSize()) + AutoLayout.getWidthExtra() / 2;
        // y轴坐标向上微调
        int topMargin = (int) (ce.getY() * AutoLayout.getUnitSize()) - CityLayoutHelper.getTopOffsetForScreen();
        LayoutParams layoutParams = new LayoutParams(width, height);
        layoutParams.leftMargin = leftMargin;
        layoutParams.topMargin = topMargin;
        // The view joins the container at once, but its SVGA resource is loaded only after delay
        // ms, which staggers the bursts.
        view.postDelayed(() -> view.setResourcePath(ce.getSvgaResource(), true), delay);
        container.addView(view, layoutParams);
        return view;
    }


}
