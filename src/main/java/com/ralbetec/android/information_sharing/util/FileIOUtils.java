/*
 * Writes a stream or a string over a file and reads a whole file back as UTF-8 text. The writers
 * first create the file and any missing parents through FileUtils. Copies use 8 KB chunks, and an
 * IOException is printed and reported as false or null.
 */
package com.ralbetec.android.information_sharing.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class FileIOUtils {
    private FileIOUtils() {
    }

    /**
     * 用输入流的内容覆盖文件，并关闭输入流
     */
    public static boolean writeFileFromIS(File file, InputStream is) {
        if (file == null || is == null || !FileUtils.createOrExistsFile(file)) {
            return false;
        }
        // Passing false for append truncates any old content before the copy.
        try (InputStream in = is; OutputStream out = new FileOutputStream(file, false)) {
            byte[] buffer = new byte[8192];
            int len;
            // read returns -1 at end of stream. Only len bytes are written each time because the
            // last read may fill only part of the buffer.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean writeFileFromString(File file, String content) {
        if (file == null || content == null || !FileUtils.createOrExistsFile(file)) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file, false)) {
            // Encoded as UTF-8 so that readFile2String decodes it back unchanged.
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * @return 文件内容，读取失败时为 null
     */
    public static String readFile2String(File file) {
        // A missing file gives null without opening a stream. A directory passes this check but
        // fails on open, which also gives null.
        if (!FileUtils.isFileExists(file)) {
            return null;
        }
        try (InputStream in = new FileInputStream(file); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Decoding only after all bytes are collected avoids splitting a multi-byte character
            // across chunk borders.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
