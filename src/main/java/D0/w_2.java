package D0;

// A method channel: the handler answers each call for its name on the messenger, decoded with the codec.
// Calls run on the sender's thread, without a task queue.
public final class w_2 {
    private final y2.b_2 a;
    private final String b;
    private final G2.u_2 c;

    public w_2(y2.b_2 a, String b, G2.u_2 c, Object taskQueue) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    public void z(I1.w_2 handler) {
        // Each message is decoded to a JSON call first; text that is not JSON throws before the
        // handler runs.
        a.a(b, message -> handler.a(c.b(message)));
    }
}
