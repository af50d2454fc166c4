package S1;

// Makes a component from the container.
public interface c_2 {
    /**
     * The container supplies the components this one is built from.
     */
    Object c(s_2 container);
}
