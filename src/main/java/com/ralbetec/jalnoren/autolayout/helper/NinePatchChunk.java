package com.ralbetec.jalnoren.autolayout.helper;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

/**
 * The stretch areas of a nine-patch image along x and y, as [start, stop) pixel ranges of the
 * source bitmap.
 */
public class NinePatchChunk {
    public ArrayList<Div> xDivs = new ArrayList<>();
    public ArrayList<Div> yDivs = new ArrayList<>();

    /**
     * Reads the stretch areas of a bitmap decoded from a compiled nine-patch (its serialized
     * Res_png_9patch chunk: counts, offsets, padding, then the x and y div pairs). A bitmap without
     * a chunk gives no divs: nothing stretches.
     */
    public static NinePatchChunk createChunkFromBitmap(Bitmap bitmap) {
        NinePatchChunk chunk = new NinePatchChunk();
        byte[] data = bitmap == null ? null : bitmap.getNinePatchChunk();
        if (data == null || data.length < 32) {
            return chunk;
        }
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.nativeOrder());
        buffer.get(); // wasDeserialized
        int numXDivs = buffer.get() & 0xff;
        int numYDivs = buffer.get() & 0xff;
        buffer.get(); // numColors
        buffer.position(32); // xDivsOffset, yDivsOffset, four paddings, colorsOffset
        if (data.length < 32 + 4 * (numXDivs + numYDivs)) {
            return chunk;
        }
        for (int i = 0; i + 1 < numXDivs; i += 2) {
            chunk.xDivs.add(new Div(buffer.getInt(), buffer.getInt()));
        }
        buffer.position(32 + 4 * numXDivs);
        for (int i = 0; i + 1 < numYDivs; i += 2) {
            chunk.yDivs.add(new Div(buffer.getInt(), buffer.getInt()));
        }
        return chunk;
    }

    public static class Div {
        public int start;
        public int stop;

        public Div(int start, int stop) {
            this.start = start;
            this.stop = stop;
        }
    }
}
