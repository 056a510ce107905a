/*
 * Stores game settings in one shared-preferences store, putting a classify value, a group name and
 * a setting name into each key. This way settings of different types or games that share a name do
 * not overwrite each other. getMultipleParam caches one MultipleParam per classify, and its typed
 * put and get methods build the composite key and call the enclosing store's own put and get.
 */
package com.jalnoren.gamecore.utils;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.sp.BaseSpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：游戏配置SP，业务方调用注意
 * 使用多类型下的配置，避免因为同名数据被覆盖的问题
 */
public class GameConfigSpUtil extends BaseSpUtil {

    private static GameConfigSpUtil instance = new GameConfigSpUtil();
    /**
     * Plain HashMap filled lazily by getMultipleParam without locking; a null classify is accepted
     * as a key.
     */
    Map<String, MultipleParam> multipleParamMap = new HashMap<>();

    public static GameConfigSpUtil getInstance() {
        return instance;
    }

    @Override
    protected boolean supportIPC() {
        return true;
    }

    @Override
    protected String getSpName() {
        return "world_game_config_common";
    }

    /**
     * 获取
     *
     * @param classify 如果不存在，且不传类型默认会加上“common”，所以业务方最好还是传一下，
     *                 业务方多次获取可以缓存到成员变量使用
     */
    public MultipleParam getMultipleParam(String classify) {
        // Repeated calls with the same classify return the same cached object.
        MultipleParam param = multipleParamMap.get(classify);
        if (param == null) {
            param = new MultipleParam(classify);
            multipleParamMap.put(classify, param);
        }
        return param;
    }

    /**
     * 类型定义
     */
    public @interface Classify {
        String Common = "common"; //普通
        String Course = "course"; //课程地图
        String SubsPack = "subspack"; // 子包相关的
    }

    /**
     * Inner class, so each instance writes through the enclosing GameConfigSpUtil.
     */
    public class MultipleParam {
        //1.类型分类
        String classify;

        public MultipleParam(String classify) {
            this.classify = classify;
        }

        public void putString(String groupName, String sName, String sValue) {
            // An empty group or setting name silently drops the write; the matching getters return
            // defValue in the same case.
            if (TextUtils.isEmpty(groupName) || TextUtils.isEmpty(sName)) {
                return;
            }
            GameConfigSpUtil.this.putString(getKey(groupName, sName), sValue);
        }

        public String getString(String configName, String sName, String defValue) {
            if (TextUtils.isEmpty(configName) || TextUtils.isEmpty(sName)) {
                return defValue;
            }
            return GameConfigSpUtil.this.getString(getKey(configName, sName), defValue);
        }

        public void putBoolean(String configName, String sName, Boolean sValue) {
            if (TextUtils.isEmpty(configName) || TextUtils.isEmpty(sName)) {
                return;
            }
            GameConfigSpUtil.this.putBoolean(getKey(configName, sName), sValue);
        }

        public boolean getBoolean(String configName, String sName, boolean defValue) {
            if (TextUtils.isEmpty(configName) || TextUtils.isEmpty(sName)) {
                return defValue;
            }
            return GameConfigSpUtil.this.getBoolean(getKey(configName, sName), defValue);
        }

        public void putInt(String configName, String sName, int sValue) {
            if (TextUtils.isEmpty(configName) || TextUtils.isEmpty(sName)) {
                return;
            }
            GameConfigSpUtil.this.putInt(getKey(configName, sName), sValue);
        }

        public int getInt(String configName, String sName, int defValue) {
            if (TextUtils.isEmpty(configName) || TextUtils.isEmpty(sName)) {
                return defValue;
            }
            return GameConfigSpUtil.this.getInt(getKey(configName, sName), defValue);
        }

        /**
         * An empty or null classify becomes Common on first use and the field keeps it. So
         * getMultipleParam(null) and getMultipleParam("common") are separate objects that share
         * stored keys. For example, classify course, group g1 and name level give
         * course$$g1$$level.
         */
        private String getKey(String groupName, String sName) {
            if (TextUtils.isEmpty(classify)) {
                classify = Classify.Common;
            }
            //2.游戏包名（区分不同游戏）groupName，名称（区分不同的配置）sName
            return classify + "$$" + groupName + "$$" + sName;
        }
    }
}
