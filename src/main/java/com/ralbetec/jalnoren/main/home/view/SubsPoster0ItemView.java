package com.ralbetec.jalnoren.main.home.view;

import android.view.View;

import com.superdo.magina.autolayout.util.LayoutUtil;

/**
 * Poster page 0. Its cards slide out by fixed offsets as the page is swiped, while the front cards
 * fade.
 */
public class SubsPoster0ItemView extends BaseSubsPosterItemView {

    /**
     * Each value is a full displacement, converted from layout units to px once per instance. The
     * name is only a label; applyProgress decides which card and axis it moves.
     */
    private final int offsetCatch = LayoutUtil.unit2Px(-199);
    private final int offsetClass = LayoutUtil.unit2Px(-217);
    private final int offsetConst = LayoutUtil.unit2Px(-109);
    private final int offsetFinal = LayoutUtil.unit2Px(252);
    private final int offsetSuper = LayoutUtil.unit2Px(-174);
    private final int offsetThrow = LayoutUtil.unit2Px(-188);
    private final int offsetWhile = LayoutUtil.unit2Px(115);

    private final int offsetImport = LayoutUtil.unit2Px(-157);
    private final int offsetNative = LayoutUtil.unit2Px(-162);
    private final int offsetPublic = LayoutUtil.unit2Px(-90);
    private final int offsetReturn = LayoutUtil.unit2Px(-209);
    private final int offsetStatic = LayoutUtil.unit2Px(204);
    private final int offsetSwitch = LayoutUtil.unit2Px(-284);
    private final int offsetThrows = LayoutUtil.unit2Px(224);
    private final int offsetDefault = LayoutUtil.unit2Px(-140);

    public SubsPoster0ItemView(SubsPosterView view) {
        super(view);
    }

    @Override
    protected void updateItem() {
        // A GONE front card means the page is already reset, so repeated calls do nothing.
        if (binding.poster0FrontCard.getVisibility() == View.GONE) {
            return;
        }
        // The back card becomes INVISIBLE, not GONE, so it keeps its layout space.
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

        // These two are reset apart from the rest. Card10 is reset here but never moved in
        // applyProgress.
        resetView(binding.poster0Card5);
        resetView(binding.poster0Card10);

        binding.poster0Background.setBackgroundColor(0xFFFEF8F0);
    }

    @Override
    protected void applyProgress(float progress) {
        // The first progress after a reset shows the cards hidden by updateItem.
        if (binding.poster0FrontCard.getVisibility() != View.VISIBLE) {
            binding.poster0BackCard.setVisibility(View.VISIBLE);
            binding.poster0FrontCard.setVisibility(View.VISIBLE);
            binding.poster0ShadowCard.setVisibility(View.VISIBLE);
        }
        // The sign of progress is dropped, so swiping either way animates the same. Doubling means
        // progress 0.25 gives 0.5.
        float absProgress = Math.abs(progress) * 2;
        binding.poster0Card5.setTranslationY(computeOffset(offsetCatch, absProgress));
        binding.poster0Card1.setTranslationX(computeOffset(offsetClass, absProgress));
        binding.poster0Card1.setTranslationY(computeOffset(offsetConst, absProgress));
        binding.poster0Card2.setTranslationX(computeOffset(offsetFinal, absProgress));
        binding.poster0Card2.setTranslationY(computeOffset(offsetSuper, absProgress));
        binding.poster0Card3.setTranslationX(computeOffset(offsetThrow, absProgress));
        binding.poster0Card4.setTranslationX(computeOffset(offsetWhile, absProgress));

        binding.poster0Card6.setTranslationX(computeOffset(offsetImport, absProgress));
        binding.poster0Card6.setTranslationY(computeOffset(offsetNative, absProgress));
        binding.poster0Card7.setTranslationX(computeOffset(offsetPublic, absProgress));
        binding.poster0Card7.setTranslationY(computeOffset(offsetReturn, absProgress));
        binding.poster0Card8.setTranslationX(computeOffset(offsetStatic, absProgress));
        binding.poster0Card8.setTranslationY(computeOffset(offsetSwitch, absProgress));
        binding.poster0Card9.setTranslationX(computeOffset(offsetThrows, absProgress));
        binding.poster0Card9.setTranslationY(computeOffset(offsetDefault, absProgress));

        float alpha = getFadeProgress(absProgress);
        binding.poster0BackCard.setAlpha(alpha);
        binding.poster0FrontCard.setAlpha(alpha);
        binding.poster0ShadowCard.setAlpha(alpha);

        binding.poster0Background.setBackgroundColor(interpolateColor(absProgress));
    }

}
