/*
 * A RecyclerView that changes fling speeds before handing them to the normal fling. Each axis goes
 * through scaleAndClamp: with a speed ratio other than 1 the velocity is scaled, and with ratio 1
 * it is capped at maxVelocity in either direction.
 */
package com.ralbetec.jalnoren.main.home.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class FlingRecyclerView extends RecyclerView {

    private float speedRatio = 1.0f;

    private int maxVelocity = DEFAULT_MAX_VELOCITY;

    private static final int DEFAULT_MAX_VELOCITY = 1500;


    public FlingRecyclerView(Context context) {
        this(context, null);
    }

    public FlingRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlingRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public boolean fling(int velocityX, int velocityY) {
        return super.fling(scaleAndClamp(velocityX), scaleAndClamp(velocityY));
    }

    /**
     * Example: ratio 0.5 turns 4000 into 2000 with no cap; ratio 1 turns 4000 into 1500 and -4000
     * into -1500, and 0 stays 0.
     */
    private int scaleAndClamp(int velocity) {
        if (speedRatio != 1.0f) {
            return (int)(velocity * speedRatio);
        } else {
            if (velocity > 0) {
                return Math.min(velocity, maxVelocity);
            } else {
                return Math.max(velocity, -maxVelocity);
            }
        }
    }

    public void setSpeedRatio(float speedRatio) {
        this.speedRatio = speedRatio;
    }

    /**
     * Sets the cap used only while the speed ratio is 1.
     */
    public void setVelocity(int velocity) {
        this.maxVelocity = velocity;
    }
}
