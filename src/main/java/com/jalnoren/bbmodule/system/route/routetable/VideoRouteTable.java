/*
 * Maps video requests onto VideoOlPao in four ways: playing a given path, playing a video chosen
 * by app key and category, opening the video page, and opening it for a given app key. Each
 * request passes through the base startMatchInteface, and then the switch picks a handler. That
 * handler checks its required parameters and reports either the parameter-error or the success
 * status.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import android.text.TextUtils;

import com.jalnoren.bbmodule.system.route.BBRouteConstant;
import com.jalnoren.bbmodule.system.route.BBRouteRequest;
import com.jalnoren.plugins.pao.VideoOlPao;

/**
 * 描述：视频api
 */
public class VideoRouteTable extends BBRouteTable {
    public VideoRouteTable(String targetName) {
        super(targetName);
    }

    @Override
    public void startMatchInteface(BBRouteRequest request) {
        super.startMatchInteface(request);
        switch (request.interfaceName) {
            case "playVideo":
                playVideo();
                break;
            case "playSpecifiedVideo":
                playSpecifiedVideo();
                break;
            case "playMv":
                playMv();
                break;
            case "playSpecifiedMv":
                playSpecifiedMv();
                break;
        }
    }

    //播放视频
    private void playVideo() {
        String videoPath = getStringParame("videoPath");
        // The two button image paths are optional and are passed on even when empty. Only
        // videoPath is required.
        String leftBtnPath = getStringParame("leftBtnPath");
        String rightBtnPath = getStringParame("rightBtnPath");
        if (TextUtils.isEmpty(videoPath)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        VideoOlPao.playVideo(videoPath, leftBtnPath, rightBtnPath);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    //播放指定视频
    private void playSpecifiedVideo() {
        String appId = getStringParame("appKey");
        String category = getStringParame("category");
        String leftBtnPath = getStringParame("leftBtnPath");
        String rightBtnPath = getStringParame("rightBtnPath");
        // Both appKey and category are required here, unlike playSpecifiedMv, which accepts an
        // empty category.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(category)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        VideoOlPao.playSpecifiedVideo(appId, category, leftBtnPath, rightBtnPath);
        setResult(BBRouteConstant.getRequestSuccess());
    }


    // 播放MV
    private void playMv() {
        // Opens the video page with no target, so there is nothing to check.
        VideoOlPao.toVideoPage();
        setResult(BBRouteConstant.getRequestSuccess());
    }

    // 播放MV
    private void playSpecifiedMv() {
        String appId = getStringParame("appKey");
        String category = getStringParame("category");
        // Only appKey is required. category may be empty and is passed on as it is.
        if (TextUtils.isEmpty(appId)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        VideoOlPao.toVideoPage(appId, category);
        setResult(BBRouteConstant.getRequestSuccess());
    }


}
