/*
 * Provides three independent helpers: decoding backslash-u escapes in a string, copying text to
 * the clipboard with a toast, and appending lines to a file. The file path runs writeTxtToFile,
 * then makeFilePath, then makeRootDirectory, so the directory and file exist before the append.
 * Errors are caught and logged or ignored rather than thrown.
 */
package com.ralbetec.jalnoren.ds.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.RandomAccessFile;

/**
 * String操作类
 */
public class StringUtil {

    /**
     * 解析unicode 编码
     *
     * @param unicodeStr
     * @return
     */
    public static String decode(String unicodeStr) {
        // Null input gives null, not an empty string.
        if (unicodeStr == null) {
            return null;
        }
        StringBuffer retBuf = new StringBuffer();
        int maxLoop = unicodeStr.length();
        for (int i = 0; i < maxLoop; i++) {
            if (unicodeStr.charAt(i) == '\\') {
                if ((i < maxLoop - 5)
                        && ((unicodeStr.charAt(i + 1) == 'u') || (unicodeStr
                        .charAt(i + 1) == 'U'))) {
                    try {
                        retBuf.append((char) Integer.parseInt(unicodeStr.substring(
                                i + 2, i + 6), 16));
                        // Skips the u and the four digits; the loop's own i++ steps past the last
                        // one.
                        i += 5;
                    } catch (NumberFormatException localNumberFormatException) {
                        // Only the backslash is appended here; later iterations copy the u and the
                        // digits as ordinary characters, so a malformed escape passes through
                        // unchanged.
                        retBuf.append(unicodeStr.charAt(i));
                    }
                } else {
                    retBuf.append(unicodeStr.charAt(i));
                }
            } else {
                retBuf.append(unicodeStr.charAt(i));
            }
        }
        return retBuf.toString();
    }

    /**
     * copy到剪切板
     *
     * @param context
     * @param para
     */

    public static boolean copy(Context context, String para) {
        try {
            // Any exception, including one from a null context, makes the method return false.
            ClipboardManager cmb = (ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("Label", para));
            // If the toast throws, the method returns false even though the clip has already been
            // set.
            Toast.makeText(context, "已复制内容:" + para, Toast.LENGTH_SHORT).show();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 追加写入文本内容到文件 文件路径不存在时,自动创建路径 文件不存在时,自动创建文件
     *
     * @param content
     * @param path
     * @param fileName
     * @return
     */
    public static File writeTxtToFile(String content, String path,
                                      String fileName) {
        // The path is joined to the name with no separator, so it must end in one, as in
        // "/sdcard/logs/" + "a.txt". makeFilePath usually creates the file already, so the exists
        // check below mostly finds it.
        makeFilePath(path, fileName);
        String filePathAndName = path + fileName;
        // Each call appends exactly one CRLF-terminated line.
        String strContent = content + "\r\n";
        File file = null;
        try {
            file = new File(filePathAndName);
            if (!file.exists()) {
                Log.d("TestFile", "Create the file:" + filePathAndName);
                // mkdirs creates the whole parent chain. makeRootDirectory creates only the last
                // level.
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            // Mode "rwd" writes the content synchronously to the storage device on each write.
            RandomAccessFile raf = new RandomAccessFile(file, "rwd");
            try {
                // Seeking to the current length makes the write append instead of overwrite.
                raf.seek(file.length());
                raf.write(strContent.getBytes());
            } finally {
                raf.close();
            }
        } catch (Exception e) {
            Log.e("TestFile", "Error on write File:" + e);
        }
        // The File is returned even when writing failed, so a non-null result does not prove the
        // text was written.
        return file;
    }

    /**
     * 生成文件
     */
    public static File makeFilePath(String filePath, String fileName) {

        makeRootDirectory(filePath);
        File file = null;
        try {
            file = new File(filePath + fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 生成文件夹
     */

    public static void makeRootDirectory(String filePath) {
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                // mkdir creates only the final directory; if a parent is missing it returns false
                // and nothing is reported.
                file.mkdir();
            }
        } catch (Exception e) {
            Log.i("error:", e + "");
        }
    }
}
