/*
 * Shows a drawable through an image matrix that scales a 1920-wide image to the city area's scale,
 * then shifts it down using the screen width and the city layout paddings.
 */
package com.ralbetec.jalnoren.main.home.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jalnoren.app.App;
import com.ralbetec.jalnoren.main.home.CityLayoutHelper;
import com.superdo.magina.autolayout.AutoLayout;

/**
 * 实现等比例缩放与主城建筑对齐缩放，并且y轴中心对齐
 */
public class CityTexTureView extends ImageView {

    public CityTexTureView(Context context) {
        this(context, null);
    }

    public CityTexTureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX scale type is needed for setImageMatrix to take effect.
        setScaleType(ScaleType.MATRIX);
    }

    public void setResource(int resId) {
        // 0 is never a valid resource id, so nothing is shown or changed.
        if (resId == 0) {
            return;
        }
        Drawable drawable = getResources().getDrawable(resId);
        // The matrix is built from the drawable's intrinsic size before the drawable is set.
        updateImageMatrix(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        setImageDrawable(drawable);
    }

    private void updateImageMatrix(int imgWidth, int imgHeight) {
        Matrix matrix = createCenterMatrix(imgWidth, imgHeight);
        if (matrix != null) {
            setImageMatrix(matrix);
        }
    }

    /**
     * 描述：计算等比缩放矩阵，并且y轴中心对齐
     */
    private Matrix createCenterMatrix(int imgWidth, int imgHeight) {
        //全屏按照宽度等宽的等比缩放
        float scale = CityLayoutHelper.getAreaScale() * (1920.0F / imgWidth);
        // For example, area scale 1 and an image 960 wide give scale 2, so an image 500 high takes
        // 1000 pixels.
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        int leftEmptyHeight = App.getPhoneConf().getWidth() - (int) (imgHeight * scale);
        int paddingTop = (int) (CityLayoutHelper.getPaddingTop() * AutoLayout.getUnitSize());
        int paddingBottom = (int) (CityLayoutHelper.getPaddingBottom() * AutoLayout.getUnitSize());
        //计算top间距
        int topPaddingMargin = leftEmptyHeight + paddingTop + paddingBottom;
        // With 100 pixels left over, padding top 20 and padding bottom 40, the shift is 160 / 2 -
        // 20 = 60 pixels down.
        int moveYMargin = topPaddingMargin / 2 - paddingTop;
        matrix.postTranslate(0, moveYMargin);
        return matrix;
    }
}
