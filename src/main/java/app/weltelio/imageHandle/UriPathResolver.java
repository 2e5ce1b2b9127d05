package app.weltelio.imageHandle;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Turns the URI of a picked gallery or camera image into a file path.
 */
public class UriPathResolver {

    /**
     * A file URI gives its own path; a content URI is looked up in its provider's DATA column.
     * Null when the provider has no row for it.
     */
    public String getPath(Context context, Uri uri) {
        // Any scheme except content, including file, returns the URI's own path. The match ignores
        // case.
        if (!"content".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // This throws if the provider has no DATA column, and the finally block still closes
            // the cursor.
            int column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            return cursor.moveToFirst() ? cursor.getString(column) : null;
        } finally {
            cursor.close();
        }
    }
}
