/*
 * Singleton whose getters build a new building, cinema or decorate view for the given context on
 * every call. Nothing is stored or reused, so each caller owns the view it receives.
 */
package com.ralbetec.jalnoren.main.home;

import android.content.Context;

import com.ralbetec.jalnoren.main.home.view.CinemaView;
import com.ralbetec.jalnoren.main.home.view.DecorateView;
import com.ralbetec.jalnoren.main.home.view.GameBuildingView;

public class CityViewCacheManager {
    private final static CityViewCacheManager instance = new CityViewCacheManager();

    public static CityViewCacheManager getInstance() {
        return instance;
    }


    public GameBuildingView getBuildingView(Context context) {
        return new GameBuildingView(context);
    }

    public CinemaView getCinemaView(Context context) {
        return new CinemaView(context);
    }

    public DecorateView getDecorateView(Context context) {
        return new DecorateView(context);
    }
}
