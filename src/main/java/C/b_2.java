package C;

// Outcome: the camera does not support the feature group.
public final class b_2 {
}
