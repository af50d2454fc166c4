/*
 * Implements eight interfaces in one class whose type code, set by the constructors, picks the
 * branch taken in c and processImage; no other member reads it. Most interface methods return
 * fixed results or pass their arguments on to CamcorderProfile or F1.f_2. resolveFeatureGroup
 * checks a session's use cases against its required and preferred features before handing the rest
 * to an f_2 resolver. processImage either turns a postview image into a rotated Bitmap or wraps a
 * captured image with its EXIF data, crop, rotation and transform.
 */
package camera.dispatch;

import A1.f_2;

import D.u_2;

import E.A_2;
import E.B_2;
import E.K_2;
import E.h1_2;
import E.v_2;
import E.x_2;
import E.z_2;

import F1.c_2;

import G.h_2;
import G.r_2;
import G.w_2;

import H.j_2;

import H0.k_2;

import J.g;

import J1.C7;
import J1.E7;
import J1.l7;
import J1.y5;

import O1.d;

import S1.s_2;

import S2.q_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.camera2.CaptureResult;
import android.media.CamcorderProfile;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Size;

import androidx.camera.core.ImageProcessingUtil;
import androidx.camera.core.internal.compat.quirk.ImageCaptureRotationOptionQuirk;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import camera.app.R;

import j.i_2;
import j.o;

import j1.b_2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;

import k.K0_2;

import r.e_2;

import y.F0_2;
import y.W_2;
import y.a0_2;
import y.b0_2;
import y.i0_2;
import y.p0_2;
import y.t0_2;

public final class CameraCompatDispatcher implements B_2, c_2, K0.a_2, S1.c_2, d, b_2, o, e_2 {
    public static CameraCompatDispatcher instance;
    /**
     * Type code chosen by the constructor: c treats 12 specially and processImage treats 2
     * specially, and every other value takes the default branches.
     */
    public int type;

    public CameraCompatDispatcher(int type) {
        this.type = type;
    }

    /**
     * Fixes the type code at 7, so this instance takes the default branches of c and processImage.
     */
    public CameraCompatDispatcher(k_2 instance) {
        // The argument is not kept.
        this.type = 7;
    }

    /**
     * Returns a constant whatever the type code; n, d and v likewise return their UNKNOWN
     * constants, g returns -1 and y returns null.
     */
    @Override
    public x_2 A() {
        return x_2.UNKNOWN;
    }

    @Override
    public h1_2 b() {
        return h1_2.b;
    }

    @Override
    public A_2 d() {
        return A_2.UNKNOWN;
    }

    @Override
    public v_2 n() {
        return v_2.UNKNOWN;
    }

    @Override
    public long g() {
        return -1L;
    }

    @Override
    public z_2 v() {
        return z_2.UNKNOWN;
    }

    /**
     * Always returns false, and e below does nothing, whatever menu is passed.
     */
    @Override
    public boolean j(i_2 menu) {
        return false;
    }

    @Override
    public CaptureResult y() {
        return null;
    }

    /**
     * Passes both arguments to CamcorderProfile.get; h asks hasProfile with the same pair, so
     * callers can test a quality before fetching it.
     */
    @Override
    public CamcorderProfile a(int cameraId, int quality) {
        return CamcorderProfile.get(cameraId, quality);
    }

    @Override
    public boolean h(int cameraId, int quality) {
        return CamcorderProfile.hasProfile(cameraId, quality);
    }

    @Override
    public void e(i_2 menu, boolean allMenusAreClosing) {
    }

    /**
     * Only logs the exception at error level under a fixed tag; nothing is rethrown, so the caller
     * carries on.
     */
    @Override
    public void o(Exception exc) {
        Log.e("OptionalModuleUtils", "Failed to request modules install request", exc);
    }

    /**
     * The type is set to 6 before the I1.w_2 is given this, so anything that reads the type
     * through that handler sees 6. After that a D0.w_2 is built on the messenger with the
     * deferred-component name and receives the handler, and K0_2.h runs last.
     */
    public CameraCompatDispatcher(y2.b_2 messenger) {
        this.type = 6;
        I1.w_2 handler = new I1.w_2(this);
        new D0.w_2(messenger, "flutter/deferredcomponent", G2.u_2.a, null).z(handler);
        K0_2.h();
    }

    /**
     * The source argument is not kept; type 10 takes the default branches.
     */
    public CameraCompatDispatcher(C2.a_2 source) {
        this.type = 10;
    }

    /**
     * Type 12 builds a c2.c_2 from container.c(c2.b_2.class); every other type builds a c2.b_2
     * from container.b(CameraCompatDispatcher.class).
     */
    @Override
    public Object c(s_2 container) {
        switch (type) {
            case 12:
                return new c2.c_2(container.c(c2.b_2.class));
            default:
                return new c2.b_2(container.b(CameraCompatDispatcher.class));
        }
    }

    /**
     * Both module queries pass their arguments unchanged to F1.f_2.a and F1.f_2.d.
     */
    @Override
    public int i(Context context, String module) {
        return F1.f_2.a(context, module);
    }

    @Override
    public int l(Context context, String module, boolean z) {
        return F1.f_2.d(context, module, z);
    }

    /**
     * Each call makes a fresh j_2 backed by a new single-thread executor, so results from separate
     * calls never share a thread.
     */
    @Override
    public Object get() {
        return new j_2(1, Executors.newSingleThreadExecutor());
    }

    /**
     * Throws ClassCastException for any Preference that is not a ListPreference.
     */
    @Override
    public CharSequence k(Preference preference) {
        ListPreference listPreference = (ListPreference) preference;
        // With no selected entry the fixed string resource is returned, else the entry.
        if (TextUtils.isEmpty(listPreference.entry)) {
            return listPreference.h.getString(R.string.not_set);
        }
        return listPreference.entry;
    }

    // Serializes the list with Java serialization and encodes the bytes as Base64.
    public String serializeList(List list) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            // Every element must be Serializable; otherwise writeObject throws
            // NotSerializableException, an IOException, which ends up as a RuntimeException.
            objectOutputStream.writeObject(list);
            // Flushing pushes the stream's block-buffered data into the byte array before
            // toByteArray reads it.
            objectOutputStream.flush();
            // Base64.DEFAULT inserts line breaks. Any IOException is rethrown unchecked.
            return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns null when the session has neither required nor preferred features. Otherwise it
     * returns the group that the resolver finds, or throws IllegalArgumentException describing the
     * first check that failed. The lens facing is logged on every call, including calls that
     * return null.
     */
    public static A.c_2 resolveFeatureGroup(L0.b_2 sessionConfig, K_2 cameraInfo) {
        f_2 resolver = new f_2(1, cameraInfo);
        List<z.a_2> preferredFeatures = sessionConfig.l;
        E7.a("ResolvedFeatureGroup", "resolveFeatureGroup: sessionConfig = " + sessionConfig + ", lensFacing = " + cameraInfo.d());
        Set<z.a_2> required = sessionConfig.k;
        if (required.isEmpty() && preferredFeatures.isEmpty()) {
            return null;
        }
        List<F0_2> useCases = sessionConfig.m;
        if (required.isEmpty() && preferredFeatures.isEmpty()) {
            throw new IllegalArgumentException("Must have at least one required or preferred feature");
        }

        // Set when any use case is an a_2; B.d features, required or preferred, depend on it.
        boolean hasImageCapture = false;
        if (useCases == null || !useCases.isEmpty()) {
            for (F0_2 useCase : useCases) {
                if (useCase instanceof a0_2) {
                    hasImageCapture = true;
                    break;
                }
            }
        }

        // Set when any use case is a p0_2 or passes g.z; required B.a_2, B.c_2 and B.f_2 features
        // depend on it.
        boolean hasPreviewOrVideo = false;
        if (useCases == null || !useCases.isEmpty()) {
            for (F0_2 useCase : useCases) {
                if (useCase instanceof p0_2 || g.z(useCase)) {
                    hasPreviewOrVideo = true;
                    break;
                }
            }
        }

        // Holds the first outcome found; each later stage runs only while it is still null, so the
        // earliest failure is the one reported.
        Object result = null;
        // Every use case must map to a known type.
        for (F0_2 useCase : useCases) {
            // A use case whose A.e_2.a type is UNDEFINED stops the checks with a C.c_2, reported
            // below as that use case not being supported.
            if (A.e_2.a(useCase) == A.g.UNDEFINED) {
                result = new C.c_2(useCase);
                break;
            }
        }

        // Required features need the matching use cases to be present.
        if (result == null) {
            // Example: required {B.d} with only a p0_2 use case yields C.d with the image capture
            // type and that feature, thrown as "... must be added for ...". Required features of
            // any type other than B.d, B.a_2, B.c_2 or B.f_2 pass unchecked.
            for (z.a_2 feature : required) {
                if (!(feature instanceof B.d)) {
                    if ((feature instanceof B.a_2 || feature instanceof B.c_2 || feature instanceof B.f_2)
                            && !hasPreviewOrVideo) {
                        result = new C.d(A.g.PREVIEW + " or " + A.g.VIDEO_CAPTURE, feature);
                        break;
                    }
                    continue;
                }
                if (!hasImageCapture) {
                    result = new C.d(A.g.IMAGE_CAPTURE.toString(), feature);
                    break;
                }
            }
        }

        if (result == null) {
            // Preferred image capture features are dropped when there is no image capture use case.
            ArrayList list = new ArrayList<>();
            // Example: preferred [B.d, B.a_2] with no a_2 use case keeps only B.a_2. The filtered
            // list, 0 and q_2.h then go to resolver.n, whose outcome becomes result.
            for (Object feature : preferredFeatures) {
                if (!(feature instanceof B.d) || hasImageCapture) {
                    list.add(feature);
                }
            }
            result = resolver.n(sessionConfig, list, 0, q_2.h);
        }

        // Only C.a_2 yields a group; C.b_2, C.c_2 and C.d become IllegalArgumentException with
        // their own messages, and any other result type throws r_2.
        if (result instanceof C.a_2) {
            A.c_2 resolved = ((C.a_2) result).a;
            E7.a("ResolvedFeatureGroup", "resolvedFeatureGroup = " + resolved);
            return resolved;
        }
        if (result instanceof C.b_2) {
            throw new IllegalArgumentException("Feature group is not supported");
        }
        if (result instanceof C.c_2) {
            throw new IllegalArgumentException(((C.c_2) result).a + " is not supported");
        }
        if (result instanceof C.d) {
            C.d missing = (C.d) result;
            throw new IllegalArgumentException(missing.a + " must be added for " + missing.b);
        }
        throw new r_2();
    }

    // Type 2 converts a postview image to a bitmap; otherwise wraps a captured image with its EXIF data.
    public Object processImage(Object input) throws Exception {
        switch (type) {
            case 2: {
                O.b_2 postview = (O.b_2) input;
                int format = postview.c;
                Object image = postview.a;
                int rotationDegrees = postview.f;
                t0_2 imageReader = null;
                try {
                    if (format == ImageFormat.YUV_420_888) {
                        i0_2 yuvImage = (i0_2) image;
                        // A quarter turn swaps the sides: a 640x480 YUV frame at 90 degrees gets a
                        // 480x640 RGBA reader, while 180 leaves 640x480. The direct buffer uses
                        // the unrotated size at 4 bytes per pixel, 640*480*4 = 1,228,800 bytes.
                        boolean swapDimensions = rotationDegrees % 180 != 0;
                        int width = swapDimensions ? yuvImage.getHeight() : yuvImage.getWidth();
                        int height = swapDimensions ? yuvImage.getWidth() : yuvImage.getHeight();
                        imageReader = new t0_2(C7.a(width, height, PixelFormat.RGBA_8888, 2));
                        W_2 rgbImage = ImageProcessingUtil.d(yuvImage, imageReader,
                                ByteBuffer.allocateDirect(yuvImage.getWidth() * yuvImage.getHeight() * 4),
                                rotationDegrees, false);
                        // The source frame is closed as soon as the conversion returns, before the
                        // null check, so it is released even when no RGB image comes back.
                        yuvImage.close();
                        if (rgbImage == null) {
                            throw new b0_2("Can't covert YUV to RGB", null);
                        }
                        Bitmap bitmap = y5.a(rgbImage);
                        // The RGB image is closed only after y5.a has built the bitmap from it.
                        rgbImage.close();
                        return bitmap;
                    } else if (format != ImageFormat.JPEG && format != ImageFormat.JPEG_R) {
                        throw new IllegalArgumentException("Invalid postview image format : " + format);
                    } else {
                        i0_2 jpegImage = (i0_2) image;
                        Bitmap decoded = y5.a(jpegImage);
                        jpegImage.close();
                        Matrix matrix = new Matrix();
                        matrix.postRotate(rotationDegrees);
                        // The rotation is applied through a filtered matrix, so a 4000x3000 decode
                        // turned 90 degrees comes out 3000x4000.
                        return Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix,
                                true);
                    }
                } catch (UnsupportedOperationException e) {
                    String formatName = format == ImageFormat.YUV_420_888 ? "YUV" : "JPEG";
                    throw new b0_2("Can't convert " + formatName + " to bitmap", e);
                } finally {
                    if (imageReader != null) {
                        imageReader.close();
                    }
                }
            }
            default: {
                D.d request = (D.d) input;
                i0_2 image = request.b;
                u_2 captureInfo = request.a;
                h_2 exif;
                if (y5.b(image.d())) {
                    try {
                        // The first plane's whole buffer is copied from position 0 up to its
                        // capacity, then rewound again because get advances the position and later
                        // readers of the image expect it at the start.
                        ByteBuffer buffer = image.c()[0].c();
                        ((Buffer) buffer).rewind();
                        byte[] bytes = new byte[buffer.capacity()];
                        buffer.get(bytes);
                        ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
                        exif = new h_2(new G0.g(stream));
                        ((Buffer) image.c()[0].c()).rewind();
                    } catch (IOException e) {
                        throw new b0_2("Failed to extract EXIF data.", e);
                    }
                } else {
                    exif = null;
                }
                // When the rotation-option quirk is present, a JPEG image also takes the unrotated
                // wrapping below.
                if (L.a_2.a.b(ImageCaptureRotationOptionQuirk.class) == null && y5.b(image.d())) {
                    l7.e(exif, "JPEG image must have exif.");
                    Size size = new Size(image.getWidth(), image.getHeight());
                    // The rotation left to apply is the capture rotation minus the EXIF rotation:
                    // 90 requested with EXIF 0 gives 90. When w_2.d accepts w_2.k of that value
                    // the sides swap, so 4000x3000 becomes 3000x4000.
                    int rotation = captureInfo.e - exif.a();
                    Size rotatedSize;
                    if (w_2.d(w_2.k(rotation))) {
                        rotatedSize = new Size(size.getHeight(), size.getWidth());
                    } else {
                        rotatedSize = size;
                    }
                    // The matrix maps the original frame onto the rotated one. The crop is mapped
                    // through it and sorted so that left is not after right and top is not below
                    // bottom, then rounded to whole pixels.
                    Matrix matrix = w_2.a(new RectF(0.0F, 0.0F, size.getWidth(), size.getHeight()),
                            new RectF(0.0F, 0.0F, rotatedSize.getWidth(), rotatedSize.getHeight()), rotation, false);
                    Rect cropRect = captureInfo.d;
                    RectF mappedCrop = new RectF(cropRect);
                    matrix.mapRect(mappedCrop);
                    mappedCrop.sort();
                    Rect rect = new Rect();
                    mappedCrop.round(rect);
                    // The EXIF rotation becomes the output rotation, and the transform applies the
                    // sensor transform first, then the crop-mapping matrix.
                    int exifRotation = exif.a();
                    Matrix sensorTransform = captureInfo.g;
                    Matrix transform = new Matrix(sensorTransform);
                    transform.postConcat(matrix);
                    // Uses the capture result held by a J.c_2 tag when there is one; otherwise it
                    // uses a type-4 instance of this class, whose accessors return the UNKNOWN
                    // constants.
                    B_2 captureResult = image.g() instanceof J.c_2 ? ((J.c_2) image.g()).a
                            : new CameraCompatDispatcher(4);
                    return new O.b_2(image, exif, image.d(), rotatedSize, rect, exifRotation, transform,
                            captureResult);
                }
                // Without the rotated path, the original crop, capture rotation, sensor transform
                // and image size are kept as they are, and exif stays null for formats that y5.b
                // rejects.
                Rect cropRect = captureInfo.d;
                int rotationDegrees = captureInfo.e;
                Matrix sensorTransform = captureInfo.g;
                B_2 captureResult = image.g() instanceof J.c_2 ? ((J.c_2) image.g()).a
                        : new CameraCompatDispatcher(4);
                Size size = new Size(image.getWidth(), image.getHeight());
                if (y5.b(image.d())) {
                    l7.e(exif, "JPEG image must have Exif.");
                }
                return new O.b_2(image, exif, image.d(), size, cropRect, rotationDegrees, sensorTransform,
                        captureResult);
            }
        }
    }
}
