/*
 * Offers to remove local game packs unused for a week through a WorldCleanDialog, and reports the
 * outcome through one stored Callback. showCleanView gets its candidates from getNeedToCleanList,
 * which takes the filtered, size-sorted list from initNeedToCleanList and keeps the three largest.
 * Confirming removes those packs on a ThreadManager worker.
 */
package com.jalnoren.gamecore.manager;

import android.content.Context;
import android.content.DialogInterface;

import com.jalnoren.managers.ThreadManager;
import com.jalnoren.utils.SdUtil;
import com.jalnoren.widgets.WorldCleanDialog;
import com.ralbetec.jalnoren.packmanager.PackManager;
import com.ralbetec.jalnoren.packmanager.data.LocalPackInfo;
import com.ralbetec.jalnoren.packmanager.data.PackDataManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class WorldCleanManager {

    static WorldCleanManager instance = new WorldCleanManager();
    /**
     * Replaced on every showCleanView call, so only the latest caller is notified.
     */
    Callback mCallback;

    /**
     * Non-null while a dialog is open; the dismiss listener clears it, and showCleanView will not
     * open a second one until then.
     */
    WorldCleanDialog cleanDialog;

    public static WorldCleanManager getInstance() {
        return instance;
    }


    public void setCallback(Callback mCallback) {
        this.mCallback = mCallback;
    }

    public boolean needToShow() {
        // Gate for the dialog: returning false makes showCleanView report false and return before
        // any list is built.
        return false;
    }

    public void showCleanView(Context context, final String language, Callback callback) {
        setCallback(callback);
        if (!needToShow() || cleanDialog != null) {
            if (mCallback != null) {
                mCallback.onResult(false);
            }
            return;
        }
        final List<LocalPackInfo> mNeedToCleanGameList;
        mNeedToCleanGameList = getNeedToCleanList();
        cleanDialog = new WorldCleanDialog(context);
        cleanDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                cleanDialog = null;
            }
        });
        cleanDialog.setCallback(new WorldCleanDialog.Callback() {

            @Override
            public void onConfirm() {
                ThreadManager.getInstance().run(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Runs on the worker thread, so onResult(true) comes from there; an
                            // exception during removal reports false instead.
                            for (LocalPackInfo item : mNeedToCleanGameList) {
                                PackManager.getInstance().removePack(item.getKey());
                            }
                            if (mCallback != null) {
                                mCallback.onResult(true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (mCallback != null) {
                                mCallback.onResult(false);
                            }
                        }
                    }
                });
            }

            @Override
            public void onCancel() {
                if (mCallback != null) {
                    mCallback.onResult(false);
                }
            }
        });
        cleanDialog.show(mNeedToCleanGameList, language);
    }

    private List<LocalPackInfo> initNeedToCleanList() {
        List<LocalPackInfo> dataList = PackDataManager.getInstance().getLocalInfoList(true, true);
        if (dataList == null || dataList.size() == 0) {
            return null;
        }
        List<LocalPackInfo> filterList = new ArrayList<>();
        for (LocalPackInfo info : dataList) {
            if (info == null) {
                continue;
            }
            long lastShowTime = info.getOperateTime();
            long nowTime = System.currentTimeMillis();
            //1、7天之内未玩的游戏
            if (nowTime - lastShowTime < TimeUnit.DAYS.toMillis(7)) {
                continue;
            }
            filterList.add(info);
        }
        if (filterList.size() == 0) {
            return null;
        }
        //3. 大小排序
        Collections.sort(filterList, new Comparator<LocalPackInfo>() {
            @Override
            public int compare(LocalPackInfo o1, LocalPackInfo o2) {
                if (o2.getTotalSize() > o1.getTotalSize()) {
                    return 1;
                } else if (o2.getTotalSize() < o1.getTotalSize()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        return filterList;
    }

    private List<LocalPackInfo> getNeedToCleanList() {
        List<LocalPackInfo> filterList = initNeedToCleanList();
        if (filterList == null || filterList.size() == 0) {
            return null;
        }
        List<LocalPackInfo> cleanList = new ArrayList<>();
        if (filterList.size() <= 3) {
            cleanList.addAll(filterList);
        } else {
            //4. 取前三
            cleanList.add(filterList.get(0));
            cleanList.add(filterList.get(1));
            cleanList.add(filterList.get(2));
        }
        // Starts from 100 MB (104,857,600 bytes) and subtracts the chosen packs; e.g. packs of 30,
        // 20 and 10 MB leave 40 MB to pass to SdUtil. A result of zero or less from it withdraws
        // the offer.
        long shouldReserveSize = 1024 * 1024 * 100;
        for (LocalPackInfo item : cleanList) {
            shouldReserveSize -= item.getTotalSize();
        }
        if (SdUtil.getGameSDAvailableSizeByte(shouldReserveSize) <= 0) {
            return null;
        }
        return cleanList;
    }

    public interface Callback {
        void onResult(boolean hasCleaned);
    }
}
