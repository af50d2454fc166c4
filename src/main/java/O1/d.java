package O1;

// Told when a module install request fails.
public interface d {
    /**
     * Called with the exception behind the failed install request.
     */
    void o(Exception exc);
}
