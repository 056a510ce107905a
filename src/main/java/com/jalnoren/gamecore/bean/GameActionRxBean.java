package com.jalnoren.gamecore.bean;

/**
 * 游戏回调事件（RxBus 标签 rxbus_game_callback），action -1 表示退出游戏
 */
public class GameActionRxBean {

    public int action;
}
