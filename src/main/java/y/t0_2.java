package y;

import android.media.ImageReader;

// Holds the image reader a until close().
public final class t0_2 {
    public final ImageReader a;

    public t0_2(ImageReader a) {
        this.a = a;
    }

    public void close() {
        // Closing the reader frees its images; the reader must not be used afterwards.
        a.close();
    }
}
