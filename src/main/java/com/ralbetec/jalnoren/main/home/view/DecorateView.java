/*
 * Plays one city decoration's SVGA animation, with its image resource passed along, in a child
 * view that fills this layout. The animation starts when data or a page index is set and on
 * attach; it pauses when another page becomes current or on detach, and detach also hides it.
 */
package com.ralbetec.jalnoren.main.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalnoren.plugin.packmanager.data.bean.CityElement;
import com.ralbetec.jalnoren.main.CityHelper;
import com.ralbetec.jalnoren.main.bbsvga.BBSVGAImageView;
import com.ralbetec.jalnoren.main.home.recyclerview.intercfaces.ICityPageChangeListener;

/**
 * @Desc 主城装饰
 */
public class DecorateView extends RelativeLayout implements ICityPageChangeListener {

    /**
     * Element being shown; showAnimation does nothing while it is null.
     */
    CityElement element;
    int pageIndex;

    BBSVGAImageView svgaView;

    public DecorateView(Context context) {
        this(context, null);

    }

    public DecorateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSvgaView();
    }

    /**
     * Makes the SVGA view visible again, since detach hides it, then hands both resources to
     * CityHelper.showAni.
     */
    private void showAnimation() {
        if (element == null) {
            return;
        }
        svgaView.setVisibility(View.VISIBLE);
        CityHelper.showAni(svgaView, element.getImgResource(), element.getSvgaResource(), true);
    }

    private void initSvgaView() {
        svgaView = new BBSVGAImageView(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(svgaView, layoutParams);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        showAnimation();
        // Starts on attach so reused views play again, but pauses right away when this page is not
        // the current one.
        if (CityHelper.getCurPageIndex() != pageIndex && svgaView.isAnimating()) {
            svgaView.pause();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (svgaView.getVisibility() == View.VISIBLE) {
            svgaView.pause();
            svgaView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPageScrolled(int pageIndex, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageChange(int pageIndex) {

        // Other pages only pause; the view's own page restarts the animation.
        if (this.pageIndex != pageIndex) {
            if (svgaView.isAnimating()) {
                svgaView.pause();
            }
            return;
        }
        showAnimation();
    }

    /**
     * 设置装饰数据并显示
     */
    public void setData(CityElement data, int pageIndex) {
        this.element = data;
        this.pageIndex = pageIndex;
        // A null element is still stored, replacing the previous one, but nothing is shown.
        if (data == null)
            return;
        showAnimation();
    }

    /**
     * 设置页面索引并显示
     */
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        // showAnimation runs whatever the page, so a view moved to a page that is not current
        // still starts playing.
        showAnimation();
    }

}
