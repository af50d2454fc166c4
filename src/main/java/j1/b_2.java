package j1;

// Provides an object.
public interface b_2 {
    /**
     * Called each time an object is needed; nothing here caches the result.
     */
    Object get();
}
