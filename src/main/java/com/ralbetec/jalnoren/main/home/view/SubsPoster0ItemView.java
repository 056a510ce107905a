/*
 * Animates the first subscription poster from a progress value. As progress moves away from zero,
 * its cards translate by fixed per-card offsets through computeOffset. Three top layers take one
 * alpha from getFadeProgress, and the background takes an interpolated color. applyProgress shows
 * the top layers and drives every transform, while updateItem hides the layers and resets the
 * cards. The front card's visibility is the flag shared by the two: applyProgress makes it
 * visible, and updateItem makes it GONE and skips all work when it already is.
 */
package com.ralbetec.jalnoren.main.home.view;

import android.view.View;

import com.superdo.magina.autolayout.util.LayoutUtil;

public class SubsPoster0ItemView extends BaseSubsPosterItemView {

    /**
     * Each value is a full displacement, converted from layout units to px once per instance. The
     * name gives the card and the axis that applyProgress moves.
     */
    private final int card5OffsetY = LayoutUtil.unit2Px(-199);
    private final int card1OffsetX = LayoutUtil.unit2Px(-217);
    private final int card1OffsetY = LayoutUtil.unit2Px(-109);
    private final int card2OffsetX = LayoutUtil.unit2Px(252);
    private final int card2OffsetY = LayoutUtil.unit2Px(-174);
    private final int card3OffsetX = LayoutUtil.unit2Px(-188);
    private final int card4OffsetX = LayoutUtil.unit2Px(115);

    private final int card6OffsetX = LayoutUtil.unit2Px(-157);
    private final int card6OffsetY = LayoutUtil.unit2Px(-162);
    private final int card7OffsetX = LayoutUtil.unit2Px(-90);
    private final int card7OffsetY = LayoutUtil.unit2Px(-209);
    private final int card8OffsetX = LayoutUtil.unit2Px(204);
    private final int card8OffsetY = LayoutUtil.unit2Px(-284);
    private final int card9OffsetX = LayoutUtil.unit2Px(224);
    private final int card9OffsetY = LayoutUtil.unit2Px(-140);

    public SubsPoster0ItemView(SubsPosterView view) {
        super(view);
    }

    @Override
    protected void updateItem() {
        // Skips the reset when it has already been done, so repeated calls do nothing until
        // applyProgress shows the card again.
        if (binding.poster0FrontCard.getVisibility() == View.GONE) {
            return;
        }
        // The back card becomes INVISIBLE while the front and shadow cards become GONE. Their
        // alphas are set so that the next applyProgress starts from a known state.
        binding.poster0BackCard.setVisibility(View.INVISIBLE);
        binding.poster0FrontCard.setVisibility(View.GONE);
        binding.poster0ShadowCard.setVisibility(View.GONE);

        binding.poster0BackCard.setAlpha(0f);
        binding.poster0FrontCard.setAlpha(1f);
        binding.poster0ShadowCard.setAlpha(1f);

        resetView(binding.poster0Card1);
        resetView(binding.poster0Card2);
        resetView(binding.poster0Card3);
        resetView(binding.poster0Card4);
        resetView(binding.poster0Card6);
        resetView(binding.poster0Card7);
        resetView(binding.poster0Card8);
        resetView(binding.poster0Card9);

        // Cards 5 and 10 are reset as well, although applyProgress moves only card 5 of these two.
        resetView(binding.poster0Card5);
        resetView(binding.poster0Card10);

        // The same base background color that every poster's updateItem sets.
        binding.poster0Background.setBackgroundColor(0xFFFEF8F0);
    }

    @Override
    protected void applyProgress(float progress) {
        if (binding.poster0FrontCard.getVisibility() != View.VISIBLE) {
            binding.poster0BackCard.setVisibility(View.VISIBLE);
            binding.poster0FrontCard.setVisibility(View.VISIBLE);
            binding.poster0ShadowCard.setVisibility(View.VISIBLE);
        }
        // The sign is dropped and the value doubled, so progress -0.25 and 0.25 both give 0.5, and
        // a progress of magnitude 0.5 gives 1.0.
        float absProgress = Math.abs(progress) * 2;
        // Every offset is scaled by the same absProgress. Card 5 moves only vertically, and cards
        // 3 and 4 move only horizontally.
        binding.poster0Card5.setTranslationY(computeOffset(card5OffsetY, absProgress));
        binding.poster0Card1.setTranslationX(computeOffset(card1OffsetX, absProgress));
        binding.poster0Card1.setTranslationY(computeOffset(card1OffsetY, absProgress));
        binding.poster0Card2.setTranslationX(computeOffset(card2OffsetX, absProgress));
        binding.poster0Card2.setTranslationY(computeOffset(card2OffsetY, absProgress));
        binding.poster0Card3.setTranslationX(computeOffset(card3OffsetX, absProgress));
        binding.poster0Card4.setTranslationX(computeOffset(card4OffsetX, absProgress));

        binding.poster0Card6.setTranslationX(computeOffset(card6OffsetX, absProgress));
        binding.poster0Card6.setTranslationY(computeOffset(card6OffsetY, absProgress));
        binding.poster0Card7.setTranslationX(computeOffset(card7OffsetX, absProgress));
        binding.poster0Card7.setTranslationY(computeOffset(card7OffsetY, absProgress));
        binding.poster0Card8.setTranslationX(computeOffset(card8OffsetX, absProgress));
        binding.poster0Card8.setTranslationY(computeOffset(card8OffsetY, absProgress));
        binding.poster0Card9.setTranslationX(computeOffset(card9OffsetX, absProgress));
        binding.poster0Card9.setTranslationY(computeOffset(card9OffsetY, absProgress));

        // All three top layers share one alpha, so the back card, left at 0 by updateItem, matches
        // the front card once progress is applied.
        float alpha = getFadeProgress(absProgress);
        binding.poster0BackCard.setAlpha(alpha);
        binding.poster0FrontCard.setAlpha(alpha);
        binding.poster0ShadowCard.setAlpha(alpha);

        // The background color follows the same absProgress as the card offsets.
        binding.poster0Background.setBackgroundColor(interpolateColor(absProgress));
    }

}
