// Small working replacement for the UI engine's binary messenger: a(channel, handler) registers a handler;
// b(channel, message) delivers a call to the handler registered for its channel and returns the answer.
package y2;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public final class b_2 {
    private final Map<String, Function<ByteBuffer, ByteBuffer>> c = new HashMap<>();

    public void a(String channel, Function<ByteBuffer, ByteBuffer> handler) {
        c.put(channel, handler);
    }

    public ByteBuffer b(String channel, ByteBuffer message) {
        return c.get(channel).apply(message);
    }
}
