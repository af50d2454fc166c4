package G0;

import android.media.ExifInterface;
import java.io.IOException;
import java.io.InputStream;

// EXIF data read from a stream.
public final class g extends ExifInterface {
    /**
     * The EXIF data is read from the stream right here; a read failure throws IOException.
     */
    public g(InputStream stream) throws IOException {
        super(stream);
    }
}
