/*
 * Registers this object as the VideoView app module and serves the IVideoView calls itself. Cover
 * frames are delegated to the CacheFrameManager singleton. A box movie is played by starting
 * LandscapeBoxVideoActivity with the path as an extra.
 */
package com.jalnoren.plugin.videoview;

import android.content.Context;
import android.content.Intent;

import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.base.template.AppModule;
import com.jalnoren.listeners.CreateCacheFrameListener;
import com.jalnoren.plugin.videoview.activity.LandscapeBoxVideoActivity;
import com.jalnoren.plugin.videoview.manager.CacheFrameManager;
import com.jalnoren.plugins.interfaces.IVideoView;

/**
 * @des 开屏视频组件：开屏视频的封面帧与播放
 */
public class PluginVideoView extends AppModule<IVideoView> implements IVideoView {

    public PluginVideoView(Context context) {
        super(context);
    }

    @Override
    public String getModuleName() {
        return AppModuleName.VideoView;
    }

    @Override
    protected IVideoView getModuleImpl() {
        return this;
    }

    @Override
    public String desc() {
        return "开屏视频组件";
    }

    @Override
    public void createCacheFrame(CreateCacheFrameListener listener) {
        CacheFrameManager.getInstance().createCacheFrame(listener);
    }

    @Override
    public void playBoxMovie(String path) {
        Intent intent = new Intent(getContext(), LandscapeBoxVideoActivity.class);
        intent.putExtra(LandscapeBoxVideoActivity.KEY_VIDEO_PATH, path);
        // NEW_TASK lets startActivity launch from getContext() even when that context is not an
        // Activity, which Android otherwise refuses.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }
}
