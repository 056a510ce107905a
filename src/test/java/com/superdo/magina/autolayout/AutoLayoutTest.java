/*
 * Checks how AutoLayout scales the 1920 x 1080 design canvas to the 1600 x 720 screen and how
 * AutoFrameLayout applies auto_width and auto_height.
 */
package com.superdo.magina.autolayout;

import static org.junit.Assert.assertEquals;

import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.jalnoren.app.App;
import com.ralbetec.jalnoren.autolayout.R;
import com.superdo.magina.autolayout.widget.AutoFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Design units to pixels on a 1600 x 720 px landscape screen, with the app's 1920 x 1080 design canvas. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1600dp-h720dp-land-mdpi")
public class AutoLayoutTest {

    @Test
    public void theCanvasFitsTheScreenAndTheRestIsExtraWidth() {
        // The unit is the smaller ratio: height's 720/1080 ≈ 0.667 against width's 1600/1920 ≈
        // 0.833. At that unit 1920 units take 1280 px, leaving 320 px of extra width.
        assertEquals(720 / 1080f, AutoLayout.getUnitSize(), 1e-4);
        assertEquals(1600 / 1920f, AutoLayout.getUnitSize("width"), 1e-4);
        assertEquals(720 / 1080f, AutoLayout.getUnitSize("height"), 1e-4);
        assertEquals(1600 - 1280, AutoLayout.getWidthExtra());
    }

    @Test
    public void autoWidthAndHeightAreDesignUnits() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.auto_width, "300")
                .addAttribute(R.attr.auto_height, "150")
                .build();
        AutoFrameLayout view = new AutoFrameLayout(App.get(), attrs);
        new FrameLayout(App.get()).addView(view, new FrameLayout.LayoutParams(10, 10));
        // 300 and 150 units times 2/3 give 200 x 100 px, replacing the 10 x 10 params passed to
        // addView.
        assertEquals(200, view.getLayoutParams().width);
        assertEquals(100, view.getLayoutParams().height);
    }
}
