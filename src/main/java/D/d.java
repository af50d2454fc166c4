package D;

// A capture request: a the capture info, b the captured image.
public final class d {
    public final u_2 a;
    public final y.i0_2 b;

    /**
     * Pairs the capture info with its image; neither is checked for null.
     */
    public d(u_2 a, y.i0_2 b) {
        this.a = a;
        this.b = b;
    }
}
