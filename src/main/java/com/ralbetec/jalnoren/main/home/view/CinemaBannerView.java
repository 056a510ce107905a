/*
 * Horizontal banner that rotates by itself: it fills a CinemaAdapter from CityDataManager's banner
 * list, and after start() a 2-second RxJava interval moves it one position per tick with a slowed,
 * snapping smooth scroll. start() and stop() share the single subscription field, and the timer
 * runs until stop() is called (CinemaView calls it on detach and on page change). refresh()
 * reloads an empty list before starting.
 */
package com.ralbetec.jalnoren.main.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnoren.plugin.main.databinding.CinemaBannerBinding;
import com.jalnoren.plugin.packmanager.data.CityDataManager;
import com.jalnoren.utils.UIUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.main.home.adapter.CinemaAdapter;
import com.ralbetec.jalnoren.main.home.recyclerview.CityMainRecyclerView;
import com.ralbetec.jalnoren.utils.HandlerUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * <b>功能描述：</b>电影，广场视图轮播器
 */
public class CinemaBannerView extends RelativeLayout {
    CinemaBannerBinding binding;
    /**
     * Set on each start(); a timer whose captured copy no longer matches this stops itself on its
     * next tick.
     */
    long lastStartTime = 0;
    CinemaAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * Next adapter position to scroll to; it is post-incremented on each tick and never reset
     * here.
     */
    int currentPosition = 0;
    Subscription subscription;

    public CinemaBannerView(Context context) {
        this(context, null);
    }

    public CinemaBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
        setClipToPadding(false);
        setFocusable(false);
        binding = CinemaBannerBinding.inflate(LayoutInflater.from(getContext()));
        addView(binding.getRoot(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        binding.recyclerView.setFocusable(false);
        binding.recyclerView.setNestedScrollingEnabled(false);
        // Each smooth scroll takes ten times the default duration, which gives the rotation a slow
        // glide.
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
                LinearSmoothScroller linearSmoothScroller =
                        new LinearSmoothScroller(recyclerView.getContext()) {
                            @Override
                            protected int calculateTimeForScrolling(int dx) {
                                return super.calculateTimeForScrolling(dx) * 10;
                            }
                        };
                linearSmoothScroller.setTargetPosition(position);
                startSmoothScroll(linearSmoothScroller);
            }

            @Override
            public boolean canScrollHorizontally() {
                return true;
            }
        };
        binding.recyclerView.setLayoutManager(layoutManager);
        // Snaps the list so each scroll settles with one item centered.
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        linearSnapHelper.attachToRecyclerView(binding.recyclerView);
        adapter = new CinemaAdapter(CityDataManager.getInstance().getBannerList());
        binding.recyclerView.setAdapter(adapter);
        // Tells the recycler that touch scrolling is not allowed.
        binding.recyclerView.setCallback(new CityMainRecyclerView.Callback() {
            @Override
            public boolean canTouchScroll() {
                return false;
            }
        });
        hasData();
    }


    private void scrollNext() {
        // While the window is not visible the tick is skipped, but the timer keeps running, so
        // rotation resumes on the first tick after the window is visible again.
        if (this.getWindowVisibility() == View.VISIBLE) {
            HandlerUtil.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (adapter.getItemCount() != 0) {
                            // Scrolls to the current value and then increments it, so ticks target
                            // 0, 1, 2 and so on; with an empty adapter nothing scrolls and the
                            // position does not advance.
                            binding.recyclerView.smoothScrollToPosition(currentPosition++);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private boolean hasData() {
        return adapter.getItemCount() > 0;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }


    public void refresh() {
        // Reloads from CityDataManager only when the adapter is empty, so this never replaces a
        // filled list.
        if (!hasData()) {
            adapter.setCityDataList(CityDataManager.getInstance().getBannerList());
        }
        if (!hasData()) {
            return;
        }
        start();
    }


    public void start() {
        if (!hasData()) {
            return;
        }
        // Under memory limits the banner stays still.
        if (UIUtil.needLimitMemoryUsage()) {
            return;
        }
        // Fast check without the lock; it is repeated under the lock so two callers cannot both
        // create a timer.
        if (subscription != null) {
            return;
        }
        // The lock is the class object, so every CinemaBannerView instance shares it.
        synchronized (CinemaBannerView.class) {
            if (subscription != null) {
                return;
            }
            lastStartTime = System.currentTimeMillis();
            final long startTime = lastStartTime;
            // Emits every 2000 ms on RxJava's computation scheduler, which is why scrollNext posts
            // the scroll through HandlerUtil; onBackpressureDrop discards ticks the subscriber
            // cannot take yet.
            subscription = Observable.interval(2000, TimeUnit.MILLISECONDS)
                    .onBackpressureDrop()
                    .subscribe(new Subscriber<Long>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.printBorder().e("Test666", e);
                        }

                        @Override
                        public void onNext(Long aLong) {
                            // a newer start() replaced this timer
                            if (lastStartTime != startTime) {
                                unsubscribe();
                                return;
                            }
                            scrollNext();
                        }
                    });
        }
    }


    public void stop() {
        // Clearing the field lets the next start() create a new timer.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

}
