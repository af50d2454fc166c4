package z;

// A feature that can join a feature group.
public interface a_2 {
}
