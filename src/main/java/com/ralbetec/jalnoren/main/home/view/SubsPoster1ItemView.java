/*
 * Animates the second subscription poster from a progress value. Cards translate by fixed per-card
 * offsets through computeOffset, two cards rotate, two top layers take one alpha from
 * getFadeProgress, and the background takes an interpolated color. applyProgress shows the top
 * layers and drives every transform, while updateItem hides them and resets all thirteen cards.
 * The top card's visibility is the flag shared by the two: applyProgress makes it visible, and
 * updateItem makes it GONE and returns early when it already is.
 */
package com.ralbetec.jalnoren.main.home.view;

import android.view.View;

import com.superdo.magina.autolayout.util.LayoutUtil;

public class SubsPoster1ItemView extends BaseSubsPosterItemView {

    /**
     * Each value is a full displacement in px, converted from layout units per instance.
     * The name gives the card and the axis that applyProgress moves.
     */
    private final int card1OffsetX = LayoutUtil.unit2Px(-83);
    private final int card1OffsetY = LayoutUtil.unit2Px(-178);
    private final int card2OffsetX = LayoutUtil.unit2Px(-129);
    private final int card2OffsetY = LayoutUtil.unit2Px(-127);
    private final int card3OffsetX = LayoutUtil.unit2Px(139);
    private final int card3OffsetY = LayoutUtil.unit2Px(-95);
    private final int card4OffsetY = LayoutUtil.unit2Px(-81);

    private final int card5OffsetY = LayoutUtil.unit2Px(20);
    private final int card6OffsetY = LayoutUtil.unit2Px(29);
    private final int card9OffsetY = LayoutUtil.unit2Px(-120);
    private final int card7OffsetY = LayoutUtil.unit2Px(19);
    private final int card8OffsetY = LayoutUtil.unit2Px(-26);
    private final int card12OffsetY = LayoutUtil.unit2Px(-37);
    private final int card13OffsetX = LayoutUtil.unit2Px(115);
    private final int card13OffsetY = LayoutUtil.unit2Px(-125);


    public SubsPoster1ItemView(SubsPosterView view) {
        super(view);
    }

    @Override
    protected void updateItem() {
        // Skips the reset when it has already been done, so repeated calls do nothing until
        // applyProgress shows the card again.
        if (binding.poster1TopCard.getVisibility() == View.GONE) {
            return;
        }
        // The top shadow becomes INVISIBLE and the top card GONE. Only the top card's state is
        // checked by the guard above.
        binding.poster1TopShadow.setVisibility(View.INVISIBLE);
        binding.poster1TopCard.setVisibility(View.GONE);

        binding.poster1TopShadow.setAlpha(1f);
        binding.poster1TopCard.setAlpha(1f);

        resetView(binding.poster1Card1);
        resetView(binding.poster1Card2);
        resetView(binding.poster1Card3);
        resetView(binding.poster1Card4);
        resetView(binding.poster1Card5);
        resetView(binding.poster1Card6);
        resetView(binding.poster1Card7);
        resetView(binding.poster1Card8);
        resetView(binding.poster1Card9);
        resetView(binding.poster1Card10);

        resetView(binding.poster1Card11);
        resetView(binding.poster1Card12);
        resetView(binding.poster1Card13);

        // The same base background color that every poster's updateItem sets.
        binding.poster1Background.setBackgroundColor(0xFFFEF8F0);
    }


    @Override
    protected void applyProgress(float progress) {
        // Both layers are shown together, keyed on the top card alone.
        if (binding.poster1TopCard.getVisibility() != View.VISIBLE) {
            binding.poster1TopShadow.setVisibility(View.VISIBLE);
            binding.poster1TopCard.setVisibility(View.VISIBLE);
        }
        // The sign is dropped and the value doubled, so progress -0.25 and 0.25 both give 0.5, and
        // a progress of magnitude 0.5 gives 1.0.
        float absProgress = Math.abs(progress) * 2;
        binding.poster1Card1.setTranslationX(computeOffset(card1OffsetX, absProgress));
        binding.poster1Card1.setTranslationY(computeOffset(card1OffsetY, absProgress));
        binding.poster1Card2.setTranslationX(computeOffset(card2OffsetX, absProgress));
        binding.poster1Card2.setTranslationY(computeOffset(card2OffsetY, absProgress));
        binding.poster1Card3.setTranslationX(computeOffset(card3OffsetX, absProgress));
        binding.poster1Card3.setTranslationY(computeOffset(card3OffsetY, absProgress));

        // Cards 4 to 9 and card 12 move only vertically.
        binding.poster1Card4.setTranslationY(computeOffset(card4OffsetY, absProgress));

        binding.poster1Card5.setTranslationY(computeOffset(card5OffsetY, absProgress));
        binding.poster1Card6.setTranslationY(computeOffset(card6OffsetY, absProgress));
        binding.poster1Card7.setTranslationY(computeOffset(card7OffsetY, absProgress));
        binding.poster1Card8.setTranslationY(computeOffset(card8OffsetY, absProgress));
        binding.poster1Card9.setTranslationY(computeOffset(card9OffsetY, absProgress));

        // Rotations pass raw numbers without unit2Px, because setRotation takes degrees rather
        // than px.
        binding.poster1Card10.setRotation(computeOffset(-20, absProgress));
        binding.poster1Card11.setRotation(computeOffset(30, absProgress));

        binding.poster1Card12.setTranslationY(computeOffset(card12OffsetY, absProgress));

        // Card 13 is the only card after card 3 that moves on both axes.
        binding.poster1Card13.setTranslationX(computeOffset(card13OffsetX, absProgress));
        binding.poster1Card13.setTranslationY(computeOffset(card13OffsetY, absProgress));

        // 处理渐隐效果
        float alpha = getFadeProgress(absProgress);
        // Both top layers share one alpha from getFadeProgress.
        binding.poster1TopCard.setAlpha(alpha);
        binding.poster1TopShadow.setAlpha(alpha);


        // The background color follows the same absProgress as the card offsets.
        binding.poster1Background.setBackgroundColor(interpolateColor(absProgress));
    }
}
