/*
 * Resolves a content or file Uri to a filesystem path. From KitKat on, media document Uris are
 * looked up by image id in MediaStore, downloads documents go through the public downloads table
 * or the Uri itself, other content Uris are queried for their data column, and file Uris give
 * their path; below KitKat every Uri is queried directly. Unmatched cases and failed lookups yield
 * null.
 */
package com.dalsazo.kxproprietor.utils;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * uri获取图片路径
 */
public class UriUtils {
    /**
     * 通过uri获取图片路径
     */
    public static String getPath(Context context, Uri uri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return getPathApi19(context, uri);
        } else {
            return getPathBelowApi19(context, uri);
        }
    }

    @SuppressLint("NewApi")
    private static String getPathApi19(Context context, Uri uri) {
        String path = null;
        // Document Uris from providers other than media and downloads fall through both branches
        // and return null.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String wholeId = DocumentsContract.getDocumentId(uri);
            if (isMediaDocument(uri)) {
                // Only the second colon-separated part of the document id is used, as the _ID of a
                // row in the external images table.
                String id = wholeId.split(":")[1];
                String wholeColumn = MediaStore.Images.Media.DATA;
                String whereSegment = MediaStore.Images.Media._ID + "=?";
                String[] arguments = {id};
                Uri externalUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                path = queryDataColumn(context, externalUri, whereSegment, arguments);

            } else if (isDownloadsDocument(uri)) {
                String path1 = "content://downloads/public_downloads";
                // Numeric downloads document ids map onto the public downloads table; ids with a
                // text prefix are queried through the document uri itself.
                try {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse(path1), Long.valueOf(wholeId));
                    path = queryDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    path = queryDataColumn(context, uri, null, null);
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // The content scheme is matched case-insensitively, while the file scheme must be
            // lowercase.
            path = queryDataColumn(context, uri, null, null);
        } else if ("file".equals(uri.getScheme())) {
            path = uri.getPath();
        }
        return path;
    }

    private static String getPathBelowApi19(Context context, Uri uri) {
        return queryDataColumn(context, uri, null, null);
    }

    //id 查询并返回路径
    private static String queryDataColumn(Context context, Uri uri, String whereSegment, String[] arguments) {
        // Reads the data column of the first row; a null cursor, no rows, a missing column or any
        // exception leave path null, and the cursor is closed in every case.
        String path = null;
        String pathColumn = MediaStore.Images.Media.DATA;
        Cursor cursor = null;
        String[] projection = {pathColumn};
        try {
            ContentResolver resolver = context.getContentResolver();
            cursor = resolver.query(uri, projection, whereSegment, arguments, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndexOrThrow(projection[0]);
                path = cursor.getString(index);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * Matches on authority alone, so it is only called after isDocumentUri has returned true.
     */
    private static boolean isMediaDocument(Uri uri) {
        String authority = "com.android.providers.media.documents";
        return authority.equals(uri.getAuthority());
    }

    private static boolean isDownloadsDocument(Uri uri) {
        String authority = "com.android.providers.downloads.documents";
        return authority.equals(uri.getAuthority());
    }
}
