/*
 * Loads bitmaps from assets or file paths and writes scaled copies of image files. The scaleImage
 * overloads read through decode, which throws instead of returning null, and write through save,
 * which picks the output format from the target file's extension.
 */
package com.jalnoren.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jalnoren.app.App;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 位图读取与缩放
 */
public class BitmapUtil {
    private BitmapUtil() {
    }

    public static Bitmap getBitmapFromAssets(String path) {
        return getBitmapFromAssets(App.get(), path);
    }

    public static Bitmap getBitmapFromAssets(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            // decodeStream may itself return null for undecodable data; open failures also yield
            // null.
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    public static Bitmap getBitmapFromPath(String path) {
        return path == null ? null : BitmapFactory.decodeFile(path);
    }

    public static Bitmap scale(Bitmap bitmap, int width, int height, boolean filter) {
        return Bitmap.createScaledBitmap(bitmap, width, height, filter);
    }

    /**
     * 按比例缩放图片文件并另存
     */
    public static void scaleImage(Context context, String inPath, String outPath, float scale) throws IOException {
        Bitmap src = decode(inPath);
        // Each side is rounded and kept at least 1 pixel: a 1000x750 image at scale 0.5 becomes
        // 500x375, and at 0.0001 becomes 1x1.
        int width = Math.max(1, Math.round(src.getWidth() * scale));
        int height = Math.max(1, Math.round(src.getHeight() * scale));
        save(Bitmap.createScaledBitmap(src, width, height, true), outPath);
    }

    /**
     * 缩放图片文件到指定宽高并另存
     */
    public static void scaleImage(Context context, String inPath, String outPath, int width, int height) throws IOException {
        Bitmap src = decode(inPath);
        save(Bitmap.createScaledBitmap(src, width, height, true), outPath);
    }

    private static Bitmap decode(String path) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            throw new IOException("cannot decode " + path);
        }
        return bitmap;
    }

    private static void save(Bitmap bitmap, String outPath) throws IOException {
        // A ".png" ending in any letter case gives PNG; every other extension is written as JPEG
        // at quality 100.
        Bitmap.CompressFormat format = outPath.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = new FileOutputStream(outPath)) {
            bitmap.compress(format, 100, out);
        }
    }
}
