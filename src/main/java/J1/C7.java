package J1;

import android.media.ImageReader;

public final class C7 {
    // An image reader of that size and format, holding at most maxImages.
    public static ImageReader a(int width, int height, int format, int maxImages) {
        // The reader holds at most maxImages at once; acquiring more than that throws.
        return ImageReader.newInstance(width, height, format, maxImages);
    }
}
