package y;

// An image held in memory: a width, b height, e format, f planes, h info.
public final class W_2 implements i0_2 {
    private final int a;
    private final int b;
    private final int e;
    private final h0_2[] f;
    private final Object h;

    /**
     * The plane array is kept as given, and c() hands out that same array.
     */
    public W_2(int a, int b, int e, h0_2[] f, Object h) {
        this.a = a;
        this.b = b;
        this.e = e;
        this.f = f;
        this.h = h;
    }

    @Override
    public int getWidth() {
        return a;
    }

    @Override
    public int getHeight() {
        return b;
    }

    // Memory needs no release.
    @Override
    public void close() {
    }

    @Override
    public int d() {
        return e;
    }

    @Override
    public h0_2[] c() {
        return f;
    }

    @Override
    public Object g() {
        // Returns the info exactly as it was passed in, null included.
        return h;
    }
}
