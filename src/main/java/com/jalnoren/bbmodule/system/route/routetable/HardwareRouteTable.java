/*
 * Routes hardware-related requests by interface name to private handlers. Most handlers drive the
 * shared MediaPlayerUtil.GameSound instance or the device vibrator, then report a status through
 * setResult. Each request is first handed to the base class's startMatchInteface, and then the
 * switch picks a handler. Handlers read their arguments through the inherited getStringParame,
 * getIntegerParame, getDoubleParame and getBooleanParame accessors. A sound name or id that is
 * missing is answered with the format-error status, and the player is not touched.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import android.text.TextUtils;

import com.jalnoren.bbmodule.system.route.BBRouteConstant;
import com.jalnoren.bbmodule.system.route.BBRouteRequest;
import com.jalnoren.utils.MediaPlayerUtil;
import com.jalnoren.utils.deviceutils.DeviceUtil;

/**
 * 描述：硬件api
 */
public class HardwareRouteTable extends BBRouteTable {

    public HardwareRouteTable(String targetName) {
        super(targetName);
    }

    @Override
    public void startMatchInteface(BBRouteRequest request) {
        super.startMatchInteface(request);
        // A name not listed here matches no case, so this method sets no result for it.
        switch (request.interfaceName) {
            case "stopRecord":
                stopRecord();
                break;
            case "stopPlayRecord":
                stopPlayRecord();
                break;
            case "startRecord":
                startRecord();
                break;
            case "playRecord":
                playRecord();
                break;
            case "startMuteListen":
                startMuteListen();
                break;
            case "stopMuteListen":
                stopMuteListen();
                break;
            case "isMuteListen":
                isMuteListen();
                break;
            case "recordAveragePower":
                recordAveragePower();
                break;
            case "canRecord":
                canRecord();
                break;
            case "stopAllSound":
                stopAllSound();
                break;
            case "stopSound":
                stopSound();
                break;
            case "pauseAllSound":
                pauseAllSound();
                break;
            case "pauseSound":
                pauseSound();
                break;
            case "playSound":
                playSound();
                break;
            case "changeAudioVolume":
                changeAudioVolume();
                break;
            case "resumeSound":
                resumeSound();
                break;
            case "resumeAllSound":
                resumeAllSound();
                break;
            case "soundDuration":
                soundDuration();
                break;
            case "vibrate":
                vibrate();
                break;
        }
    }

    // 录音相关（暂未实现）
    private void stopRecord() {
        //停止录音
    }

    private void stopPlayRecord() {
        //停止播放录音
    }

    private void startRecord() {
        //开始录音
    }

    private void playRecord() {
        //播放录音
    }

    private void startMuteListen() {
        //开始静音监听
    }

    private void stopMuteListen() {
        //停止静音监听
    }

    private void isMuteListen() {
        //是否正在静音监听
    }

    private void recordAveragePower() {
        //录音机录制声音的平均功率
    }

    private void canRecord() {
        //录音机录音是否已允许
    }

    // 音效相关
    private void vibrate() {
        // Success is reported right after the call, and no outcome from the vibration is checked.
        DeviceUtil.vibrate();
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void playSound() {
        String soundName = getStringParame("soundName");
        // isLoop is read before the name check, so it is fetched even when the request is then
        // rejected.
        boolean isLoop = getBooleanParame("isLoop");
        if (TextUtils.isEmpty(soundName)) {
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }
        // The value returned by GameSound.playSound becomes the result as it stands, so the caller
        // receives the player's own answer rather than the fixed success status.
        setResult(MediaPlayerUtil.GameSound.get().playSound(soundName, isLoop));
    }

    private void soundDuration() {
        String soundName = getStringParame("soundName");
        if (TextUtils.isEmpty(soundName)) {
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }
        // As with playSound, the duration value from GameSound is passed straight back as the
        // result.
        setResult(MediaPlayerUtil.GameSound.get().getSoundDuration(soundName));
    }

    private void pauseSound() {
        // A value of -1 marks a missing soundId, so a request with soundId -1 is rejected as a
        // format error. The same check guards resumeSound and stopSound below.
        int id = getIntegerParame("soundId", -1);
        if (-1 == id) {
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }
        // Success is reported once the call returns, and nothing from the player is checked.
        MediaPlayerUtil.GameSound.get().pauseSound(id);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void resumeSound() {
        int id = getIntegerParame("soundId", -1);
        if (-1 == id) {
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }
        MediaPlayerUtil.GameSound.get().resumeSound(id);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void stopSound() {
        int id = getIntegerParame("soundId", -1);
        if (-1 == id) {
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }
        MediaPlayerUtil.GameSound.get().stopSound(id);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void stopAllSound() {
        // This acts on every sound at once, so no parameters are read and the request cannot fail
        // validation.
        MediaPlayerUtil.GameSound.get().stopAllSound();
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void pauseAllSound() {
        MediaPlayerUtil.GameSound.get().pauseAllSound();
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void resumeAllSound() {
        MediaPlayerUtil.GameSound.get().resumeAllSound();
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void changeAudioVolume() {
        int soundID = getIntegerParame("soundId", -1);
        // Both parameters default to -1, and either one left at -1 gives a format error. For
        // example, soundId 3 with no volume is rejected, and so is an explicit volume of -1.0.
        double volume = getDoubleParame("volume", -1);
        if (-1 == soundID || -1 == volume) {
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }
        // soundID is already an int, so turning it into a string, trimming it and parsing it gives
        // back the same value (3 becomes "3", then 3). The volume is narrowed from double to
        // float.
        MediaPlayerUtil.GameSound.get().changeAudioVolume(Integer.parseInt((soundID + "").trim()), (float) volume);
        setResult(BBRouteConstant.getRequestSuccess());
    }


}
