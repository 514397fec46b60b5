/*
 * Pure string helper for file extensions, used by MediaFileUtils.
 */
package util;

public class ExtensionHelper {

    /**
     * The extension of the file name with its dot, e.g. ".mp4" for "/a.b/video.mp4"; "" when the
     * name has no dot. Dots in folder names don't count.
     */
    public static String extensionOf(String path) {
        if (path == null) {
            return "";
        }
        // With no slash, lastIndexOf gives -1 and the whole path becomes the name; e.g.
        // "a.b/video" gives the name "video" and the extension "".
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }
}
