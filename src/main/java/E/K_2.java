package E;

import java.util.Set;

// Camera info: d() the lens facing, a(features) whether it supports them together.
public interface K_2 {
    int d();

    /**
     * The answer is for the whole set at once, not for each feature.
     */
    boolean a(Set<?> features);
}
