/*
 * Byte-level file helpers. Names under the app's files directory resolve against
 * App.get().getFilesDir(), and each public whole-array read or write goes through the private read
 * and write pair. Most failures come back as null or false instead of being thrown, and copyAssets
 * logs its failures. Other methods copy assets by base name, delete trees depth-first, judge PNG
 * completeness by the file's first and last bytes, and map extensions to MIME types.
 */
package com.jalnoren.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.jalnoren.app.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.Arrays;

/**
 * 文件读写、删除、拷贝、MD5 与类型判断
 */
public class BBFileUtil {
    /**
     * Expected first 8 bytes and last 12 bytes of a complete PNG; together they set the 20-byte
     * minimum length checked in isCompletePng.
     */
    private static final byte[] PNG_HEAD = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'};
    private static final byte[] PNG_TAIL = {0, 0, 0, 0, 'I', 'E', 'N', 'D', (byte) 0xae, 'B', 0x60, (byte) 0x82};

    private BBFileUtil() {
    }

    public static boolean checkFile(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    public static boolean checkFileInFilesDir(String path) {
        // Only existence is checked, so a directory of that name also returns true.
        return new File(App.get().getFilesDir(), path).exists();
    }

    public static String concat(String parent, String child) {
        return new File(parent, child).getPath();
    }

    public static boolean removeFile(String path) {
        File file = new File(path);
        // Directories and missing paths return false without deleting anything.
        return file.isFile() && file.delete();
    }

    public static void deleteFile(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }

    /**
     * 删除目录及其中全部内容
     */
    public static void removeDirectory(String path) {
        if (path != null) {
            delete(new File(path));
        }
    }

    /**
     * Children are deleted before their parent because a non-empty directory cannot be removed;
     * for a plain file listFiles returns null and only the file itself is deleted. Failed
     * deletions are ignored.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    private static byte[] read(File file) {
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized from the current file length, and the loop keeps reading because
            // a single read may fill only part of it.
            byte[] data = new byte[(int) file.length()];
            int offset = 0;
            int len;
            while (offset < data.length && (len = in.read(data, offset, data.length - offset)) != -1) {
                offset += len;
            }
            return data;
        } catch (Exception e) {
            return null;
        }
    }

    private static boolean write(File file, byte[] data) {
        File parent = file.getParentFile();
        // Missing parent directories are created first so that opening the output stream does not
        // fail on a new path.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static byte[] readFromFile(File dir, String name) {
        return read(new File(dir, name));
    }

    public static boolean writeToFile(File dir, String name, byte[] data) {
        return write(new File(dir, name), data);
    }

    public static byte[] readFromFilesDir(String name) {
        return read(new File(App.get().getFilesDir(), name));
    }

    public static boolean writeToFilesDir(String name, byte[] data) {
        return write(new File(App.get().getFilesDir(), name), data);
    }

    /**
     * 把 assets 目录 dir 下名为 name（不论扩展名）的文件拷贝到 files 目录下的 destDir 中
     */
    public static void copyAssets(String name, String dir, String destDir) {
        try {
            String[] assets = App.get().getAssets().list(dir);
            if (assets == null) {
                return;
            }
            for (String asset : assets) {
                // Matching uses the name without its last extension: for name "icon", both
                // "icon.png" and "icon.jpg" are copied. A leading dot (dot == 0) is not treated as
                // an extension.
                int dot = asset.lastIndexOf('.');
                String base = dot > 0 ? asset.substring(0, dot) : asset;
                if (!base.equals(name)) {
                    continue;
                }
                File out = new File(new File(App.get().getFilesDir(), destDir), asset);
                out.getParentFile().mkdirs();
                try (InputStream in = App.get().getAssets().open(dir + "/" + asset);
                     OutputStream os = new FileOutputStream(out)) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        os.write(buffer, 0, len);
                    }
                } catch (Exception e) {
                    // The partly written file is removed, then the error is rethrown to the outer
                    // catch, which logs it and stops copying any further matches.
                    out.delete();
                    throw e;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * PNG 文件头尾完整（以 IEND 块结束）
     */
    public static boolean isCompletePng(String path) {
        File file = new File(path);
        // Rejects missing files and anything shorter than head plus tail, so the head and tail
        // regions read below never overlap.
        if (!file.isFile() || file.length() < PNG_HEAD.length + PNG_TAIL.length) {
            return false;
        }
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            byte[] head = new byte[PNG_HEAD.length];
            raf.readFully(head);
            byte[] tail = new byte[PNG_TAIL.length];
            raf.seek(file.length() - PNG_TAIL.length);
            raf.readFully(tail);
            return Arrays.equals(head, PNG_HEAD) && Arrays.equals(tail, PNG_TAIL);
        } catch (Exception e) {
            return false;
        }
    }

    public static String getMIMEType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String type = dot >= 0 ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase()) : null;
        return type == null ? "*/*" : type;
    }

    public static String getFileMD5(File file) {
        return MD5.getMD5(file);
    }

    public static String getInputStreamMD5(InputStream in) {
        // The caller's stream is taken over: try-with-resources closes it after hashing, and any
        // exception yields null.
        try (InputStream input = in) {
            return MD5.getMD5(input);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean savePNG(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 100 is passed, though PNG compression is lossless. The result is compress's
            // own success flag.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            return false;
        }
    }
}
