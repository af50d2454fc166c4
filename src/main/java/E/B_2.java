package E;

import android.hardware.camera2.CaptureResult;

// A camera capture result.
public interface B_2 {
    /**
     * A(), d(), n() and v() can only give UNKNOWN or null, because their enums hold nothing else.
     */
    x_2 A();

    h1_2 b();

    A_2 d();

    v_2 n();

    long g();

    z_2 v();

    CaptureResult y();
}
