/*
 * Confirmation dialog listing up to three local packs to clean. show(List, source) records each
 * pack key, fills the item rows and logs an explore event per key. Confirm and cancel each report
 * to the Callback and log a click event per key. While the dialog is showing,
 * AppGlobal.autoOpenGame is false, and dismiss sets it back to true.
 */
package com.jalnoren.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnoren.R;
import com.jalnoren.analytics.AiolosAnalytics;
import com.jalnoren.base.AppGlobal;
import com.jalnoren.gamecore.analytics.WorldCommonAnalyticsManager;
import com.jalnoren.managers.NightModeManager;
import com.jalnoren.utils.DrawableUtil;
import com.ralbetec.jalnoren.packmanager.data.LocalPackInfo;

import java.util.ArrayList;
import java.util.List;

public class WorldCleanDialog extends Dialog {

    ImageView imageView;
    TextView cancelView;
    TextView confirmView;
    View rootView;
    View contentView;
    TextView descTxtView;
    WorldCleanItemView itemView1;
    WorldCleanItemView itemView2;
    WorldCleanItemView itemView3;

    public WorldCleanDialog(Context context) {
        // The content view is set here, but the child views are only looked up in onCreate, which
        // Dialog runs on the first show().
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_world_clean);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCanceledOnTouchOutside(true);


        // A transparent, full-screen window with no decor padding lets root_layout cover the
        // screen, so taps outside the content reach rootView.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);

        imageView = findViewById(R.id.bg);
        cancelView = findViewById(R.id.cancel);
        confirmView = findViewById(R.id.confirm);
        rootView = findViewById(R.id.root_layout);
        contentView = findViewById(R.id.content_layout);
        descTxtView = findViewById(R.id.desc);
        itemView1 = findViewById(R.id.item1);
        itemView2 = findViewById(R.id.item2);
        itemView3 = findViewById(R.id.item3);

        // Consumes taps on the content so they do not reach rootView, whose click cancels the
        // dialog.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 在弹窗内的点击无反应
            }
        });

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm ends with dismiss, not cancel, so no cancel callback or cancel events
                // follow.
                if (mCallback != null) {
                    mCallback.onConfirm();
                }
                for (String key : keyList) {
                    AiolosAnalytics.get().recordEvent(WorldCommonAnalyticsManager.WORLD_CLEAN_DIALOG_CLICK, "确认清理", key);
                }
                dismiss();
            }
        });

        // 取消按钮背景
        cancelView.setBackground(DrawableUtil.getRoundCornerBg(0xff0096eb, 9999));
        // 确认清理按钮背景
        confirmView.setBackground(DrawableUtil.getRoundCornerBg(0xffffa750, 9999));
    }

    Callback mCallback;
    /**
     * Holds the keys of the non-null packs from the latest show(List, source); the confirm and
     * cancel events reuse them. A plain show() leaves the previous keys in place.
     */
    List<String> keyList = new ArrayList<>();

    public void show(List<LocalPackInfo> packInfos, String source) {
        // Null or empty input shows nothing.
        if (packInfos == null || packInfos.size() == 0) {
            return;
        }
        // Called first so that onCreate has assigned the item views before setData uses them.
        show();
        keyList.clear();
        // Null entries are left out of keyList but still take a row: for [a, null, b] the keys are
        // a and b, row two is hidden and row three shows b.
        for (LocalPackInfo packInfo : packInfos) {
            if (packInfo == null) {
                continue;
            }
            keyList.add(packInfo.getKey());
        }

        if (packInfos.size() == 1) {
            itemView1.setData(packInfos.get(0));
            itemView2.setData(null);
            itemView3.setData(null);
        } else if (packInfos.size() == 2) {
            itemView1.setData(packInfos.get(0));
            itemView2.setData(packInfos.get(1));
            itemView3.setData(null);
        } else {
            // Three or more packs fill all rows; packs past the third get no row, but their keys
            // are still recorded and logged.
            itemView1.setData(packInfos.get(0));
            itemView2.setData(packInfos.get(1));
            itemView3.setData(packInfos.get(2));
        }

        for (String key : keyList) {
            AiolosAnalytics.get().recordEvent(WorldCommonAnalyticsManager.WORLD_CLEAN_DIALOG_EXPLORE, source, key);
        }
    }

    @Override
    public void cancel() {
        // Reached from the cancel button, a tap on rootView or a tap outside the window.
        // Dialog.cancel also dismisses, which restores autoOpenGame.
        super.cancel();
        if (mCallback != null) {
            mCallback.onCancel();
        }
        for (String key : keyList) {
            AiolosAnalytics.get().recordEvent(WorldCommonAnalyticsManager.WORLD_CLEAN_DIALOG_CLICK, "取消清理", key);
        }
    }

    @Override
    public void show() {
        super.show();
        // Replaces the backgrounds set in onCreate on every show, choosing them by night mode.
        if (NightModeManager.get().isEnableNightMode()) {
            imageView.setImageResource(R.drawable.dialog_world_clean_bg_night);
            // 夜间模式-取消按钮背景
            cancelView.setBackground(DrawableUtil.getRoundCornerBg(0xff1662d4, 9999));
            // 夜间模式-确认清理按钮背景
            confirmView.setBackground(DrawableUtil.getRoundCornerBg(0xffe7a53e, 9999));
        } else {
            imageView.setImageResource(R.drawable.dialog_world_clean_bg);
            // 取消按钮背景
            cancelView.setBackground(DrawableUtil.getRoundCornerBg(0xff4cc5ff, 9999));
            // 确认清理按钮背景
            confirmView.setBackground(DrawableUtil.getRoundCornerBg(0xffffa750, 9999));
        }
        AppGlobal.autoOpenGame = false;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        AppGlobal.autoOpenGame = true;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public interface Callback {
        public void onConfirm();

        public void onCancel();
    }
}
