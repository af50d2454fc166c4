package F1;

// The companion of G.h_2.
public final class j_2 {
}
