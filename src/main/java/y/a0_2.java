/*
 * A use case whose kind is fixed to IMAGE_CAPTURE at construction.
 */
package y;

// Image capture.
public final class a0_2 extends F0_2 {
    public a0_2() {
        super(A.g.IMAGE_CAPTURE);
    }
}
