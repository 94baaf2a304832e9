/*
 * Gives a usable file path for a picked Uri. Content the app cannot reach by path is copied into
 * its cache directory. The name comes from the resolver's display-name column, or else from the
 * Uri's last path segment. Failures while opening or copying propagate as IOException.
 */
package com.milalor.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Replaces the missing ConvertUriToFilePath (written from its callers): a file path for a picked
 * document. A file Uri gives its own path; other Uris are copied into the cache under their
 * display name (so the extension stays). null when the Uri has no name or cannot be opened.
 */
public class ConvertUriToFilePath {

    public static String getPathFromURI(Context context, Uri uri) throws IOException {
        // A file Uri already names a path, so it is returned as is and no copy is made.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String name = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            try {
                // An empty cursor leaves name null, which triggers the last-path-segment fallback
                // below.
                if (cursor.moveToFirst()) {
                    name = cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (name == null || in == null) {
            return null;
        }
        // getName drops any directory part, so "docs/a/report.pdf" becomes "report.pdf" and the
        // copy lands directly in the cache directory. An earlier copy with the same name is
        // overwritten.
        File file = new File(context.getCacheDir(), new File(name).getName());
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
        }
        return file.getAbsolutePath();
    }
}
