/*
 * Queries the content resolver for the file path column of a content URI and returns the first
 * row's value. It returns null when the URI is null, when the query yields no cursor or when the
 * cursor has no rows.
 */
package lorviDex.androidutil;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Extracts a file path from a content URI
 */
public final class UriPathResolver {

    public static String getPathFromUri(Context ctx, Uri contentUri, String selection, String[] selectionArgs) {
        if (contentUri == null) {
            return null;
        }

        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = ctx.getContentResolver().query(contentUri, proj, selection, selectionArgs, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                return cursor.getString(column_index);
            }
        } finally {
            // Runs even when getColumnIndexOrThrow throws, so the cursor is closed on that path
            // too.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
