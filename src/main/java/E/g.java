package E;

// A config option.
public final class g {
}
