package d3;

/** Null checks for parameters and for values that platform calls return. */
public final class g {
    private g() {
    }

    public static void e(Object value, String name) {
        if (value == null) {
            // Names the parameter so the message shows which argument was null.
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
        }
    }

    public static void d(Object value, String expression) {
        if (value == null) {
            // Here the name is the expression that produced the null.
            throw new NullPointerException(expression + " must not be null");
        }
    }
}
