/*
 * Home activity popup built from an ActivityResBean. On show it logs an exposure event and loads
 * the cover, open-button and close-button images from their local paths through BBSVGAHelper. A
 * loaded bitmap or SVGA animation is placed in its view and sizes that view's parent to the
 * image's dimensions, and any failed load dismisses the whole popup. Clicks on the cover or the
 * button open the activity link, and every click is logged and closes the popup.
 */
package com.ralbetec.jalnoren.main.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.jalnoren.plugin.main.databinding.DialogHomeActivityBinding;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.ClickUtils;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.baseservice.template.BaseDialog;
import com.ralbetec.jalnoren.main.bbsvga.BBSVGAHelper;
import com.ralbetec.jalnoren.main.bean.ActivityResBean;
import com.superdo.magina.autolayout.util.LayoutUtil;

/**
 * Describe:首页活动弹窗
 */

public class HomeActivityDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Analytics event ids, recorded as given, for exposure and click.
     */
    public static final String DIALOG_EXPLORE_EVENT = "G9DEA944A_44F7_EE0F_CFBE_AF5CD07BC412";
    public static final String DIALOG_CLICK_EVENT = "I29AC88E3_0A2B_7EF6_B65A_C47886E3121B";

    private DialogHomeActivityBinding binding;

    private final ActivityResBean activity;

    public HomeActivityDialog(Context context, ActivityResBean activity) {
        super(context);
        this.activity = activity;
    }

    private void openActivityUrl(){
        ApkUtil.openBrowser(activity.getOpenUrl(),-1);
    }

    @Override
    public void onClick(View v) {
        // A repeated tap within ClickUtils' fast-click window is ignored, so the link cannot open
        // twice.
        if (ClickUtils.isFastDoubleClick(v)) {
            return;
        }
        // The cover and the button both count as "go"; the only other listener is the close
        // button, which is logged as close. Both paths dismiss.
        if (v == binding.cover || v == binding.button) {
            AnalysisManager.recordEvent(DIALOG_CLICK_EVENT, "前往");
            this.openActivityUrl();
        } else {
            AnalysisManager.recordEvent(DIALOG_CLICK_EVENT, "关闭");
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DialogHomeActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.button.setOnClickListener(this);
        binding.cover.setOnClickListener(this);
        binding.closeButton.setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
        AnalysisManager.recordEvent(DIALOG_EXPLORE_EVENT);
        // Loads start after super.show, because the binding is created in onCreate, which the
        // first show triggers. The cover sizes the whole dialog box, while the button and close
        // images size their own views.
        loadAndShow(binding.dialogBox,binding.cover,activity.getCoverImgPath());
        loadAndShow(binding.button,binding.button,activity.getOpenImgPath());
        loadAndShow(binding.closeButton,binding.closeButton,activity.getCloseImgPath());
    }

    private void loadAndShow(View parentView ,SVGAImageView view,String svgaPath){
        BBSVGAHelper.loadImage(svgaPath, new BBSVGAHelper.LoaderListener() {
            @Override
            public void onError() {
                // One missing or broken image closes the whole popup, even if the other images
                // loaded.
                dismiss();
            }

            @Override
            public void onSuccess(final Bitmap bitmap) {
                showLoadedContent(parentView,view,bitmap,null);
            }

            @Override
            public void onSuccess(final SVGAVideoEntity svgaVideoEntity) {
                showLoadedContent(parentView,view,null,svgaVideoEntity);
            }
        });
    }

    private void showLoadedContent(View parentView ,SVGAImageView view ,Bitmap bitmap, SVGAVideoEntity svgaVideoEntity) {
        // Skips results that arrive after the popup closed, for example when an earlier image
        // failed and dismissed it.
        if (!isShowing()) {
            return;
        }
        if (bitmap != null) {
            // Both branches pass the image's own width and height to LayoutUtil, so the parent
            // takes the source size. An SVGA result also starts its animation.
            LayoutUtil.adapterView4RL(parentView,bitmap.getWidth() * 1f, bitmap.getHeight() * 1f);
            view.setImageBitmap(bitmap);
        } else if (svgaVideoEntity != null) {
            LayoutUtil.adapterView4RL(parentView,(float) svgaVideoEntity.getVideoSize().getWidth(), (float) svgaVideoEntity.getVideoSize().getHeight());
            view.setVideoItem(svgaVideoEntity);
            view.startAnimation();
        }
    }


}
