/*
 * Plays the system key-click sound effect through AudioManager, from a single eagerly created
 * instance.
 */
package com.ralbetec.jalnoren.utils;

import android.content.Context;
import android.media.AudioManager;

import com.ralbetec.jalnoren.base.BBHelper;

/**
 * 按键点击音（系统按键音效）
 */
public class BBSoundUtil {
    private static final BBSoundUtil INSTANCE = new BBSoundUtil();

    private BBSoundUtil() {
    }

    public static BBSoundUtil get() {
        return INSTANCE;
    }

    public void playClickSound() {
        Context context = BBHelper.getAppContext();
        // A missing app context or audio service skips the sound instead of throwing. AudioManager
        // plays the effect only when sound effects are enabled in system settings.
        AudioManager am = context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            am.playSoundEffect(AudioManager.FX_KEY_CLICK);
        }
    }
}
