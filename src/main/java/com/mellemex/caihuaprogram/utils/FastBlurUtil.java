package com.mellemex.caihuaprogram.utils;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap with a box blur, a horizontal pass then a vertical one.
 */
public class FastBlurUtil {

    /**
     * @param radius pixels on each side that are averaged; below 1 leaves the picture as it is
     * @param reuse  blur the given bitmap itself when it is mutable, instead of a copy
     */
    public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean reuse) {
        Bitmap bitmap = reuse && sentBitmap.isMutable() ? sentBitmap
                : sentBitmap.copy(sentBitmap.getConfig() != null ? sentBitmap.getConfig() : Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] temp = new int[w * h];
        blurLine(pixels, temp, w, h, radius, true);
        blurLine(temp, pixels, w, h, radius, false);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** Averages each pixel with its neighbours along rows (horizontal) or columns, clamped at the edges. */
    private static void blurLine(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            long a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = in[index(line, clamp(i, length), w, horizontal)];
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                out[index(line, i, w, horizontal)] = (int) ((a / window) << 24 | (r / window) << 16 | (g / window) << 8 | (b / window));
                int outP = in[index(line, clamp(i - radius, length), w, horizontal)];
                int inP = in[index(line, clamp(i + radius + 1, length), w, horizontal)];
                a += (inP >>> 24) - (outP >>> 24);
                r += ((inP >> 16) & 0xff) - ((outP >> 16) & 0xff);
                g += ((inP >> 8) & 0xff) - ((outP >> 8) & 0xff);
                b += (inP & 0xff) - (outP & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        return horizontal ? line * w + i : i * w + line;
    }
}
