/*
 * Opens a URL in an external viewer and finds a display title for a file path. queryTitle asks the
 * media content provider for the row whose _data matches the path. It falls back to
 * MediaFileUtils.getFileTitle when there is no content URI, the query fails or finds no row, or
 * the title is empty. An empty path gives "" and a null context gives the path unchanged.
 */
package ads;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import media.MediaFileUtils;

public abstract class UrlHelper {

    public static void openUrl(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Which flag is added depends only on whether the API level is below 21.
            if (Build.VERSION.SDK_INT < 21) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            // Any failure to start the activity, such as no app handling the URL, is only printed,
            // so callers never see an exception.
            e.printStackTrace();
        }
    }

    public static String queryTitle(Context context, String path) {
        String[] projection = {"title"};
        String title = null;
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        if (context == null) {
            return path;
        }
        if (MediaFileUtils.isMediaFile(path)) {
            int mediaType = MediaFileUtils.getMediaType(path);
            if (mediaType == MediaFileUtils.TYPE_IMAGE || mediaType == MediaFileUtils.TYPE_AUDIO || mediaType == MediaFileUtils.TYPE_VIDEO) {
                projection = new String[]{"title"};
            }
        }
        Uri contentUri = MediaFileUtils.getContentUri(context, path);
        if (contentUri == null) {
            return MediaFileUtils.getFileTitle(path);
        }
        Cursor cursor = null;
        try {
            // The path is bound as a selection argument, and only the first column of the first
            // matching row is read.
            cursor = context.getContentResolver().query(contentUri, projection, "_data=?", new String[]{path}, null);
            if (cursor != null && cursor.moveToFirst()) {
                title = cursor.getString(0);
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception unused) {
            // Query exceptions are swallowed so the method still returns the file-title fallback.
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            // Errors that are not Exceptions still close the cursor before propagating.
            throw th;
        }
        return TextUtils.isEmpty(title) ? MediaFileUtils.getFileTitle(path) : title;
    }
}
