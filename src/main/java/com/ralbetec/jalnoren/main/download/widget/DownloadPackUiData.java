package com.ralbetec.jalnoren.main.download.widget;

import android.content.Context;
import android.graphics.RectF;

import androidx.core.content.ContextCompat;

import com.jalnoren.plugin.main.R;

/**
 * Sizes, colours and geometry of the striped download bar drawn by DownloadProgressView: an outer
 * box (fill, inner stroke, border) and a progress bar inside it with moving stripes and a light
 * band along its top.
 */
public class DownloadPackUiData {
    public float radius;
    public float borderSize;
    public float zebraSize;
    public float zebraGap;

    public int boxColor;
    public int boxStrokeColor;
    public int boxBorderColor;
    public int progressColor;
    public int progressBorderColor;
    public int zebraColor;
    public int lightColor;

    private float width;
    private float height;

    /** The colours of the box. */
    public void initDefaultValue(Context context) {
        boxColor = ContextCompat.getColor(context, R.color.download_box_bg);
        boxStrokeColor = ContextCompat.getColor(context, R.color.download_box_stroke);
        boxBorderColor = ContextCompat.getColor(context, R.color.download_box_border);
        lightColor = ContextCompat.getColor(context, R.color.download_progress_light);
    }

    public void setNormalProgress(Context context) {
        progressColor = ContextCompat.getColor(context, R.color.download_progress_bg);
        progressBorderColor = ContextCompat.getColor(context, R.color.download_progress_border);
        zebraColor = ContextCompat.getColor(context, R.color.download_progress_zebra);
    }

    public void setErrorProgress(Context context) {
        progressColor = ContextCompat.getColor(context, R.color.download_progress_error_bg);
        progressBorderColor = ContextCompat.getColor(context, R.color.download_progress_error_border);
        zebraColor = ContextCompat.getColor(context, R.color.download_progress_error_zebra);
    }

    /** The stripes move one period (stripe plus gap) per animation cycle. */
    public float getAnimateOffset(float value) {
        return value * (zebraSize + zebraGap);
    }

    /** Takes the view's size before a frame; a radius larger than half the height is capped. */
    public void whenDrawBox(float height, float width) {
        this.height = height;
        this.width = width;
        if (radius > height / 2) {
            radius = height / 2;
        }
    }

    public void setBoxRect(RectF rect) {
        rect.set(0, 0, width, height);
    }

    public float getBoxStrokeWidth() {
        return borderSize * 2;
    }

    /** The inner stroke lies just inside the border. */
    public void setBoxStrokeRect(RectF rect) {
        float inset = getBoxBorderSize() + getBoxStrokeWidth() / 2;
        rect.set(inset, inset, width - inset, height - inset);
    }

    public float getBoxBorderSize() {
        return borderSize;
    }

    public void setBoxBorderRect(RectF rect) {
        float inset = getBoxBorderSize() / 2;
        rect.set(inset, inset, width - inset, height - inset);
    }

    /** The bar's width for a share of the progress, at least as wide as its rounded ends. */
    public float getProgressWidth(float viewWidth, float rate) {
        float inner = viewWidth - getBoxBorderSize() * 2;
        float w = inner * Math.max(0f, Math.min(1f, rate));
        return Math.max(w, Math.min(inner, radius * 2));
    }

    /** Sets rect to the bar and returns a copy of it. */
    public RectF setProgressRect(float progressWidth, float viewHeight, RectF rect) {
        float inset = getBoxBorderSize();
        rect.set(inset, inset, inset + progressWidth, viewHeight - inset);
        return new RectF(rect);
    }

    public int getZebraNum(float progressWidth) {
        float period = zebraSize + zebraGap;
        return period <= 0 ? 0 : (int) (progressWidth / period);
    }

    public float getZebraTopLeft(float offset, int index, RectF progressRect) {
        return progressRect.left + index * (zebraSize + zebraGap) + offset;
    }

    /** The light band: the upper third of the bar, inside its border. */
    public void setLightRect(RectF progressRect, RectF rect) {
        rect.set(progressRect.left + borderSize, progressRect.top + borderSize,
                progressRect.right - borderSize, progressRect.top + borderSize + progressRect.height() / 3);
    }

    public void setProgressBorderRect(RectF progressRect, RectF rect) {
        float inset = borderSize / 2;
        rect.set(progressRect.left + inset, progressRect.top + inset,
                progressRect.right - inset, progressRect.bottom - inset);
    }
}
