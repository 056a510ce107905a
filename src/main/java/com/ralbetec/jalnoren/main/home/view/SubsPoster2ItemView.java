/*
 * Animates the third subscription poster from a progress value. Five cards translate by fixed
 * offsets through computeOffset, two top layers take one alpha from getFadeProgress, and the
 * background takes an interpolated color. updateItem undoes this and returns early once the top
 * card is already GONE. applyProgress makes the top card visible again, which re-enables the next
 * reset.
 */
package com.ralbetec.jalnoren.main.home.view;

import android.view.View;

import com.superdo.magina.autolayout.util.LayoutUtil;

public class SubsPoster2ItemView extends BaseSubsPosterItemView {
    /**
     * Full displacements in px, converted from layout units for each instance. Cards 1, 4 and 5
     * move vertically, and cards 2 and 3 move horizontally by equal and opposite amounts.
     */
    private final int card1OffsetY = LayoutUtil.unit2Px(80);
    private final int card2OffsetX = LayoutUtil.unit2Px(21);
    private final int card3OffsetX = LayoutUtil.unit2Px(-21);
    private final int card4OffsetY = LayoutUtil.unit2Px(-109);
    private final int card5OffsetY = LayoutUtil.unit2Px(60);


    public SubsPoster2ItemView(SubsPosterView view) {
        super(view);
    }

    @Override
    protected void updateItem() {
        // Skips the reset when it has already been done, so repeated calls do nothing until
        // applyProgress shows the card again.
        if (binding.poster2TopCard.getVisibility() == View.GONE) {
            return;
        }
        binding.poster2TopShadow.setVisibility(View.INVISIBLE);
        binding.poster2TopCard.setVisibility(View.GONE);

        binding.poster2TopShadow.setAlpha(1f);
        binding.poster2TopCard.setAlpha(1f);

        resetView(binding.poster2Card1);
        resetView(binding.poster2Card2);
        resetView(binding.poster2Card3);
        resetView(binding.poster2Card4);
        resetView(binding.poster2Card5);

        binding.poster2Background.setBackgroundColor(0xFFFEF8F0);
    }


    @Override
    protected void applyProgress(float progress) {
        if (binding.poster2TopCard.getVisibility() != View.VISIBLE) {
            binding.poster2TopShadow.setVisibility(View.VISIBLE);
            binding.poster2TopCard.setVisibility(View.VISIBLE);
        }
        // The sign is dropped and the value doubled, so progress -0.25 and 0.25 both give 0.5.
        float absProgress = Math.abs(progress) * 2;
        binding.poster2Card1.setTranslationY(computeOffset(card1OffsetY, absProgress));
        binding.poster2Card2.setTranslationX(computeOffset(card2OffsetX, absProgress));
        binding.poster2Card3.setTranslationX(computeOffset(card3OffsetX, absProgress));
        binding.poster2Card4.setTranslationY(computeOffset(card4OffsetY, absProgress));
        binding.poster2Card5.setTranslationY(computeOffset(card5OffsetY, absProgress));

        // 处理渐隐效果
        float alpha = getFadeProgress(absProgress);
        binding.poster2TopCard.setAlpha(alpha);
        binding.poster2TopShadow.setAlpha(alpha);


        binding.poster2Background.setBackgroundColor(interpolateColor(absProgress));
    }
}
