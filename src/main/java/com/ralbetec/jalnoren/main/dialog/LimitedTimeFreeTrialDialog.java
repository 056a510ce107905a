/*
 * Shows a dialog that lists cities open for a limited-time free trial and sends the first city to
 * a callback when the go button is tapped. onCreate inflates the view binding, applies optional
 * themed foreground, background and button images from HomeThemeManager, wires the click handlers
 * and fills in either one static city item or a horizontally scrolled list. show starts an endless
 * scroll of that list and records an exposure event. Every dismissal also records a click event,
 * but the eventReported flag lets only the first go or close report through per dialog instance.
 */
package com.ralbetec.jalnoren.main.dialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.jalnoren.R;
import com.jalnoren.managers.BBImageLoader;
import com.jalnoren.managers.CrashExtraInfoManager;
import com.jalnoren.plugin.main.databinding.DialogLimitedTimeFreeTrialBinding;
import com.jalnoren.plugin.main.databinding.LayoutLimitedTimeFreeTrialItemBinding;
import com.jalnoren.plugin.packmanager.data.CityDataManager;
import com.jalnoren.utils.UIUtil;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.baseservice.template.BaseDialog;
import com.ralbetec.jalnoren.core.image.listener.BitmapLoaderListener;
import com.ralbetec.jalnoren.main.bean.HomeThemeBean;
import com.ralbetec.jalnoren.main.home.adapter.LimitedTimeFreeTrialAdapter;
import com.ralbetec.jalnoren.main.home.recyclerview.BBLinearLayoutManager;
import com.ralbetec.jalnoren.main.home.recyclerview.BaseLayoutManager;
import com.ralbetec.jalnoren.main.manager.HomeThemeManager;
import com.ralbetec.jalnoren.main.widgets.DynamicImage;
import com.ralbetec.jalnoren.main.widgets.NinePatchView;
import com.superdo.magina.autolayout.util.LayoutUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 限时免费试玩弹窗
 */
public class LimitedTimeFreeTrialDialog extends BaseDialog {

    /**
     * Pixels scrolled on each animator frame, so the scroll speed depends on the display frame
     * rate rather than on the animated value.
     */
    private static final int scrollStepPx = 1;
    /**
     * Length of one animator cycle; the cycle repeats forever and the listener ignores the
     * animated fraction, so this only sets how often a cycle restarts.
     */
    private static final int scrollDurationMs = 1000;
    /**
     * Held by reference and grown in place by showCities when it has exactly two entries.
     */
    private final List<String> cities;
    private final Callback callback;
    private DialogLimitedTimeFreeTrialBinding binding;
    /**
     * Set by the first reportEventOnce call, so later calls record nothing.
     */
    private boolean eventReported;

    public LimitedTimeFreeTrialDialog(Context context, List<String> cities, Callback callback) {
        super(context, R.style.Dialog);
        this.cities = cities;
        this.callback = callback;
    }

    @Override
    public void dismiss() {
        CrashExtraInfoManager.INSTANCE.setExtraInfo("appState", "关闭显示免费弹窗");
        // When the go button triggers the dismiss, its "前往" event has already been recorded, so
        // this "关闭" report is ignored.
        reportEventOnce("关闭");
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before bindDialogData, because the image loaders write into its
        // views.
        binding = DialogLimitedTimeFreeTrialBinding.inflate(getLayoutInflater());
        bindDialogData();
        setContentView(binding.getRoot());

        bindClickListeners();
        // With a null or empty list this dismisses the dialog from within onCreate.
        showCities(cities);
    }

    @Override
    public void show() {
        // On the first show, Dialog.show runs onCreate, so binding and the list content exist
        // before startAutoScroll reads them.
        super.show();
        CrashExtraInfoManager.INSTANCE.setExtraInfo("appState", "展示显示免费弹窗");
        startAutoScroll();
        AnalysisManager.recordEvent(DIALOG_EXPLORE_EVENT);
    }

    private void bindDialogData() {
        // With no themed dialog data, the default views from the layout stay as they are.
        HomeThemeBean.LimitedTimeFreeDialogBean limitedTimeFreeDialog = HomeThemeManager.getInstance().getData().limitedTimeFreeDialog;
        if (limitedTimeFreeDialog == null) {
            return;
        }
        loadForeground(limitedTimeFreeDialog);
        loadBackground(limitedTimeFreeDialog);
        loadButtonImage(limitedTimeFreeDialog);
    }

    private void bindClickListeners() {
        binding.dialogView.setOnClickListener(v -> dismiss());
        binding.closeView.setOnClickListener(v -> dismiss());
        binding.layoutGo.setOnClickListener(v -> {
            if (callback != null) {
                // The first entry is unchanged by the two-city duplication, so it is always the
                // first city originally passed in.
                String city = cities.get(0);
                callback.go(city);
                reportEventOnce("前往");
            }
            dismiss();
        });
    }

    private void showCities(List<String> cities) {
        if (cities == null || cities.isEmpty()) {
            dismiss();
            return;
        }
        // The "all" title is used only when the number of offered cities equals the purchase city
        // count reported by CityDataManager.
        if (cities.size() == CityDataManager.getInstance().getPurchaseCityCount()) {
            binding.tvTitle.setText(com.jalnoren.plugin.main.R.string.limit_time_free_trial_all_title);
        } else {
            binding.tvTitle.setText(com.jalnoren.plugin.main.R.string.limit_time_free_trial_title);
        }
        // A single city is shown as one static item, added with -1 for width and height
        // (MATCH_PARENT), and the RecyclerView is hidden.
        if (cities.size() == 1) {
            binding.layoutContent.setVisibility(View.GONE);
            LayoutLimitedTimeFreeTrialItemBinding binding = LayoutLimitedTimeFreeTrialItemBinding.inflate(LayoutInflater.from(getContext()));
            new LimitedTimeFreeTrialAdapter.CityHolder(binding.getRoot()).setData(cities.get(0));
            this.binding.contentRoot.addView(binding.getRoot(), -1, -1);
        } else {
            if (cities.size() == 2) {
                // Two cities become four by repetition: [A, B] turns into [A, B, A, B].
                cities.add(cities.get(0));
                cities.add(cities.get(1));
            }
            //城市列表
            BaseLayoutManager layoutManager = new BBLinearLayoutManager(binding.getRoot().getContext());
            // In this branch the list always has at least three entries (two are padded to four),
            // so recycling is always enabled here.
            layoutManager.setRecyclable(cities.size() >= 3);
            binding.layoutContent.setNestedScrollingEnabled(false);
            binding.layoutContent.setHasFixedSize(false);
            binding.layoutContent.setFocusable(false);
            binding.layoutContent.setLayoutManager(layoutManager);
            LimitedTimeFreeTrialAdapter adapter = new LimitedTimeFreeTrialAdapter();
            adapter.setData(cities);
            binding.layoutContent.setAdapter(adapter);
        }
    }

    /**
     * 自动滚动列表
     */

    private void startAutoScroll() {
        // A single city has no RecyclerView content to scroll, and scrolling is also skipped when
        // memory usage must be limited.
        if (cities.size() != 1 && !UIUtil.needLimitMemoryUsage()) {
            ValueAnimator animScroll = ValueAnimator.ofFloat(0f, 1f);
            animScroll.setInterpolator(new LinearInterpolator());
            animScroll.setDuration(scrollDurationMs);
            animScroll.setRepeatCount(ValueAnimator.INFINITE);
            // Each frame shifts the list 1 px to the right with scrollBy, whatever the animated
            // value is.
            animScroll.addUpdateListener(animation -> binding.layoutContent.scrollBy(scrollStepPx, 0));
            animScroll.start();
        }
    }

    private void loadForeground(HomeThemeBean.LimitedTimeFreeDialogBean limitedTimeFreeDialog) {
        if (!TextUtils.isEmpty(limitedTimeFreeDialog.foreground)) {
            // A configured foreground replaces the default watch layout, and onError swaps them
            // back.
            binding.layoutWatch.setVisibility(View.GONE);
            binding.diForeground.setVisibility(View.VISIBLE);
            binding.diForeground.loadPath(limitedTimeFreeDialog.foreground, new DynamicImage.LoadListener() {
                @Override
                public void onSuccess(int width, int height) {
                }

                @Override
                public void onError() {
                    binding.diForeground.setVisibility(View.GONE);
                    binding.layoutWatch.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    private void loadButtonImage(HomeThemeBean.LimitedTimeFreeDialogBean limitedTimeFreeDialog) {
        if (!TextUtils.isEmpty(limitedTimeFreeDialog.btnGo)) {
            // The default button background is hidden before loading and shown again only if the
            // load fails.
            binding.layoutNormalGoBg.setVisibility(View.GONE);
            BBImageLoader.loadBitmap(limitedTimeFreeDialog.btnGo, new BitmapLoaderListener() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    // The load can finish after the dialog has closed; in that case the views are
                    // left untouched.
                    if (!isShowing()) {
                        return;
                    }
                    binding.svgaCustomGoBg.setVisibility(View.VISIBLE);
                    final int bitmapWidth = bitmap.getWidth();
                    final int bitmapHeight = bitmap.getHeight();
                    final int reservedWidth = 80;
                    final int fixedWidth = 160;
                    // Narrow images are set as a plain background. Wider ones keep 80 px fixed at
                    // each end: for a width of 300, only columns 80 to 220 stretch.
                    if (bitmapWidth <= fixedWidth) {
                        Drawable drawable = new BitmapDrawable(binding.getRoot().getResources(), bitmap);
                        binding.svgaCustomGoBg.setBackground(drawable);
                    } else {
                        List<NinePatchView.StretchArea> horizontal = new ArrayList<>();
                        horizontal.add(new NinePatchView.StretchArea(reservedWidth, bitmapWidth - reservedWidth));
                        // The null argument gives no vertical stretch areas, so only the
                        // horizontal range stretches.
                        binding.svgaCustomGoBg.setStretchData(bitmap, bitmapWidth, bitmapHeight, null, horizontal);
                    }
                }

                @Override
                public void onError() {
                    binding.layoutNormalGoBg.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Only the first event is recorded, whether it is "前往" from the go button or "关闭" from
     * dismiss.
     */
    private void reportEventOnce(String name) {
        if (!eventReported) {
            eventReported = true;
            AnalysisManager.recordEvent(DIALOG_CLICK_EVENT, name);
        }
    }

    private void loadBackground(HomeThemeBean.LimitedTimeFreeDialogBean limitedTimeFreeDialog) {
        if (!TextUtils.isEmpty(limitedTimeFreeDialog.background)) {
            binding.diBackground.setVisibility(View.VISIBLE);
            binding.diBackground.loadPath(limitedTimeFreeDialog.background, new DynamicImage.LoadListener() {
                @Override
                public void onSuccess(int width, int height) {
                    final float contentWidth = 1052;
                    final float leftOffset = -150;
                    // Wide images are centred on a 1052 px content width. For a width of 1252, the
                    // first and third offsets are -(1252 - 1052) * 0.5 = -100. A width of 1052 or
                    // less gives 0.
                    float leftOffset2 = width > contentWidth ? -(width - contentWidth) * 0.5f : 0f;
                    // The fixed -150 is passed as the second offset and 0 as the last one.
                    LayoutUtil.adapterView4RL(binding.diBackground, width, height, leftOffset2, leftOffset, leftOffset2, 0);
                }

                @Override
                public void onError() {
                }
            });
        }
    }

    /**
     * Receives the first city when the go button is tapped; the dialog dismisses afterwards in
     * either case.
     */
    public interface Callback {

        void go(String city);
    }

    /**
     * Event keys passed to AnalysisManager: the click event carries the action name, and the
     * exposure event is recorded on each show.
     */
    public static final String DIALOG_CLICK_EVENT = "L5544D49D_3B04_297D_C4F7_7FD64A069143";
    public static final String DIALOG_EXPLORE_EVENT = "O56D0C6EA_BBD8_796D_29CC_FFC6338FFDBC";
}
