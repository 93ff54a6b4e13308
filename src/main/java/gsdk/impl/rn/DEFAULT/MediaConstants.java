/*
 * Holds the JPEG MIME type the RN module gives the images it saves.
 */
package gsdk.impl.rn.DEFAULT;

/** MIME types of the media the RN module saves. */
public final class MediaConstants {
    public static final String MIME_TYPE_IMAGE = "image/jpeg";

    private MediaConstants() {
    }
}
