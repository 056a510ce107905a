/*
 * Resolves where game resources and downloaded files live, names cache files by their URL, checks
 * and deletes files (including ones under the assets prefix), and stores string-keyed maps as an
 * XML keychain whose element texts are Gson JSON. getGameRootPath is the base for every resource
 * path, and also for the download cache when the app is not writing to the SD card.
 * writeKeyChainFile and readKeyChainFile are the matching writer and reader of that XML format.
 */
package com.jalnoren.gamecore.download;

import android.os.Build;
import android.text.TextUtils;
import android.util.Xml;

import com.jalnoren.app.App;
import com.jalnoren.app.C;
import com.jalnoren.managers.ThreadManager;
import com.jalnoren.utils.AssetsUtil;
import com.jalnoren.utils.FileUtils;
import com.jalnoren.utils.IOUtil;
import com.jalnoren.utils.MD5;
import com.jalnoren.utils.SDCardUtil;
import com.google.gson.Gson;
import com.ralbetec.jalnoren.base.BBHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class GameDownloadUtil {

    public static final String TAG = "WorldGameManager";

    public static final String GAME_DOWNLOAD_KEY_ID = "gameId";

    public static final String CACHE_ROOT_PATH = "downloadCache/";//下载缓存目录

    public static final String CachePath_Folder_Root = "game_resource/";//存放游戏资源的位置

    public static final String CachePath_Folder_Root_V2 = "game_resource_v2/";//存放游戏资源的位置

    public static final String AssetsHeader = "/assets/";

    /**
     * Root element name shared by the keychain writer and reader; the reader skips it and treats
     * every other start tag as an entry.
     */
    private static String rootNode = "keychain";

    /**
     * 获取游戏资源存储根路径
     */
    public static String getGameRootPath() {
        // Debug and auto-debug builds prefer shared storage: the public path when the SD card is
        // readable, else the SD-card app folder on API 29 or lower. Every other case falls through
        // to the private path with a trailing separator.
        if (BBHelper.isDebug() || BBHelper.isAutoDebugMode()) {
            // 判断外部存储卡是否可以读取，不可以就读取内部私有目录
            if (SDCardUtil.readSDCard()) {
                return C.Path.PUBLIC_PATH;
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                return C.Path.SDCARD_SELF_PATH;
            }
        }
        return C.Path.SELF_PATH + File.separator;
    }

    /**
     * 获取对应游戏名称的资源路径
     */
    public static String getGameRootPath(String model) {
        // No trailing separator is added: model "x" gives root + "game_resource/x".
        return getGameRootPath() + CachePath_Folder_Root + model;
    }

    /**
     * version2
     */
    public static String getGameRootPathV2(String type, String buildName) {
        return getGameRootPath() + CachePath_Folder_Root + type + "/" + buildName;
    }

    public static String getDownloadCachePath() {
        if (App.get().writeSDCard) {
            //优先写入SD卡
            return C.Path.PUBLIC_PATH + CACHE_ROOT_PATH;
        } else {
            return getGameRootPath() + CACHE_ROOT_PATH;
        }
    }

    /**
     * 下载文件是否存在
     */
    public static boolean isDownloadFileExists(String downloadUrl) {
        String filePath = getDownloadFilePath(downloadUrl);
        File file = new File(filePath);
        return file.exists();
    }

    /**
     * The cache file name is the MD5 of the full URL plus its extension, so the same URL maps to
     * the same file while the cache path is unchanged; isDownloadFileExists relies on this.
     */
    public static String getDownloadFilePath(String downloadUrl) {
        String path = getDownloadCachePath();
        String fileName = MD5.MD5Encode(downloadUrl);
        String type = getType(downloadUrl);
        return path + fileName + type;
    }

    public static String getType(String downloadUrl) {
        // The extension keeps its dot and is cut at the last '.' anywhere in the URL, so the URL
        // must contain one or substring(-1) throws. Examples: "a/p.zip" gives ".zip"; "a/p.json"
        // (5 chars) and "a/p.zip?v=2" both give ".temp".
        String type = downloadUrl.substring(downloadUrl.lastIndexOf("."));
        if (type.length() > 4) {
            //针对类型超长情况
            type = ".temp";
        }
        return type;
    }

    /**
     * 检查文件是否存在
     */
    public static boolean isFileExist(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // Paths with the /assets/ prefix are looked up inside the APK assets after removing the
        // prefix, e.g. "/assets/res/a.png" checks "res/a.png"; all others are checked on disk.
        if (path.startsWith(AssetsHeader)) {
            return AssetsUtil.checkFileExist(App.get(), path.replace(AssetsHeader, ""));
        } else {
            return new File(path).exists();
        }
    }

    public static String getSourcePath(String gamePath) {
        if (TextUtils.isEmpty(gamePath)) {
            return null;
        }
        return gamePath + File.separator + "resource";
    }

    public static String getSoundPath(String gamePath) {
        if (TextUtils.isEmpty(gamePath)) {
            return null;
        }
        return gamePath + File.separator + "sound";
    }

    public static String getConfigPath(String gamePath) {
        return gamePath + File.separator + "info";
    }

    /**
     * Runs the write on a ThreadManager worker, and the class lock on writeKeyChainFile serialises
     * concurrent writes. The map is read when the task runs, not when this is called.
     */
    public static void writeKeyChainFileAsync(final String path, final Map<String, ?> map) {
        ThreadManager.getInstance().run(new Runnable() {
            @Override
            public void run() {
                writeKeyChainFile(path, map);
            }
        });
    }


    public static synchronized void writeKeyChainFile(String path, Map<String, ?> map) {
        FileOutputStream fos = null;
        try {
            if (TextUtils.isEmpty(path)) {
                return;
            }
            File file = new File(path);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
            }
            fos = new FileOutputStream(new File(path));
            XmlSerializer xmlSerializer = Xml.newSerializer();
            xmlSerializer.setOutput(fos, "UTF-8");
            xmlSerializer.startDocument("UTF-8", true);
            xmlSerializer.startTag(null, rootNode);
            Gson gson = new Gson();
            // A null or empty map still yields a valid document with only the root; otherwise
            // {gameId: 12} becomes <keychain><gameId>12</gameId></keychain>. Keys become element
            // names, so each must be a valid XML name.
            if (map != null && map.size() > 0) {
                for (Map.Entry<String, ?> item : map.entrySet()) {
                    String key = item.getKey();
                    Object object = item.getValue();
                    xmlSerializer.startTag(null, key);
                    xmlSerializer.text(gson.toJson(object));
                    xmlSerializer.endTag(null, key);
                }
            }
            xmlSerializer.endTag(null, rootNode);
            xmlSerializer.endDocument();
            fos.flush();
            fos.close();
        } catch (Exception ex) {
            // Failures are printed and swallowed, and the file may be left truncated or partial.
            ex.printStackTrace();
        } finally {
            IOUtil.close(fos);
        }

    }

    public static int getListFileCount(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        return getListFileCount(new File(path));
    }

    /**
     * Counts regular files in the whole tree, not just direct children.
     */
    public static int getListFileCount(File file) {
        List<File> list = listFile(file);
        if (list == null || list.size() == 0) {
            return 0;
        }
        return list.size();
    }

    public static List<File> listFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return listFile(new File(path));
    }

    /**
     * Recursively flattens a tree into its regular files; directories themselves are never
     * included. Returns null for a null or missing file and for an empty directory, but an empty
     * list for a directory whose subfolders are all empty. Example: dir/{a/x.png, b/} gives
     * [x.png].
     */
    public static List<File> listFile(File file) {
        if (file == null) {
            return null;
        }
        if (!file.exists()) {
            return null;
        }
        List<File> list = new ArrayList<>();
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null || files.length == 0) {
                return null;
            }
            for (File item : files) {
                List<File> childList = listFile(item);
                if (childList != null && childList.size() != 0) {
                    list.addAll(childList);
                }
            }
        } else {
            list.add(file);
        }
        return list;
    }

    public static long getFileSize(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        return getFileSize(new File(path));
    }

    public static long getFileSize(File file) {
        if (file == null) {
            return 0;
        }
        return FileUtils.getLength(file);
    }

    public static void deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        // Directories are handed to SDCardUtil; for a plain file the delete result is ignored, and
        // a missing path only makes delete return false.
        if (file.isDirectory()) {
            SDCardUtil.deleteDir4SDCard(path);
        } else {
            file.delete();
        }
    }

    /**
     * Reads writeKeyChainFile's format. A missing file gives an empty map, while a null path or
     * any parse or Gson failure prints the error and returns null, so callers must handle both
     * results.
     */
    public static <T> HashMap<String, T> readKeyChainFile(String path, Class<T> clazz) {
        FileInputStream fis = null;
        try {
            File file = new File(path);
            if (!file.exists()) {
                return new HashMap<String, T>();
            }
            fis = new FileInputStream(file);
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(fis, "UTF-8");
            int type = xmlPullParser.getEventType();
            HashMap<String, T> map = null;
            Gson gson = new Gson();
            // The map is created at START_DOCUMENT, the first event. nextText consumes an entry up
            // to its end tag, so an entry holding child elements makes it throw and the whole read
            // returns null.
            while (type != XmlPullParser.END_DOCUMENT) {
                String tag = xmlPullParser.getName();
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        map = new HashMap<String, T>();
                        break;
                    case XmlPullParser.START_TAG:
                        if (tag != null && !rootNode.equals(tag)) {
                            String text = xmlPullParser.nextText();
                            // Every value is decoded as clazz, and a later duplicate tag
                            // overwrites an earlier one.
                            map.put(tag, gson.fromJson(text, clazz));
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                type = xmlPullParser.next();
            }
            IOUtil.close(fis);
            return map;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtil.close(fis);
        }
        return null;
    }

}
