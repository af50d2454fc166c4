package y;

// A capture error.
public final class b0_2 extends Exception {
    public b0_2(String message, Throwable cause) {
        // A checked exception, so callers must catch or declare it; the cause is kept.
        super(message, cause);
    }
}
