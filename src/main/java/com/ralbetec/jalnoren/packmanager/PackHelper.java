/*
 * Static helpers for the pack manager: key lists that block packs from use or update, paths for
 * downloaded and unpacked game resources, free-space checks and recursive file deletion. Every
 * path hangs off getGameRootPath, which picks external storage in debug mode and the app's
 * internal files directory otherwise, optionally nested under a game path tag. Disabling a key
 * also asks PackDataManager to remove that game's stored info asynchronously.
 */
package com.ralbetec.jalnoren.packmanager;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.packmanager.data.LocalPackInfo;
import com.ralbetec.jalnoren.packmanager.data.PackDataManager;
import com.ralbetec.jalnoren.utils.FileUtils;
import com.ralbetec.jalnoren.utils.MD5Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Pack helper class.
 */
public class PackHelper {
    public static boolean supportU2D;

    private static final String[] DISABLEKEYARRAY = {};

    private static List<String> mDisableUpdateKeyList = new ArrayList<>();

    private static List<String> mDisableKeyList = new ArrayList<>();

    public static boolean isAvailable(String key) {
        // Null or empty keys count as available; any other key becomes unavailable once it is in
        // the disable list.
        if (mDisableKeyList == null || TextUtils.isEmpty(key)) return true;
        return !mDisableKeyList.contains(key);
    }

    public static boolean canUpdate(String key) {
        if (mDisableUpdateKeyList == null || TextUtils.isEmpty(key)) return true;
        return !mDisableUpdateKeyList.contains(key);
    }

    public static boolean canDownload(String key) {
        // A pack may be downloaded only when it is neither disabled nor blocked from updating.
        return isAvailable(key) && canUpdate(key);
    }
    public static void addDisableKey(String key){
        // Duplicates return early, so through this path removeGameInfoAsync runs at most once per
        // key.
        if(TextUtils.isEmpty(key) || mDisableKeyList.contains(key)) return;
        mDisableKeyList.add(key);
        PackDataManager.getInstance().removeGameInfoAsync(key);
    }

    public static void addDisableKeyList(List<String> disableKeyList) {
        if (disableKeyList == null || disableKeyList.size() == 0) return;
        // Keys already disabled are removed from the caller's list itself, so the list added here
        // and passed to removeGameInfoAsync holds only new keys; the caller's list is changed in
        // the process.
        disableKeyList.removeAll(mDisableKeyList);
        mDisableKeyList.addAll(disableKeyList);
        PackDataManager.getInstance().removeGameInfoAsync(disableKeyList);
    }

    public static void addDisableUpdateKey(String key) {
        if (TextUtils.isEmpty(key) || mDisableUpdateKeyList.contains(key)) return;
        mDisableUpdateKeyList.add(key);
    }

    public static void addDisableUpdateKeyList(List<String> disableUpdateKeyList) {
        if (disableUpdateKeyList == null || disableUpdateKeyList.size() == 0) return;
        disableUpdateKeyList.removeAll(mDisableUpdateKeyList);
        mDisableUpdateKeyList.addAll(disableUpdateKeyList);
    }

    public static final String TAG = "PackDownload";

    private static String getRootPath() {
        // Tries shared external storage under a package-named folder first, then the app's
        // external files dir, then internal storage.
        if (BBHelper.isExternalStorageDirCanWrite()) {
            return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + BBHelper.getPackageName() + File.separator;
        } else if (BBHelper.isExternalFilesDirCanWrite()) {
            return BBHelper.getAppContext().getExternalFilesDir(null).getAbsolutePath() + File.separator;
        } else {
            return BBHelper.getAppContext().getFilesDir().getAbsolutePath() + File.separator;
        }
    }

    public static void setGamePathTag(String gamePathTag) {
        mGamePathTag = gamePathTag;
    }
    private static String mGamePathTag;


    public static final String CachePath_Folder_Root = "game_resource/";


    /**
     * Read once from BBHelper when the class loads; setDebug can override it later, which also
     * changes where getSDAvailableSizeByte measures.
     */
    private static boolean isDebug = BBHelper.isDebug() || BBHelper.isAutoDebugMode();

    public static String getGameRootPath() {

        // Debug mode places game files in external storage through getRootPath; otherwise they go
        // to the internal files directory.
        if (isDebug) {
            return getRootPath() + getGameRooFileName();
        }
        return BBHelper.getAppContext().getFilesDir().getAbsolutePath() + File.separator + getGameRooFileName();

    }

    private static String getGameRooFileName() {
        // With no tag the folder is just game_resource/, giving for example
        // <filesDir>/game_resource/ outside debug mode.
        if (TextUtils.isEmpty(mGamePathTag)) return CachePath_Folder_Root;
        return CachePath_Folder_Root + File.separator + mGamePathTag + File.separator;
    }

    public static void setDebug(boolean debug) {
        isDebug = debug;
    }

    public static String getDownloadPath(String md5) {
        // The folder name is the MD5 of the given string, so each distinct input gets its own
        // entry under downloadCache.
        return getGameRootPath() + "downloadCache" + "/" + MD5Util.MD5Encode(md5);
    }

    public static String getPackRootPath(String rootDir, String md5) {
        return FileUtils.concat(getGameRootPath(), rootDir, md5);
    }

    public static final String AssetsHeader = "/assets/";

    public static String getResourcePath(String packRootPath, int resourceType) {
        return FileUtils.concat(packRootPath, "resource");
    }

    public static String getLanguageInfoPath(String packRootPath, String packKey, String languageKey, int resourceType) {
        // Types 2 and 3 keep language info inside the resource folder under the pack key; every
        // other type uses a language/<languageKey> folder.
        if (resourceType == 3 || resourceType == 2)
            return FileUtils.concat(getResourcePath(packRootPath, resourceType), packKey);
        else
            return FileUtils.concat(packRootPath, "language", languageKey);
    }

    /**
     * 下载指定大小的游戏后剩余的空间，不足时返回0
     */
    public static long getGameSDAvailableSizeByte(long size) {
        // For example, 500 bytes free and a 200-byte game leaves 300; an 800-byte game would go
        // below zero, so 0 is returned.
        long needSize = getSDAvailableSizeByte() - size;
        if (needSize < 0) return 0;
        return needSize;
    }

    /**
     * 获取手机的剩余空间(bytes)
     */
    public static long getSDAvailableSizeByte() {
        // Measures the storage that game files are written to. Any failure reports 0 bytes.
        long blockSize = 0;
        long availableBlocks = 0;
        try {
            //取得游戏文件所在存储路径
            StatFs statFs = new StatFs(isDebug ? Environment.getExternalStorageDirectory().getPath() : BBHelper.getAppContext().getFilesDir().getPath());
            //获取单个数据块的大小(Byte)
            blockSize = statFs.getBlockSizeLong();
            //空闲的数据块的数量
            availableBlocks = statFs.getAvailableBlocksLong();
            // Both factors are long, so the product for large volumes is not cut to int range.
            return blockSize * availableBlocks;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static void deleteFile(String rootPath) {
        // Null or empty paths are ignored, and any error during deletion is only printed.
        if (!TextUtils.isEmpty(rootPath)) {
            try {
                deleteFile(new File(rootPath));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除文件
     *
     * @param downLoadFile 可以为文件夹或者具体文件，如果是文件夹，则删除文件夹下所有的文件
     */
    public static void deleteFile(File downLoadFile) {
        if (downLoadFile == null) return;
        if (downLoadFile.isDirectory()) {
            deleteDir4SDCard(downLoadFile);
        } else {
            downLoadFile.delete();
        }
    }

    /**
     * 删除指定文件或文件夹（包括文件夹下所有文件）
     *
     * @param path 要删除的文件或文件夹
     */
    public static boolean deleteDir4SDCard(File path) {
        // Children are deleted before their directory, because a directory must be empty for
        // File.delete to succeed; the result is true even if some delete fails.
        if (path.exists()) {
            if (path.isDirectory()) {
                File[] files = path.listFiles();
                if (files != null && files.length > 0) {
                    for (File file : files) {
                        if (file != null)
                            deleteDir4SDCard(file);//递归
                    }
                }
            }
            path.delete();
        }
        return true;
    }


    public static boolean rename(String oldPath, String newPath) {
        File file = new File(oldPath);
        if (!file.exists()) return false;
        // A missing source returns false before this check, so renaming a path to itself succeeds
        // only when it exists.
        if (oldPath.equals(newPath)) return true;
        return file.renameTo(new File(newPath));
    }

    public static void clearUselessResource(LocalPackInfo info) {

        if (info == null) return;
        try {
            String rootPath = info.getRootPath();
            File file = new File(rootPath);
            String md5 = info.getMd5();
            // Proceeds only when the pack's root folder is named after its MD5, so its siblings
            // can be told apart from the current pack by name.
            if (!TextUtils.equals(file.getName(), md5)) return;
            final File[] packFiles = file.getParentFile().listFiles();
            // Fewer than two entries in the parent means nothing besides the current pack is there
            // to delete.
            if (packFiles == null || packFiles.length < 2) return;
            // The deletion is passed to ThreadManager.run as a Runnable that works on the file
            // list captured above.
            ThreadManager.run(new Runnable() {
                @Override
                public void run() {
                    try {
                        for (File resource : packFiles) {
                            // Every entry whose name differs from the MD5, file or folder, is
                            // deleted, and the current pack's folder is kept.
                            if (!TextUtils.equals(resource.getName(), md5)) {
                                PackHelper.deleteFile(resource);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
