/*
 * Drives the third poster page: applyProgress shows the page and its title, moves the page
 * vertically, fades both and recolors the progress indicator by the scaled progress, and
 * updateItem hides them and restores full alpha, the base indicator color and the state reset by
 * resetView.
 */
package com.ralbetec.jalnoren.main.home.view;

import android.view.View;

import com.superdo.magina.autolayout.util.LayoutUtil;

public class SubsPoster3ItemView extends BaseSubsPosterItemView {

    /**
     * 位移范围
     */
    private final int translationRange = LayoutUtil.unit2Px(-82);

    public SubsPoster3ItemView(SubsPosterView container) {
        super(container);
    }

    @Override
    protected void updateItem() {
        // Return early if the page is already GONE, so repeated resets do no work.
        if (binding.page3.getVisibility() == View.GONE) {
            return;
        }
        binding.page3Title.setVisibility(View.INVISIBLE);
        binding.page3.setVisibility(View.GONE);
        binding.page3Title.setAlpha(1f);
        binding.page3.setAlpha(1f);
        resetView(binding.page3);
        binding.progress3.setBackgroundColor(0xFFFEF8F0);
    }

    @Override
    protected void applyProgress(float progress) {
        // Only the first progress update after a reset changes visibility.
        if (binding.page3.getVisibility() != View.VISIBLE) {
            binding.page3Title.setVisibility(View.VISIBLE);
            binding.page3.setVisibility(View.VISIBLE);
        }
        // 取绝对值并放大一倍
        progress = Math.abs(progress) * 2;
        // The offset, fade and color helpers receive the doubled magnitude, so a progress of -0.3
        // arrives as 0.6.
        binding.page3.setTranslationY(computeOffset(translationRange, progress));
        float alpha = getFadeProgress(progress);
        binding.page3Title.setAlpha(alpha);
        binding.page3.setAlpha(alpha);
        binding.progress3.setBackgroundColor(interpolateColor(progress));
    }
}
