package B;

// A feature that needs preview or video capture.
public final class f_2 implements z.a_2 {
}
