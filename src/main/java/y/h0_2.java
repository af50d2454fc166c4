package y;

import java.nio.ByteBuffer;

// A plane of an image: its bytes c(), a the row stride, b the pixel stride.
public final class h0_2 {
    private final ByteBuffer d;
    public final int a;
    public final int b;

    /**
     * Strides are in bytes: with a row stride of 400 and a pixel stride of 4, column 2 of row 3 is
     * at 3*400 + 2*4 = 1208.
     */
    public h0_2(ByteBuffer d, int a, int b) {
        this.d = d;
        this.a = a;
        this.b = b;
    }

    public ByteBuffer c() {
        return d;
    }
}
