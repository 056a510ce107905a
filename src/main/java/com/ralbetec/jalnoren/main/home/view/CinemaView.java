/*
 * Home-page cinema item: a full-size BBSVGAImageView, with a CinemaBannerView added after it.
 * setData records the item and its page index, sizes the image from the item's height and shows
 * its content. On attach and in onPageChange, the page index is compared with
 * CityHelper.getCurPageIndex() to decide whether to play or pause the animation and start or stop
 * the banner.
 */
package com.ralbetec.jalnoren.main.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalnoren.plugin.packmanager.data.bean.CinemaItem;
import com.jalnoren.utils.UIUtil;
import com.ralbetec.jalnoren.main.CityHelper;
import com.ralbetec.jalnoren.main.bbsvga.BBSVGAImageView;
import com.ralbetec.jalnoren.main.home.recyclerview.intercfaces.IArcItem;
import com.superdo.magina.autolayout.AutoLayout;

/**
 * <b>功能描述：</b>电影
 */
public class CinemaView extends RelativeLayout implements IArcItem {
    BBSVGAImageView svgaImage;
    CinemaBannerView bannerView;
    CinemaItem item;
    int pageIndex;

    public CinemaView(Context context) {
        this(context, null);
    }


    /**
     * When memory is not limited the SVGA animation plays unless it is already running; otherwise
     * the item's static image is shown if it has one. The banner is refreshed, and so started,
     * only while this item's page is the current one.
     */
    private void updateContent() {
        if (item == null) {
            return;
        }
        if (!UIUtil.needLimitMemoryUsage()) {
            if (!svgaImage.isAnimating()) {
                svgaImage.play(item.getSvgaResource());
            }
        } else {
            if (item.getImgResource() != 0) {
                svgaImage.setImageResource(item.getImgResource());
            }
        }
        if (CityHelper.getCurPageIndex() == pageIndex) {
            if (bannerView != null) {
                bannerView.refresh();
            }
        }
    }

    /**
     * Both children are created here, so the fields are non-null once the constructor finishes.
     */
    private void initViews() {
        setClipChildren(false);
        setClipToPadding(false);

        svgaImage = new BBSVGAImageView(getContext());
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        svgaImage.setLayoutParams(layoutParams);
        svgaImage.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(svgaImage);
        bannerView = new CinemaBannerView(getContext());
        LayoutParams bannerViewLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bannerView.setLayoutParams(bannerViewLayoutParams);
        addView(bannerView);
    }

    public CinemaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void bindImage() {
        if (item == null || item.getImgResource() == 0) {
            return;
        }
        svgaImage.setImageResource(item.getImgResource());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        bindImage();
        updateContent();
        // If the view attaches off the current page, the animation stays paused until onPageChange
        // selects this page.
        if (CityHelper.getCurPageIndex() != pageIndex) {
            svgaImage.pause();
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the banner's interval timer when this view leaves the window.
        if (bannerView != null) {
            bannerView.stop();
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPageChange(int currentPageIndex) {
        if (pageIndex != currentPageIndex) {
            if (svgaImage.isAnimating()) {
                svgaImage.pause();
            }
            if (bannerView != null) {
                bannerView.stop();
            }
        } else {
            updateContent();
        }
    }

    public void setData(CinemaItem item, int index) {
        this.item = item;
        this.pageIndex = index;
        if (item == null) {
            return;
        }

        // Height in pixels is unit size times cinemaHeight, rounded to the nearest pixel, e.g.
        // unit 0.5 and height 301 give 150.5+0.5 = 151. The image is pinned to the bottom edge.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, (int) (AutoLayout.getUnitSize() * item.getCinemaHeight() + 0.5));
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        svgaImage.setLayoutParams(layoutParams);
        // Sets the static image before updateContent decides whether to play the animation.
        bindImage();
        updateContent();
    }
}
