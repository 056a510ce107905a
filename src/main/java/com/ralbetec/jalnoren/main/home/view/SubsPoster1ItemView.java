package com.ralbetec.jalnoren.main.home.view;

import android.view.View;

import com.superdo.magina.autolayout.util.LayoutUtil;

/**
 * Poster page 1. Its cards slide by fixed offsets, two cards rotate, and the top card fades as the
 * page is swiped.
 */
public class SubsPoster1ItemView extends BaseSubsPosterItemView {

    /**
     * Each value is a full displacement in px, converted from layout units per instance. The name
     * is only a label; applyProgress decides the card and axis.
     */
    private final int offsetCatch = LayoutUtil.unit2Px(-83);
    private final int offsetClass = LayoutUtil.unit2Px(-178);
    private final int offsetConst = LayoutUtil.unit2Px(-129);
    private final int offsetFinal = LayoutUtil.unit2Px(-127);
    private final int offsetSuper = LayoutUtil.unit2Px(139);
    private final int offsetThrow = LayoutUtil.unit2Px(-95);
    private final int offsetWhile = LayoutUtil.unit2Px(-81);

    private final int offsetImport = LayoutUtil.unit2Px(20);
    private final int offsetNative = LayoutUtil.unit2Px(29);
    private final int offsetPublic = LayoutUtil.unit2Px(-120);
    private final int offsetReturn = LayoutUtil.unit2Px(19);
    private final int offsetStatic = LayoutUtil.unit2Px(-26);
    private final int offsetSwitch = LayoutUtil.unit2Px(-37);
    private final int offsetThrows = LayoutUtil.unit2Px(115);
    private final int offsetDefault = LayoutUtil.unit2Px(-125);


    public SubsPoster1ItemView(SubsPosterView view) {
        super(view);
    }

    @Override
    protected void updateItem() {
        // A GONE top card means the page is already reset, so repeated calls do nothing.
        if (binding.poster1TopCard.getVisibility() == View.GONE) {
            return;
        }
        // The shadow becomes INVISIBLE, not GONE, so it keeps its layout space.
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

        binding.poster1Background.setBackgroundColor(0xFFFEF8F0);
    }


    @Override
    protected void applyProgress(float progress) {
        // The first progress after a reset shows the top card and shadow again.
        if (binding.poster1TopCard.getVisibility() != View.VISIBLE) {
            binding.poster1TopShadow.setVisibility(View.VISIBLE);
            binding.poster1TopCard.setVisibility(View.VISIBLE);
        }
        // The sign of progress is dropped and then doubled, so progress -0.25 gives 0.5.
        float absProgress = Math.abs(progress) * 2;
        binding.poster1Card1.setTranslationX(computeOffset(offsetCatch, absProgress));
        binding.poster1Card1.setTranslationY(computeOffset(offsetClass, absProgress));
        binding.poster1Card2.setTranslationX(computeOffset(offsetConst, absProgress));
        binding.poster1Card2.setTranslationY(computeOffset(offsetFinal, absProgress));
        binding.poster1Card3.setTranslationX(computeOffset(offsetSuper, absProgress));
        binding.poster1Card3.setTranslationY(computeOffset(offsetThrow, absProgress));

        binding.poster1Card4.setTranslationY(computeOffset(offsetWhile, absProgress));

        binding.poster1Card5.setTranslationY(computeOffset(offsetImport, absProgress));
        binding.poster1Card6.setTranslationY(computeOffset(offsetNative, absProgress));
        binding.poster1Card7.setTranslationY(computeOffset(offsetReturn, absProgress));
        binding.poster1Card8.setTranslationY(computeOffset(offsetStatic, absProgress));
        binding.poster1Card9.setTranslationY(computeOffset(offsetPublic, absProgress));

        // Rotation is in degrees, so these amounts are not converted from layout units.
        binding.poster1Card10.setRotation(computeOffset(-20, absProgress));
        binding.poster1Card11.setRotation(computeOffset(30, absProgress));

        binding.poster1Card12.setTranslationY(computeOffset(offsetSwitch, absProgress));

        binding.poster1Card13.setTranslationX(computeOffset(offsetThrows, absProgress));
        binding.poster1Card13.setTranslationY(computeOffset(offsetDefault, absProgress));

        // 处理渐隐效果
        float alpha = getFadeProgress(absProgress);
        binding.poster1TopCard.setAlpha(alpha);
        binding.poster1TopShadow.setAlpha(alpha);


        binding.poster1Background.setBackgroundColor(interpolateColor(absProgress));
    }
}
