package I1;

import camera.dispatch.CameraCompatDispatcher;
import java.nio.ByteBuffer;
import org.json.JSONObject;

// Handles the deferred-component calls. Its dispatcher keeps no component manager, so each call is answered
// as not implemented: an empty (null) answer.
public final class w_2 {
    public w_2(CameraCompatDispatcher dispatcher) {
    }

    public ByteBuffer a(JSONObject call) {
        // Every call gets null, the empty answer, whatever its method or arguments.
        return null;
    }
}
