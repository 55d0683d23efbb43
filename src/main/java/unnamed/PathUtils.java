package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Turns the URI a picker returns into a file path.
 */
public final class PathUtils {

    private PathUtils() {
    }

    /**
     * A file URI gives its own path. A content URI gives the provider's data column
     * (MediaStore's _data), read from the first row. Anything else, a provider without that
     * column, an empty row or a failed query gives null.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(scheme)) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(scheme)) {
            return null;
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (column >= 0) {
                    return cursor.getString(column);
                }
            }
        } catch (IllegalArgumentException | SecurityException e) {
            // the provider has no data column or does not let us read it
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
