package B;

// A feature that needs preview or video capture.
public final class a_2 implements z.a_2 {
}
