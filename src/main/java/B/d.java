package B;

// A feature that needs image capture.
public final class d implements z.a_2 {
}
