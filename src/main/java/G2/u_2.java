package G2;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import org.json.JSONException;
import org.json.JSONObject;

// The method codec, a: a call is UTF-8 JSON {"method": name, "args": arguments}.
public final class u_2 {
    public static final u_2 a = new u_2();

    // The call in a message.
    public JSONObject b(ByteBuffer message) {
        try {
            // Decodes the buffer's remaining bytes and moves its position to the end, so a message
            // is read only once.
            return new JSONObject(StandardCharsets.UTF_8.decode(message).toString());
        } catch (JSONException e) {
            // Bad JSON surfaces as an unchecked exception.
            throw new IllegalArgumentException(e);
        }
    }
}
