/*
 * Provides helpers that close streams, cursors and asset file descriptors without throwing, and
 * that copy an input stream into an output stream. Each close helper catches the failure, logs it
 * through LogUtil and returns false, so callers can release resources in cleanup paths without
 * nested try blocks. The copy methods read through a fixed buffer until end of stream, and they
 * leave both streams open and unflushed for the caller to handle.
 */
package com.ralbetec.jalnoren.download.util;

import android.content.res.AssetFileDescriptor;
import android.database.Cursor;

import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DownloadIOUtil {
    /**
     * 关闭 AssetFileDescriptor
     */
    public static boolean close(AssetFileDescriptor closeable) {
        try {
            // A null argument counts as success and returns true, so the helper can be called on
            // resources that were never opened.
            if (closeable != null) {
                closeable.close();
            }
            return true;
        } catch (Exception e) {
            LogUtil.e(e);
        }
        return false;
    }

    /**
     * 关闭 cursor
     */
    public static boolean close(Cursor closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
            return true;
        } catch (Exception e) {
            LogUtil.e(e);
        }
        return false;
    }

    /**
     * 关闭流
     */
    public static boolean close(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
            return true;
        } catch (IOException e) {
            LogUtil.e(e);
        }
        return false;
    }
    /**
     * 将输入流复制到输出流。
     * <p>
     * 大型文件（大于2GB）请使用 copyLarge 方法
     * </p>
     * <p>
     * 该方法缓冲输入内部。没有必要使用一个
     * BufferedInputStream。
     * </p>
     *
     * @param input  要读取的 <code> InputStream </code>
     * @param output  要写入的 <code> OutputStream </code>
     * @return 复制的字节数，超过 int 范围时返回 -1
     * @throws IOException 如果发生 I/O 错误
     */
    public static int copy(InputStream input, OutputStream output) throws IOException {
        long count = copyLarge(input, output);
        // Counts above the int range are reported as -1 instead of a wrapped value; for example
        // 3,000,000,000 bytes exceeds 2,147,483,647 and yields -1.
        if (count > Integer.MAX_VALUE) {
            return -1;
        }
        return (int) count;
    }

    public static long copyLarge(InputStream input, OutputStream output) throws IOException {
        // The buffer is 32 KB (32768 bytes), allocated anew on each call.
        byte[] buffer = new byte[1024 * 32];
        long count = 0;
        int n = 0;
        // read returns -1 only at end of stream, so the loop also runs on zero-length reads; only
        // the n bytes actually read are written each time.
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            count += n;
        }
        return count;
    }
}
