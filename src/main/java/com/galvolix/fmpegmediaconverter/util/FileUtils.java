package com.galvolix.fmpegmediaconverter.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Locale;

import media.MediaFileUtils;

/**
 * File helpers of the app. Intents hand files on as content Uris of the FileProvider declared
 * with the authority "<package>.fileprovider", since file:// Uris are refused from Android 7.
 */
public class FileUtils {

    /**
     * Writes a length in ms with the letters H (hours), m (minutes), s (seconds) and S (fractions
     * of a second, as many digits as letters: "SS" are hundredths); other characters are kept.
     * formatTime("HH:mm:ss.SS", 5040) gives "00:00:05.04".
     */
    public static String formatTime(String pattern, long ms) {
        StringBuilder out = new StringBuilder();
        int i = 0;
        // Each run of one repeated pattern character is handled as a unit, and its length sets the
        // field width.
        while (i < pattern.length()) {
            char c = pattern.charAt(i);
            int end = i;
            while (end < pattern.length() && pattern.charAt(end) == c)
                end++;
            int width = end - i;
            // Hours are not wrapped at 24: 90000000 ms gives "25" for "HH".
            if (c == 'H')
                out.append(pad(ms / 3600000, width));
            else if (c == 'm')
                out.append(pad(ms / 60000 % 60, width));
            else if (c == 's')
                out.append(pad(ms / 1000 % 60, width));
            else if (c == 'S')
                out.append(pad(ms % 1000, 3).substring(0, Math.min(width, 3)));
            else
                out.append(pattern, i, end);
            i = end;
        }
        return out.toString();
    }

    /**
     * Only pads with leading zeros and never shortens, so 123 with width 2 stays "123".
     */
    private static String pad(long value, int width) {
        String text = String.valueOf(value);
        while (text.length() < width)
            text = "0" + text;
        return text;
    }

    public static boolean deleteFile(String path) {
        // Returns false when the file could not be deleted or did not exist.
        return new File(path).delete();
    }

    /**
     * Adds the file to the media store so galleries and players list it.
     */
    public static void scanFile(Context context, String path) {
        // Null MIME types let the scanner infer the type from the extension, and no callback is
        // told when the scan ends.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    public static Intent createOpenIntent(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The grant flag lets the receiving app read the content Uri without holding storage
        // permission.
        intent.setDataAndType(getContentUri(context, path), getMimeType(path));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    public static Intent getShareIntent(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(getMimeType(path));
        intent.putExtra(Intent.EXTRA_STREAM, getContentUri(context, path));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    private static Uri getContentUri(Context context, String path) {
        // FileProvider throws IllegalArgumentException for a file outside the paths configured for
        // it.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
    }

    private static String getMimeType(String path) {
        String mimeType = MediaFileUtils.getMimeType(path);
        return mimeType != null ? mimeType : "*/*";
    }

    /**
     * The file name without its extension: "/a/trip.mp4" gives "trip".
     */
    public static String getBaseName(String path) {
        return MediaFileUtils.getFileTitle(path);
    }

    /**
     * The folder that holds the file: "/a/b/trip.mp4" gives "/a/b".
     */
    public static String formatPath(String path) {
        // Returns null for a path that has no parent, such as a bare "trip.mp4".
        return new File(path).getParent();
    }

    /**
     * Bytes and kilobytes as whole numbers, larger sizes with one decimal: "845 KB", "1.2 MB".
     */
    public static String formatSize(long bytes) {
        String[] units = {"B", "KB", "MB", "GB"};
        double size = bytes;
        int unit = 0;
        // Stops at GB, so 5 TB shows as "5120.0 GB". Worked example: 1300000 bytes is 1269.5 KB,
        // then 1.24 MB, shown as "1.2 MB".
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // B and KB are cut to whole numbers rather than rounded: 865280 bytes is exactly 845 KB,
        // and 865791 bytes also shows as "845 KB".
        if (unit < 2)
            return String.format(Locale.ENGLISH, "%d %s", (long) size, units[unit]);
        return String.format(Locale.ENGLISH, "%.1f %s", size, units[unit]);
    }

    /**
     * The file path of a file:// Uri, or the "_data" column of a media store content:// Uri;
     * null when there is none.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null)
            return null;
        // A file Uri already carries its path.
        if ("file".equals(uri.getScheme()))
            return uri.getPath();
        if (!"content".equals(uri.getScheme()))
            return null;

        // Any content Uri is queried; a provider without a "_data" column gives column -1 and so
        // null.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
        if (cursor == null)
            return null;
        try {
            int column = cursor.getColumnIndex("_data");
            if (column != -1 && cursor.moveToFirst())
                return cursor.getString(column);
            return null;
        } finally {
            // The cursor is closed on every return path, including the early returns inside try.
            cursor.close();
        }
    }
}
