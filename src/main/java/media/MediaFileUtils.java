/*
 * Classifies paths by extension alone. getMimeType maps the extension through Android's
 * MimeTypeMap, getMediaType reduces the MIME type to a constant by its prefix, and isMediaFile and
 * getContentUri branch on that constant. The file itself is never opened, so a missing file, or
 * one with a misleading extension, is classified by its name.
 */
package media;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

import util.ExtensionHelper;

/**
 * Media type of a file, decided by its extension.
 */
public class MediaFileUtils {

    private static final int TYPE_NONE = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_AUDIO = 2;
    public static final int TYPE_VIDEO = 3;

    /**
     * The MIME type for the file's extension, e.g. "video/mp4"; null when unknown.
     */
    public static String getMimeType(String path) {
        String extension = ExtensionHelper.extensionOf(path);
        // Rejects "" and a lone "." as in "clip.", which leave nothing to look up.
        if (extension.length() < 2) {
            return null;
        }
        // Drops the dot and lowercases with Locale.US, so "CLIP.MP4" is looked up as "mp4"
        // whatever the device language.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1).toLowerCase(Locale.US));
    }

    /**
     * 3 video, 2 audio, 1 image, 0 anything else.
     */
    public static int getMediaType(String path) {
        String mimeType = getMimeType(path);
        if (mimeType == null) {
            return TYPE_NONE;
        }
        if (mimeType.startsWith("video/")) {
            return TYPE_VIDEO;
        }
        if (mimeType.startsWith("audio/")) {
            return TYPE_AUDIO;
        }
        if (mimeType.startsWith("image/")) {
            return TYPE_IMAGE;
        }
        return TYPE_NONE;
    }

    public static boolean isMediaFile(String path) {
        return getMediaType(path) != TYPE_NONE;
    }

    /**
     * MediaStore's external content Uri for the file's type; null for a file that is no media.
     */
    public static Uri getContentUri(Context context, String path) {
        switch (getMediaType(path)) {
            case TYPE_VIDEO:
                return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            case TYPE_AUDIO:
                return MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            case TYPE_IMAGE:
                return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            default:
                return null;
        }
    }

    /**
     * The file name without its extension, e.g. "clip" for "/sdcard/clip.mp4".
     */
    public static String getFileTitle(String path) {
        String name = new File(path).getName();
        // Cuts the extension's length off the name: "clip.mp4" loses 4 characters, "a.tar.gz"
        // keeps "a.tar", and a name without a dot stays whole.
        return name.substring(0, name.length() - ExtensionHelper.extensionOf(name).length());
    }
}
