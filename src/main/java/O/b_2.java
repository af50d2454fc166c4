package O;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.Size;

// A packet: a the data, b its EXIF, c the format, d the size, e the crop, f the rotation in degrees,
// g the transform, h the capture result.
public final class b_2 {
    public final Object a;
    public final G.h_2 b;
    public final int c;
    public final Size d;
    public final Rect e;
    public final int f;
    public final Matrix g;
    public final E.B_2 h;

    /**
     * Every part is kept as given, so the rect and matrix can still be changed by whoever passed
     * them in.
     */
    public b_2(Object a, G.h_2 b, int c, Size d, Rect e, int f, Matrix g, E.B_2 h) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }
}
