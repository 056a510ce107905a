package com.jalnoren.utils.frameanimation;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.jalnoren.app.App;

/**
 * 单例动画引擎
 */
public class AnimationsContainer {

    private static AnimationsContainer mInstance;

    public int FPS = 58;
    private int resId = 0;

    /**
     * Returns the one shared instance and overwrites its resId and FPS on every call, so the last
     * caller's values win.
     */
    public static AnimationsContainer getInstance(int spriteResId, int fps) {
        if (mInstance == null) {
            mInstance = new AnimationsContainer();
        }
        mInstance.setResId(spriteResId, fps);
        return mInstance;
    }

    public void setResId(int spriteResId, int fps) {
        resId = spriteResId;
        FPS = fps;
    }


    /**
     * Create the FramesSequenceAnimation object from ImageView instance and animation parameters.
     *
     * @param imageView    The image view that will hold the animation.
     * @param drawableRées A resource id of a typed array listing the frame drawables.
     * @param fPS          The frames per second of the animation.
     * @return A FramesSequenceAnimation object, ready to be started.
     */
    public static FramesSequenceAnimation createAnim(ImageView imageView, int drawableRées, int fPS) {
        // Static, so it ignores resId and FPS. Each call builds an independent player from the
        // given frame array and fps.
        return new FramesSequenceAnimation(imageView, getData(drawableRées), fPS);
    }


    /**
     * Reads every entry of the typed array as a resource id. An entry that is not a resource
     * becomes 0, which the player treats as the end of the sequence.
     */
    private static int[] getData(int resId) {
        TypedArray array = App.get().getResources().obtainTypedArray(resId);
        int len = array.length();
        int[] intArray = new int[array.length()];

        for (int i = 0; i < len; i++) {
            intArray[i] = array.getResourceId(i, 0);
        }
        array.recycle();
        return intArray;
    }


    /**
     * An interface for listening to the animation events.  接口
     */
    public interface OnAnimationListener {
        /**
         * Called when frame is changed.  帧改变时执行一次
         *
         * @param frameResId    The resource id the changed to.  获取得到的resId
         * @param frameBitmap   The bitmap the has been changed to.  获取的bitmap
         */
        void onUpdate(int frameResId, Bitmap frameBitmap);

        /**
         * Called when animation finished playing.  动画结束时执行一次
         */
        void AnimationStopped();

        /**
         * 动画循环播放时执行一次
         */
        void onAnimationRepeat();
    }

}
