/*
 * Keeps one process-wide registry mapping a uid string to its click callback, so a callback stored
 * in one place can be looked up by uid elsewhere.
 */
package com.jalnoren.plugin.adbase.wemedia;

import java.util.HashMap;
import java.util.Map;

public class WeMediaClickCallbackManager {

    private static final WeMediaClickCallbackManager weMediaClickCallbackManager=new WeMediaClickCallbackManager();

    public static WeMediaClickCallbackManager getInstance(){
        return weMediaClickCallbackManager;
    }

    /**
     * Plain HashMap with no locking; setCallback with an existing uid replaces the old callback,
     * and getCallback returns null for an unknown uid.
     */
    private Map<String,NormalWeMediaClickCallbackImpl> mWeMediaClickCallbackMap  = new HashMap<>();

    private WeMediaClickCallbackManager(){

    }

    public NormalWeMediaClickCallbackImpl getCallback(String uid){
        return getWeMediaClickCallbackMap().get(uid);
    }

    public void  setCallback(String uid,NormalWeMediaClickCallbackImpl normalWeMediaClickCallback){
        getWeMediaClickCallbackMap().put(uid,normalWeMediaClickCallback);
    }

    /**
     * Returns the live map rather than a copy, so callers can change the registry directly; the
     * null check recreates it lazily.
     */
    public Map<String, NormalWeMediaClickCallbackImpl> getWeMediaClickCallbackMap() {
        if(mWeMediaClickCallbackMap==null){
            mWeMediaClickCallbackMap=new HashMap<>();
        }
        return mWeMediaClickCallbackMap;
    }
}
