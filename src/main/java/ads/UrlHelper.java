package ads;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import media.MediaFileUtils;

public abstract class UrlHelper {

    /**
     * Any failure, such as no app able to open the URL, is printed and swallowed, so callers get
     * no error signal.
     */
    public static void openUrl(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Raw intent flag values; which one is added depends only on whether the API level is
            // below 21.
            if (Build.VERSION.SDK_INT < 21) {
                intent.addFlags(268435456);
            } else {
                intent.addFlags(524288);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "" for an empty path and the path itself when context is null; otherwise the media
     * store title, or the file title when none is found.
     */
    public static String queryTitle(Context context, String str) {
        String[] strArr = {"title"};
        String str2 = null;
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        if (context == null) {
            return str;
        }
        if (MediaFileUtils.isMediaFile(str)) {
            int mediaType = MediaFileUtils.getMediaType(str);
            if (mediaType == 1 || mediaType == 2 || mediaType == 3) {
                strArr = new String[]{"title"};
            }
        }
        // With no content URI there is nothing to query, so the file title is used directly.
        Uri contentUri = MediaFileUtils.getContentUri(context, str);
        if (contentUri == null) {
            return MediaFileUtils.getFileTitle(str);
        }
        Cursor cursor = null;
        try {
            // Matches rows whose _data column equals the path; only the first row's title is read.
            cursor = context.getContentResolver().query(contentUri, strArr, "_data=?", new String[]{str}, null);
            if (cursor != null && cursor.moveToFirst()) {
                str2 = cursor.getString(0);
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception unused) {
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        return TextUtils.isEmpty(str2) ? MediaFileUtils.getFileTitle(str) : str2;
    }
}
