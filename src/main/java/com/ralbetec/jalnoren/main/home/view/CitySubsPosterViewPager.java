/*
 * Auto-rotates subscription posters in a looping ViewPager whose adapter pads the real pages with
 * one extra page at each end. onPageSelected maps those end pages to the matching real page and
 * stores it in currentPosition; once scrolling settles, the pager jumps there without animation.
 * An RxJava interval advances currentPosition by one every 3.5 s; dragging stops the timer, idle
 * restarts it, and detach stops it. Page switches use a swapped-in Scroller with a fixed 800 ms
 * ease-out.
 */
package com.ralbetec.jalnoren.main.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import com.ralbetec.jalnoren.main.home.adapter.CitySubsPosterAdapter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/**
 * 主城订阅广告位的轮播效果控件
 */
public class CitySubsPosterViewPager extends ViewPager {

    private CitySubsPosterAdapter adapter;

    /**
     * Page the pager should settle on, after onPageSelected maps a padding page to its real page.
     */
    private int currentPosition;

    /**
     * 回收类
     */
    private Disposable scrollDisposable;


    public CitySubsPosterViewPager(Context context) {
        this(context, null);
    }

    public CitySubsPosterViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 初始化动画效果
        setPageTransformer(true, (page, position) -> {
            if (page instanceof BaseSubsPosterItemView) {
                BaseSubsPosterItemView item = (BaseSubsPosterItemView) page;
                item.setProperty(position);
            }
        });
        addOnPageChangeListener(new OnPageChangeListener() {

            private int lastSettledPosition;

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    startAutoScroll();
                    // Fix idle的时机，做二次校验
                    if (lastSettledPosition != currentPosition) {
                        setCurrentItem(currentPosition, false);
                    }
                    lastSettledPosition = currentPosition;
                } else {
                    stopAutoScroll();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (adapter == null) {
                    return;
                }
                // With getCount 5 (three real pages), position 0 maps to 3 and position 4 maps to
                // 1, the page holding the same poster at the other end.
                if (position == 0) {
                    position = adapter.getCount() - 2;
                } else if (position == adapter.getCount() - 1) {
                    position = 1;
                }
                currentPosition = position;
            }
        });
        configureScroller();
        startAutoScroll();
    }

    /**
     * @PS 在ViewPager中，mScroller是私有的中间变量，它帮助ViewPager处理 页面切换、滑动 等事件。
     */
    private void configureScroller() {
        try {
            // ViewPager类里面有mScroller，所以反射拿到这个变量
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            // 避免每次手动setInterpolator,写一个专门的控制插值器的类
            ViewPageFixedSpeedScroller mScroller =
                    new ViewPageFixedSpeedScroller(getContext(), v -> {
                        // Quintic ease-out: t becomes (t-1)^5 + 1, so 0 maps to 0, 0.5 to about
                        // 0.97 and 1 to 1, fast at first and then slowing.
                        v = v - 1;
                        return v * v * v * v * v + 1; // 越来越慢
                    });
            scrollerField.setAccessible(true);
            // 给mScroller设置为自定义的继承自Scroller的自定义ViewPageFixedSpeedScroller
            scrollerField.set(this, mScroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 自动播放
     */
    private void startAutoScroll() {
        // Any running timer is disposed first so only one interval is active.
        if (scrollDisposable != null && !scrollDisposable.isDisposed()) {
            scrollDisposable.dispose();
        }
        // 首次3秒后启动，然后每3.5秒执行一次
        Observable.interval(3000L, 3500L, TimeUnit.MILLISECONDS)
                // 事件在io线程发射，在主线程接收
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        scrollDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (adapter != null) {
                            // Moves one page on; wrapping is handled by onPageSelected and the
                            // jump made when scrolling goes idle.
                            setCurrentItem(currentPosition + 1, true);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 停止自动播放
     */
    private void stopAutoScroll() {
        if (scrollDisposable != null && !scrollDisposable.isDisposed()) {
            scrollDisposable.dispose();
        }
        scrollDisposable = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }

    /**
     * 获取列表的实际个数
     */
    public int getRealCount() {
        // Two or fewer pages are only padding, so the real count is 0; a count of 5 gives 3.
        if (adapter == null || adapter.getCount() <= 2) {
            return 0;
        } else {
            return adapter.getCount() - 2;
        }
    }

    public int getRealPosition(int position) {
        // Maps a pager position to a zero-based real index: with getCount 5, 0 gives 2, 1 gives 0,
        // 3 gives 2 and 4 gives 0. Needs an adapter.
        if (position == 0) {
            position = adapter.getCount() - 2;
        } else if (position == adapter.getCount() - 1) {
            position = 1;
        }
        position = position - 1;
        return position;
    }

    public void setAdapter(CitySubsPosterAdapter adapter) {
        super.setAdapter(adapter);
        this.adapter = adapter;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
        // Only jumps made without animation mark the selected view on the adapter.
        if (!smoothScroll) {
            if (adapter != null) {
                adapter.setSelectView(item);
            }
        }
    }

    /**
     * 固定滚动时长的Scroller
     */
    public static class ViewPageFixedSpeedScroller extends Scroller {

        /**
         * Fixed 800 ms used for every scroll, whatever duration ViewPager asks for.
         */
        private final int duration;

        public ViewPageFixedSpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
            duration = 800;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, this.duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, this.duration);
        }
    }

}
