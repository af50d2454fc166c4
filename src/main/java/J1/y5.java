/*
 * Turns a captured image into a bitmap and tells JPEG formats apart. For format 1, a turns pixels
 * into colors one by one; any other format is decoded as encoded bytes.
 */
package J1;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import y.h0_2;
import y.i0_2;

public final class y5 {
    // Whether the format is JPEG or JPEG_R.
    public static boolean b(int format) {
        return format == ImageFormat.JPEG || format == ImageFormat.JPEG_R;
    }

    // A bitmap made from an RGBA image's pixels, or else decoded from a JPEG image's bytes.
    public static Bitmap a(i0_2 image) {
        // Only the first plane is read; both paths take their bytes from it.
        h0_2 plane = image.c()[0];
        ByteBuffer buffer = plane.c();
        if (image.d() == 1) {
            int width = image.getWidth();
            int[] colors = new int[width * image.getHeight()];
            for (int i = 0; i < colors.length; i++) {
                // Pixel i sits at row i / width and column i % width, scaled by the strides; e.g.
                // width 4, row stride 20, pixel stride 4 and i 5 give 1*20 + 1*4 = 24.
                int at = i / width * plane.a + i % width * plane.b;
                // Bytes are laid out red, green, blue, alpha; masking with 0xff keeps each in 0 to
                // 255.
                colors[i] = Color.argb(buffer.get(at + 3) & 0xff, buffer.get(at) & 0xff,
                        buffer.get(at + 1) & 0xff, buffer.get(at + 2) & 0xff);
            }
            return Bitmap.createBitmap(colors, width, image.getHeight(), Bitmap.Config.ARGB_8888);
        }
        byte[] bytes = new byte[buffer.capacity()];
        ((Buffer) buffer).rewind();
        buffer.get(bytes);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // decodeByteArray gives null for bytes it cannot decode, turned here into an exception.
        if (bitmap == null) {
            throw new UnsupportedOperationException("The JPEG bytes could not be decoded");
        }
        return bitmap;
    }
}
