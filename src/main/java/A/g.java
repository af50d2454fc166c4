/*
 * Kinds a use case carries; video-capture checks compare against VIDEO_CAPTURE.
 */
package A;

public enum g {
    UNDEFINED, PREVIEW, VIDEO_CAPTURE, IMAGE_CAPTURE
}
