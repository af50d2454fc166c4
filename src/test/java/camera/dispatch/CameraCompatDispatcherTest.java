/*
 * Robolectric tests that drive CameraCompatDispatcher through its many entry points, whose
 * behaviour is picked by the int or messenger given to its constructor: capture and postview image
 * handling, feature-group resolution, a preference summary, camcorder profiles, a
 * deferred-component channel, component factories, optional-module versions, executors and list
 * serialization. Each test builds its inputs from plain values, calls one or two dispatcher
 * methods and checks the returned object or a side effect, such as a ShadowLog entry. Images are
 * assembled from byte arrays through plane(), and capture() runs one frame through a type-0
 * dispatcher.
 */
package camera.dispatch;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.CamcorderProfile;
import android.util.Base64;
import android.util.Log;
import android.util.Size;
import androidx.preference.ListPreference;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowLog;
import y.W_2;
import y.h0_2;

@RunWith(RobolectricTestRunner.class)
public class CameraCompatDispatcherTest {
    /**
     * Robolectric's application, used as the Context for ListPreference and for the module-version
     * lookups.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Wraps bytes as one image plane; rowStride and pixelStride are the byte steps between rows
     * and between neighbouring pixels, so the postview test passes 4 and 1 for a 4-wide luma
     * plane.
     */
    private static h0_2 plane(byte[] bytes, int rowStride, int pixelStride) {
        return new h0_2(ByteBuffer.wrap(bytes), rowStride, pixelStride);
    }

    // JPEG bytes that hold only an EXIF orientation.
    private static byte[] exifJpeg(int orientation) {
        return new byte[] {-1, -40, -1, -31, 0, 34, 'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0, 42, 0, 0, 0, 8,
            0, 1, 1, 0x12, 0, 3, 0, 0, 0, 1, 0, (byte) orientation, 0, 0, 0, 0, 0, 0, -1, -39};
    }

    /**
     * Builds a 640 by 480 image of the given format with a single plane, pairs it with the crop,
     * the rotation in degrees and an identity Matrix, and runs it through a type-0 dispatcher; the
     * cast throws ClassCastException if processImage returns anything but an O.b_2.
     */
    private static O.b_2 capture(int format, byte[] bytes, Object info, Rect crop, int rotation) throws Exception {
        W_2 image = new W_2(640, 480, format, new h0_2[] {plane(bytes, 0, 0)}, info);
        D.u_2 captureInfo = new D.u_2(crop, rotation, new Matrix());
        return (O.b_2) new CameraCompatDispatcher(0).processImage(new D.d(captureInfo, image));
    }

    @Test
    public void capturedImageBecomesAPacket() throws Exception {
        // The crop is the top-left quarter of the frame, so it only changes when the image is
        // treated as turned.
        Rect crop = new Rect(0, 0, 320, 240);
        // EXIF orientation 6 means a 90-degree clockwise turn, which agrees with the 90 requested,
        // so the packet is expected to keep size, crop and rotation as given and to carry a type-4
        // dispatcher in h.
        O.b_2 kept = capture(ImageFormat.JPEG, exifJpeg(6), null, crop, 90);
        assertEquals(new Size(640, 480), kept.d);
        assertEquals(crop, kept.e);
        assertEquals(90, kept.f);
        assertEquals(4, ((CameraCompatDispatcher) kept.h).type);
        // EXIF orientation 1 means no turn while 90 is requested; the expectations treat the
        // pixels as already turned, so width and height swap and the rotation left to apply drops
        // to 0.
        O.b_2 turned = capture(ImageFormat.JPEG, exifJpeg(1), null, crop, 90);
        assertEquals(new Size(480, 640), turned.d);
        // The crop follows a 90-degree clockwise turn in the 480-high frame: left = 480 − 240 =
        // 240, right = 480 − 0 = 480, and top and bottom take the old left and right, 0 and 320.
        assertEquals(new Rect(240, 0, 480, 320), turned.e);
        assertEquals(0, turned.f);
        // For YUV the packet is expected to hand back this same instance, given inside J.c_2, in
        // h, leave b null and keep crop and rotation 270 unchanged.
        E.B_2 result = new CameraCompatDispatcher(4);
        O.b_2 yuv = capture(ImageFormat.YUV_420_888, new byte[1], new J.c_2(result), crop, 270);
        assertEquals(crop, yuv.e);
        assertEquals(270, yuv.f);
        assertNull(yuv.b);
        assertSame(result, yuv.h);
    }

    @Test
    public void postviewBecomesABitmap() throws Exception {
        // Type 2 turns the YUV_420_888 and JPEG packets below into Bitmaps turned by the packet's
        // 90 degrees.
        CameraCompatDispatcher dispatcher = new CameraCompatDispatcher(2);
        // Left half red (Y 76, U 84, V 255), right half grey (Y 128, U and V 128).
        byte[] luma = {76, 76, (byte) 128, (byte) 128, 76, 76, (byte) 128, (byte) 128};
        // A 4 by 2 frame: luma rows of 4 bytes, and U and V planes of 2 by 1 samples, each sample
        // shared by a 2 by 2 pixel block.
        W_2 yuv = new W_2(4, 2, ImageFormat.YUV_420_888, new h0_2[] {plane(luma, 4, 1), plane(new byte[] {84, (byte) 128}, 2, 1),
            plane(new byte[] {(byte) 255, (byte) 128}, 2, 1)}, null);
        Bitmap bitmap = (Bitmap) dispatcher.processImage(new O.b_2(yuv, null, ImageFormat.YUV_420_888, null, null, 90, null, null));
        assertEquals(2, bitmap.getWidth());
        assertEquals(4, bitmap.getHeight());
        // Output pixel (0, 0) comes from column 0 of the bottom source row: luma 76, U 84, V 255,
        // so R = 76 + 1.402·127 ≈ 254, G = 76 + 0.344·44 − 0.714·127 ≈ 0 and B = 76 − 1.772·44 ≈
        // −2, clamped to 0.
        assertEquals(Color.rgb(254, 0, 0), bitmap.getPixel(0, 0));
        // Pixel (1, 3) comes from column 3 of the top source row, luma 128 with U and V 128, so
        // every channel stays 128.
        assertEquals(Color.rgb(128, 128, 128), bitmap.getPixel(1, 3));

        // A real all-black 4 by 2 JPEG from ImageIO, so the JPEG path decodes actual compressed
        // data; only the turned size is checked.
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(4, 2, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        W_2 image = new W_2(4, 2, ImageFormat.JPEG, new h0_2[] {plane(jpeg.toByteArray(), 0, 0)}, null);
        Bitmap turned = (Bitmap) dispatcher.processImage(new O.b_2(image, null, ImageFormat.JPEG, null, null, 90, null, null));
        assertEquals(2, turned.getWidth());
        assertEquals(4, turned.getHeight());

        // Format 17 is neither of the two formats above and is rejected with its number in the
        // message.
        Exception e = assertThrows(IllegalArgumentException.class,
                () -> dispatcher.processImage(new O.b_2(image, null, 17, null, null, 0, null, null)));
        assertEquals("Invalid postview image format : 17", e.getMessage());
    }

    @Test
    public void resolvesFeatureGroups() {
        z.a_2 hdr = new B.a_2();
        z.a_2 fps = new B.c_2();
        z.a_2 stabilization = new B.f_2();
        z.a_2 ultraHdr = new B.d();
        // The camera supports every feature here except stabilization; a(features) answers whether
        // a whole candidate set is supported.
        Set<z.a_2> supported = Set.of(hdr, fps, ultraHdr);
        E.K_2 camera = new E.K_2() {
            public int d() {
                return 1;
            }

            public boolean a(Set<?> features) {
                return supported.containsAll(features);
            }
        };
        List<y.F0_2> preview = List.of(new y.p0_2());
        // hdr is required and supported; of the preferred list, stabilization is unsupported and
        // left out while fps joins, giving {hdr, fps}.
        assertEquals(Set.of(hdr, fps), CameraCompatDispatcher.resolveFeatureGroup(
                new L0.b_2(Set.of(hdr), List.of(stabilization, fps), preview), camera).a);
        // An unsupported required feature fails the whole group instead of being dropped.
        Exception e = assertThrows(IllegalArgumentException.class, () -> CameraCompatDispatcher.resolveFeatureGroup(
                new L0.b_2(Set.of(stabilization), List.of(), preview), camera));
        assertEquals("Feature group is not supported", e.getMessage());
        // ultraHdr passes the camera check but still fails, since only a preview use case is
        // listed; the message appends the feature's toString.
        e = assertThrows(IllegalArgumentException.class, () -> CameraCompatDispatcher.resolveFeatureGroup(
                new L0.b_2(Set.of(ultraHdr), List.of(), preview), camera));
        assertEquals("IMAGE_CAPTURE must be added for " + ultraHdr, e.getMessage());
    }

    @Test
    public void listPreferenceSummaryIsTheEntryOrNotSet() {
        ListPreference preference = new ListPreference(context);
        // A new ListPreference has no entry, so the summary falls back to Not set; once entry is
        // set, k returns it unchanged.
        assertEquals("Not set", new CameraCompatDispatcher(0).k(preference));
        preference.entry = "Back camera";
        assertEquals("Back camera", new CameraCompatDispatcher(0).k(preference));
    }

    @Test
    public void camcorderProfilesComeFromThePlatform() {
        // Registers only a QUALITY_HIGH profile for camera 0, with a 1920 by 1080 video frame, so
        // h reports LOW as missing.
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_HIGH,
                ShadowCamcorderProfile.createProfile(30, 1, 2, 2, 8000000, 30, 1920, 1080, 3, 96000, 48000, 2));
        CameraCompatDispatcher dispatcher = new CameraCompatDispatcher(0);
        assertTrue(dispatcher.h(0, CamcorderProfile.QUALITY_HIGH));
        assertFalse(dispatcher.h(0, CamcorderProfile.QUALITY_LOW));
        assertEquals(1920, dispatcher.a(0, CamcorderProfile.QUALITY_HIGH).videoFrameWidth);
    }

    @Test
    public void deferredComponentCallsAreNotImplemented() {
        // The messenger's b looks up its handler by channel and would throw NullPointerException
        // without one, so any answer shows the constructor registered a handler on
        // flutter/deferredcomponent.
        y2.b_2 messenger = new y2.b_2();
        new CameraCompatDispatcher(messenger);
        ByteBuffer call = StandardCharsets.UTF_8.encode(
                "{\"method\":\"installDeferredComponent\",\"args\":{\"loadingUnitId\":2}}");
        // The JSON call for installDeferredComponent is expected to get null back rather than an
        // encoded result or error.
        assertNull(messenger.b("flutter/deferredcomponent", call));
    }

    @Test
    public void componentFactory() {
        CameraCompatDispatcher owner = new CameraCompatDispatcher(1);
        c2.b_2 first = new c2.b_2("first");
        c2.b_2 second = new c2.b_2("second");
        S1.s_2 container = new S1.s_2(List.of(owner, first, second));
        // Type 12 is expected to gather the two c2.b_2 entries into a set, leaving out the
        // dispatcher that is also in the container.
        assertEquals(Set.of(first, second), ((c2.c_2) new CameraCompatDispatcher(12).c(container)).a);
        // Type 3 instead returns a c2.b_2 whose a is the dispatcher taken from the container.
        assertSame(owner, ((c2.b_2) new CameraCompatDispatcher(3).c(container)).a);
    }

    @Test
    public void moduleVersionsAndInstallFailures() {
        CameraCompatDispatcher dispatcher = new CameraCompatDispatcher(0);
        // No barcode module is known yet, so the version is 0; this relies on F1.f_2's static map
        // not holding barcode from earlier work in the same run.
        assertEquals(0, dispatcher.i(context, "barcode"));
        F1.f_2.b("barcode", 3);
        assertEquals(3, dispatcher.i(context, "barcode"));
        // After version 3 is made known, both i and l, called here with false, report 3.
        assertEquals(3, dispatcher.l(context, "barcode", false));
        Exception failure = new Exception("no network");
        // o is expected to log the failure at ERROR under the OptionalModuleUtils tag, keeping the
        // exception object as the log's throwable.
        dispatcher.o(failure);
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("OptionalModuleUtils").get(0);
        assertEquals(Log.ERROR, item.type);
        assertSame(failure, item.throwable);
    }

    @Test
    public void eachProvidedExecutorRunsOnItsOwnThread() throws Exception {
        CameraCompatDispatcher dispatcher = new CameraCompatDispatcher(0);
        // Each task records the thread that runs it; FutureTask.get blocks until it has run, so
        // the checks below also wait for both executors.
        FutureTask<Thread> first = new FutureTask<>(Thread::currentThread);
        FutureTask<Thread> second = new FutureTask<>(Thread::currentThread);
        ((Executor) dispatcher.get()).execute(first);
        ((Executor) dispatcher.get()).execute(second);
        // An executor running tasks inline would fail here, and both executors sharing one thread
        // would fail the next check.
        assertNotEquals(Thread.currentThread(), first.get());
        assertNotEquals(first.get(), second.get());
    }

    @Test
    public void serializeListRoundTrips() throws Exception {
        List<String> list = List.of("a", "b");
        // The list is Java-serialized and Base64-encoded with flag 0, Android's DEFAULT, which
        // ends the text with a newline; decoding with the same flag and reading one object gives
        // an equal list.
        String encoded = new CameraCompatDispatcher(0).serializeList(list);
        assertTrue(encoded.endsWith("\n"));
        assertEquals(list, new ObjectInputStream(new ByteArrayInputStream(Base64.decode(encoded, 0))).readObject());
    }
}
