// Plain stand-in for CameraX's quirk of devices that do not apply the capture rotation option.
package androidx.camera.core.internal.compat.quirk;

public final class ImageCaptureRotationOptionQuirk {
}
