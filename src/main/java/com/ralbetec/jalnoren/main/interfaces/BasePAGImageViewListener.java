/*
 * Implements every PAGImageView.PAGImageViewListener callback as an empty method, so a subclass
 * overrides only the animation events it cares about and inherits no-ops for the rest.
 */
package com.ralbetec.jalnoren.main.interfaces;

import org.libpag.PAGImageView;

public class BasePAGImageViewListener implements PAGImageView.PAGImageViewListener {

    @Override
    public void onAnimationStart(PAGImageView pagImageView) {

    }

    @Override
    public void onAnimationEnd(PAGImageView pagImageView) {

    }

    @Override
    public void onAnimationCancel(PAGImageView pagImageView) {

    }

    @Override
    public void onAnimationRepeat(PAGImageView pagImageView) {

    }

    @Override
    public void onAnimationUpdate(PAGImageView pagImageView) {

    }
}
