package G;

// Thrown for an outcome that no branch knows.
public final class r_2 extends RuntimeException {
}
