// Small working replacement for CameraX's ImageProcessingUtil: YUV_420_888 to RGBA, in Java.
package androidx.camera.core;

import android.graphics.PixelFormat;
import java.nio.ByteBuffer;
import y.W_2;
import y.h0_2;
import y.i0_2;
import y.t0_2;

public final class ImageProcessingUtil {
    // The YUV image as RGBA in the buffer, turned clockwise by 0, 90, 180 or 270 degrees, sized as the reader.
    public static W_2 d(i0_2 image, t0_2 reader, ByteBuffer buffer, int degrees, boolean onePixelShift) {
        // onePixelShift is ignored in this stub, while CameraX's conversion, when it is set,
        // starts reading each plane one pixel stride in.
        int w = image.getWidth();
        int h = image.getHeight();
        int outWidth = reader.a.getWidth();
        int outHeight = reader.a.getHeight();
        h0_2[] p = image.c();
        for (int j = 0; j < outHeight; j++) {
            for (int i = 0; i < outWidth; i++) {
                int x = degrees == 90 ? j : degrees == 180 ? w - 1 - i : degrees == 270 ? w - 1 - j : i;
                int y = degrees == 90 ? h - 1 - i : degrees == 180 ? h - 1 - j : degrees == 270 ? i : j;
                int luma = at(p[0], x, y);
                int u = at(p[1], x / 2, y / 2) - 128;
                int v = at(p[2], x / 2, y / 2) - 128;
                buffer.put(clamp(luma + 1.402 * v)).put(clamp(luma - 0.344136 * u - 0.714136 * v))
                        .put(clamp(luma + 1.772 * u)).put((byte) 255);
            }
        }
        buffer.rewind();
        return new W_2(outWidth, outHeight, PixelFormat.RGBA_8888, new h0_2[] {new h0_2(buffer, outWidth * 4, 4)}, image.g());
    }

    private static int at(h0_2 plane, int x, int y) {
        return plane.c().get(y * plane.a + x * plane.b) & 0xff;
    }

    private static byte clamp(double value) {
        return (byte) Math.max(0, Math.min(255, Math.round(value)));
    }
}
