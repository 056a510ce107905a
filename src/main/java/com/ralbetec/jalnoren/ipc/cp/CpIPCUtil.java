/*
 * Builds and reads the Uris that carry IPC results back from a provider insert. The result goes in
 * the "result" query parameter and, optionally, its class name in "result_type". getContentUri
 * makes the provider address that the sender inserts into.
 */
package com.ralbetec.jalnoren.ipc.cp;

import android.net.Uri;

import com.ralbetec.jalnoren.ipc.IPCHelper;

public class CpIPCUtil {
    //content://
    public static final String CONTENT = "content://";
    public static final String IPC_RESULT_KEY = "result";
    public static final String IPC_RESULT_TYPE_KEY = "result_type";

    public static String getContentUri(String authorities) {
        return CONTENT + authorities;
    }

    /**
     * Expects a two-element array of result text and type; a null array yields a Uri with only the
     * path.
     */
    public static Uri getCommonResultUri(String tableName, String[] result) {
        Uri.Builder builder = new Uri.Builder().appendPath(tableName);
        if (result != null) {
            builder.appendQueryParameter(IPC_RESULT_KEY, result[0]);
            builder.appendQueryParameter(IPC_RESULT_TYPE_KEY, result[1]);
        }
        return builder.build();
    }

    /**
     * Serializes the result to JSON itself; the type parameter is added only when isAddResultType
     * is true.
     */
    public static Uri getCommonResultUri(String tableName, Object result, boolean isAddResultType) {
        Uri.Builder builder = new Uri.Builder().appendPath(tableName);
        if (result != null) {
            builder.appendQueryParameter(IPC_RESULT_KEY, IPCHelper.toJson(result));
            if (isAddResultType) {
                builder.appendQueryParameter(IPC_RESULT_TYPE_KEY, result.getClass().getName());
            }
        }
        return builder.build();
    }

    /**
     * Returns the builder unbuilt so callers can add more parameters before building.
     */
    public static Uri.Builder getCommonResultUriBuilder(String tableName, String result) {
        Uri.Builder builder = new Uri.Builder().appendPath(tableName);
        if (result != null) {
            builder.appendQueryParameter(IPC_RESULT_KEY, result);
        }
        return builder;
    }

    /**
     * Returns null for a null Uri, or when no result parameter was added, as happens when the
     * result was null.
     */
    public static String getCommonResultParameter(Uri uri) {
        if (uri == null) {
            return null;
        }
        return uri.getQueryParameter(IPC_RESULT_KEY);
    }

    public static String getCommonResultType(Uri uri) {
        if (uri == null) {
            return null;
        }
        return uri.getQueryParameter(IPC_RESULT_TYPE_KEY);
    }
}
