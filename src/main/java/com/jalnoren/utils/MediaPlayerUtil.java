/*
 * Tracks every game sound as a MediaPlayer under an integer id in the GameSound singleton, and
 * lets the outer singleton pause, resume and stop them all from lifecycle callbacks. Ids start at
 * 1 and are returned by playSound; every other call looks the player up by id and ignores unknown
 * ids. All methods touching the map are synchronized, and a player leaves the map and is released
 * on stopSound, stopAllSound or when a non-looping sound finishes.
 */
package com.jalnoren.utils;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.jalnoren.app.App;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 首页生命周期下的音效管理：首页暂停时暂停游戏音效，恢复时继续，销毁时全部停止
 */
public class MediaPlayerUtil {
    private static final MediaPlayerUtil INSTANCE = new MediaPlayerUtil();

    private MediaPlayerUtil() {
    }

    public static MediaPlayerUtil getInstance() {
        return INSTANCE;
    }

    public void onResume() {
        GameSound.get().resumeAllSound();
    }

    public void onPause() {
        GameSound.get().pauseAllSound();
    }

    /**
     * Releases every player and forgets their ids, so ids handed out earlier become dead; new
     * sounds still get fresh ids.
     */
    public void onDestory() {
        GameSound.get().stopAllSound();
    }

    /**
     * 游戏调用的音效：每次播放得到一个 id，按 id 暂停/继续/停止/调音量。
     * soundName 以 "/" 开头时为文件路径，否则为 assets 内路径。
     */
    public static class GameSound {
        private static final GameSound INSTANCE = new GameSound();

        private final Map<Integer, MediaPlayer> players = new HashMap<>();
        /**
         * Ids paused by pauseAllSound, kept apart so resumeAllSound does not restart sounds that
         * were paused one by one with pauseSound.
         */
        private final Set<Integer> pausedByAll = new HashSet<>();
        private int nextId = 1;

        private GameSound() {
        }

        public static GameSound get() {
            return INSTANCE;
        }

        private MediaPlayer create(String soundName) throws Exception {
            MediaPlayer player = new MediaPlayer();
            try {
                // A leading "/" selects an absolute file path; anything else is opened from the
                // APK assets.
                if (soundName.startsWith("/")) {
                    player.setDataSource(soundName);
                } else {
                    // The descriptor may be closed as soon as setDataSource returns, which the try
                    // block does.
                    try (AssetFileDescriptor fd = App.get().getAssets().openFd(soundName)) {
                        player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                    }
                }
                player.prepare();
            } catch (Exception e) {
                // On any failure the half-built player is released before rethrowing, so no native
                // player is left behind.
                player.release();
                throw e;
            }
            return player;
        }

        /**
         * @return 音效 id，播放失败时为 -1
         */
        public synchronized int playSound(String soundName, boolean isLoop) {
            try {
                MediaPlayer player = create(soundName);
                // The id is taken only after create succeeds, so a failed load consumes no id.
                final int id = nextId++;
                player.setLooping(isLoop);
                player.setOnCompletionListener(mp -> {
                    // Looping players never complete, so only one-shot sounds remove themselves;
                    // this runs stopSound, which takes the same lock.
                    if (!mp.isLooping()) {
                        stopSound(id);
                    }
                });
                players.put(id, player);
                player.start();
                return id;
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }

        /**
         * 音效时长（毫秒），读取失败时为 0
         */
        public int getSoundDuration(String soundName) {
            MediaPlayer player = null;
            try {
                // Builds a throwaway player just to read the length and releases it in finally; it
                // does not touch the map, so it is not synchronized.
                player = create(soundName);
                return player.getDuration();
            } catch (Exception e) {
                return 0;
            } finally {
                if (player != null) {
                    player.release();
                }
            }
        }

        public synchronized void pauseSound(int id) {
            MediaPlayer player = players.get(id);
            if (player != null && player.isPlaying()) {
                player.pause();
            }
        }

        public synchronized void resumeSound(int id) {
            MediaPlayer player = players.get(id);
            // A one-shot sound that finished is already gone from the map, so it cannot be
            // restarted here.
            if (player != null && !player.isPlaying()) {
                player.start();
            }
        }

        public synchronized void stopSound(int id) {
            MediaPlayer player = players.remove(id);
            pausedByAll.remove(id);
            if (player != null) {
                player.release();
            }
        }

        public synchronized void stopAllSound() {
            for (MediaPlayer player : players.values()) {
                player.release();
            }
            players.clear();
            pausedByAll.clear();
        }

        /**
         * 暂停正在播放的全部音效，resumeAllSound 只继续这些
         */
        public synchronized void pauseAllSound() {
            for (Map.Entry<Integer, MediaPlayer> entry : players.entrySet()) {
                if (entry.getValue().isPlaying()) {
                    entry.getValue().pause();
                    pausedByAll.add(entry.getKey());
                }
            }
        }

        public synchronized void resumeAllSound() {
            for (Integer id : pausedByAll) {
                MediaPlayer player = players.get(id);
                if (player != null) {
                    player.start();
                }
            }
            pausedByAll.clear();
        }

        public synchronized void changeAudioVolume(int id, float volume) {
            MediaPlayer player = players.get(id);
            if (player != null) {
                // Same volume on both channels; MediaPlayer takes each as a 0.0 to 1.0 scalar.
                player.setVolume(volume, volume);
            }
        }
    }
}
