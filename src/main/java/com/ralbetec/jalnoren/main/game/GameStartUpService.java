package com.ralbetec.jalnoren.main.game;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started ahead of a game so that the game process (declared on this service in the manifest)
 * is already running when the game opens. It has no work of its own and stops at once; the
 * process stays up.
 */
public class GameStartUpService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
