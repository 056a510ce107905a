/*
 * Stores flags for each pack: whether it is completed, its stage index and its last open time.
 * They are kept in a preferences store that has IPC turned on. A key and a property name are
 * flattened into one preference key by getparam. getIdent can narrow a key with a sub-key, so key
 * and key#subKey hold separate values. Getters return the default when key or name is empty, and
 * setters then do nothing.
 */
package com.ralbetec.jalnoren.packmanager.data;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.sp.BaseSpUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PackExtraInfoManager {
    private static PackExtraInfoManager instance = new PackExtraInfoManager();
    PackExtraInfoSp spUtil = new PackExtraInfoSp();

    public static PackExtraInfoManager getInstance(){
        return instance;
    }

    public void clearAll(){
        spUtil.clearAll();
    }

    public void setCompleted(String key, boolean completed){
        LogUtil.d("PackManager", "子包完成：" + key + "/" + completed);
        putBoolean(key, Param.CompletedState, completed);
    }

    /**
     * Stored under key#subKey, although the log line shows only the key.
     */
    public void setCompleted(String key, String subKey, boolean completed){
        LogUtil.d("PackManager", "子包完成：" + key + "/" + completed);
        putBoolean(getIdent(key, subKey), Param.CompletedState, completed);
    }

    public boolean isCompleted(String key){
        return getBoolean(key, Param.CompletedState, false);
    }

    public boolean isCompleted(String key, String subKey){
        return getBoolean(getIdent(key, subKey), Param.CompletedState, false);
    }

    public int getCurStage(String key){
        return getInt(key, Param.Stage, 0);
    }

    public int getCurStage(String key, String subKey){
        return getInt(getIdent(key, subKey), Param.Stage, 0);
    }

    public void setCurStage(String key, int stage){
        putInt(key, Param.Stage, stage);
    }

    public void setCurStage(String key, String subKey, int stage){
        putInt(getIdent(key, subKey), Param.Stage, stage);
    }

    public void setOpenTime(String key, long openTime){
        putLong(key, Param.OpenTime, openTime);
    }

    /**
     * Writes both the bare key and the sub-key identity. getOpenTime(key) therefore reflects the
     * latest open of any sub-key.
     */
    public void setOpenTime(String key, String subKey, long openTime){
        setOpenTime(key, openTime);
        putLong(getIdent(key, subKey), Param.OpenTime, openTime);
    }

    public long getOpenTime(String key){
        return getLong(key, Param.OpenTime, 0);
    }

    public long getOpenTime(String key, String subKey){
        return getLong(getIdent(key, subKey), Param.OpenTime, 0);
    }

    public void putString(String key, String name, String value) {
        if(!TextUtils.isEmpty(key) && !TextUtils.isEmpty(name)) {
            spUtil.putString(getparam(key, name), value);
        }
    }

    public String getString(String key, String name, String defaultValue) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(name)) {
            return spUtil.getString(getparam(key, name), defaultValue);
        } else {
            return defaultValue;
        }
    }


    /**
     * The Boolean is unboxed, so a null value throws NullPointerException when key and name are
     * both non-empty.
     */
    public void putBoolean(String key, String name, Boolean value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(name)) {
            spUtil.putBoolean(getparam(key, name), value.booleanValue());
        }
    }

    public boolean getBoolean(String key, String name, boolean defaultValue) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(name)) {
            return spUtil.getBoolean(getparam(key, name), defaultValue);
        } else {
            return defaultValue;
        }
    }

    public void putInt(String key, String name, int value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(name)) {
            spUtil.putInt(getparam(key, name), value);
        }
    }

    public int getInt(String key, String name, int defaultValue) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(name)) {
            return spUtil.getInt(getparam(key, name), defaultValue);
        }
        return defaultValue;
    }

    public void putLong(String key, String name, long value) {
        if(!TextUtils.isEmpty(key) && !TextUtils.isEmpty(name)) {
            spUtil.putLong(getparam(key, name), value);
        }
    }

    public long getLong(String key, String name, long defaultValue) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(name)) {
            return spUtil.getLong(getparam(key, name), defaultValue);
        } else {
            return defaultValue;
        }
    }

    /**
     * For example, key "a" with Param.Stage becomes "subspack$$a$$config_scene_index".
     */
    private String getparam(String key, String name) {
        return "subspack$$" + key + "$$" + name;
    }

    /**
     * With subKey "b", key "a" becomes "a#b". An empty subKey returns the bare key, so
     * two-argument calls then share entries with the one-argument ones.
     */
    public String getIdent(String key, String subKey) {
        if (TextUtils.isEmpty(subKey)) {
            return key;
        }
        return key + "#" + subKey;
    }

    static class PackExtraInfoSp extends BaseSpUtil {

        @Override
        protected String getSpName() {
            return "world_game_config_common";
        }

        @Override
        protected boolean supportIPC() {
            return true;
        }
    }

    /**
     * Used only to group the property names. Each constant is a plain String passed as the name
     * argument.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Param {
        String CompletedState = "config_game_completed_state";
        String Stage = "config_scene_index";
        String OpenTime = "config_game_openTime";
    }
}
