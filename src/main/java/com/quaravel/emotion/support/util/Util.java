/*
 * Static conversion of a bitmap to PNG bytes.
 */
package com.quaravel.emotion.support.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class Util {
    /**
     * The bitmap as PNG bytes; the bitmap is recycled when asked.
     */
    public static byte[] bitmapToByteArray(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality 100 has no effect. Compression has to precede recycle,
        // since a recycled bitmap can no longer be drawn from.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (recycle) {
            bitmap.recycle();
        }
        return output.toByteArray();
    }
}
