/*
 * Base content provider that acts as the receiving end of the IPC channel: insert hands the values
 * to the shared CpIPCImpl and returns its result Uri, while query, getType and delete do nothing.
 * onCreate stores the instance statically so getIPCAuthorities can ask the subclass for its
 * authority. It also seeds the helper's application context if that is not set yet.
 */
package com.ralbetec.jalnoren.ipc.cp;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.ralbetec.jalnoren.ipc.IPCHelper;

/**
 * 继承此类时，重写getAuthorities
 */
public abstract class BaseIPCContentProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        INSTANCE = this;
        if (IPCHelper.getAppContext() == null) {
            IPCHelper.setContext(getContext());
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Any exception during dispatch is printed and null is returned, which the sender reads as no
     * result.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        try {
            IPCInterface ipcInterface = getIPCInterface();
            if (ipcInterface == null) {
                return null;
            }
            return ipcInterface.insert(getContext(), values);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Update is handled as an insert, but the result Uri is dropped and 0 is always returned.
        insert(uri, values);
        return 0;
    }

    protected abstract String getAuthorities();

    static BaseIPCContentProvider INSTANCE;

    private IPCInterface getIPCInterface() {
        return CpIPCImpl.getInstance();
    }

    /**
     * Returns null until some provider subclass has run onCreate in this process.
     */
    public static String getIPCAuthorities() {
        if (INSTANCE != null) {
            return INSTANCE.getAuthorities();
        }
        return null;
    }
}
