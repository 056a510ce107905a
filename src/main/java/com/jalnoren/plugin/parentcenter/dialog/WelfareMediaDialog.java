/*
 * Shows a centred dialog that displays one InsertPictureBean image and reacts to taps on it. When
 * the image loads, an analytics event is logged with the bean's link URL. Tapping the image logs a
 * second event and, if that URL is non-empty, opens it through WorldPao and closes the dialog. The
 * close button only dismisses.
 */
package com.jalnoren.plugin.parentcenter.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.jalnoren.app.App;
import com.jalnoren.plugin.parentcenter.R;
import com.jalnoren.plugin.parentcenter.analysis.ParentcenterAnalysis;
import com.jalnoren.plugin.parentcenter.bean.InsertPictureBean;
import com.jalnoren.plugins.pao.WorldPao;
import com.ralbetec.jalnoren.core.image.ImageLoaderManager;
import com.ralbetec.jalnoren.core.image.listener.ImageLoaderListener;
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig;

/**
 * Description :  插屏广告媒体弹窗
 */
public class WelfareMediaDialog extends Dialog {
    /** 插屏图片 **/
    private ImageView     imageView;
    /** 关闭 **/
    private ImageView     closeButton;
    /**
     * Used to size the window width from the phone height that App.getPhoneConf reports; for
     * example, a height of 1920 gives (int)(1920 * 0.7) = 1344 pixels.
     */
    private static final float widthRatio = 0.7f;

    private Context               context;

    private InsertPictureBean picture;

    /**
     * The media bean is kept as is and read later in onCreate and in the click handler, so it must
     * not be null.
     */
    public WelfareMediaDialog(Context context, InsertPictureBean media) {
        super(context, R.style.Common_Dialog);
        this.context=context;
        picture = media;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_admedia);
        getWindow().setGravity(Gravity.CENTER);
        // Taps outside the dialog do not close it, but the back key still cancels it because the
        // dialog stays cancelable.
        setCanceledOnTouchOutside(false);
        setCancelable(true);

        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The width is written straight into the window's layout attributes after setContentView,
        // so it replaces the width the layout would otherwise get.
        getWindow().getAttributes().width = (int) (App.getPhoneConf().getHeight() * widthRatio);

        imageView = findViewById(R.id.iv_img);
        closeButton = findViewById(R.id.iv_close);

        // Crop type 1 is passed through to the image loader unchanged.
        ImageLoaderManager.getInstance().loadImage(imageView, picture.getImg_url(), new ImageLoadConfig.Builder()
                        .setCropType(1).build(),
                new ImageLoaderListener() {
                    @Override
                    public void onSuccess() {
                        // The impression event carries the link URL, not the image URL, so
                        // impression and click events can be matched on the same value.
                        ParentcenterAnalysis.logEventWithParams("\u66dd\u5149", picture.getUrl());
                    }

                    // A failed load is ignored, so the dialog stays open with an empty image and
                    // the close button still works.
                    @Override
                    public void onError() {

                    }
                });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url=picture.getUrl();
                // The click event is logged before the URL is checked, so it is recorded even when
                // there is nothing to open.
                ParentcenterAnalysis.logEventWithParams("\u70b9\u51fb", url);

                // With an empty URL, nothing opens and the dialog stays on screen.
                if(!TextUtils.isEmpty(url)){
                    WorldPao.get().openActivityPlaque(url);
                    dismiss();
                }

            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
