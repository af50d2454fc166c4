/*
 * A use case whose kind is fixed to PREVIEW at construction.
 */
package y;

// Preview.
public final class p0_2 extends F0_2 {
    public p0_2() {
        super(A.g.PREVIEW);
    }
}
