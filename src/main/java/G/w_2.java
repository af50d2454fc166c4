package G;

import android.graphics.Matrix;
import android.graphics.RectF;

public final class w_2 {
    // The degrees within 0 to 359.
    public static int k(int degrees) {
        // Java's % keeps the sign, so 360 is added before the second %: -90 gives 270, and 450
        // gives 90.
        return (degrees % 360 + 360) % 360;
    }

    // Whether the degrees are 90 or 270.
    public static boolean d(int degrees) {
        return degrees == 90 || degrees == 270;
    }

    // Maps the source onto the target turned clockwise by the degrees, mirrored if asked.
    public static Matrix a(RectF source, RectF target, int degrees, boolean mirror) {
        // The -1..1 square centres the image on the origin, so the turn and the mirror move
        // nothing off centre.
        RectF unit = new RectF(-1, -1, 1, 1);
        Matrix matrix = new Matrix();
        matrix.setRectToRect(source, unit, Matrix.ScaleToFit.FILL);
        matrix.postRotate(degrees);
        if (mirror) {
            matrix.postScale(-1, 1);
        }
        Matrix toTarget = new Matrix();
        toTarget.setRectToRect(unit, target, Matrix.ScaleToFit.FILL);
        matrix.postConcat(toTarget);
        return matrix;
    }
}
