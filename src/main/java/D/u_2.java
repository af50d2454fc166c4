package D;

import android.graphics.Matrix;
import android.graphics.Rect;

// Capture info: d the crop, e the rotation in degrees, g the sensor transform.
public final class u_2 {
    public final Rect d;
    public final int e;
    public final Matrix g;

    /**
     * The rect and matrix are kept as given, so later changes to them show here.
     */
    public u_2(Rect d, int e, Matrix g) {
        this.d = d;
        this.e = e;
        this.g = g;
    }
}
