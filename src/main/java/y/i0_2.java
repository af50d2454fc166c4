package y;

// An image: d() its format, c() its planes, g() its info; close() releases it.
public interface i0_2 {
    int getWidth();

    int getHeight();

    /**
     * Call when finished with an image; for W_2 it does nothing.
     */
    void close();

    int d();

    h0_2[] c();

    Object g();
}
