package com.ralbetec.jalnoren.ipc.cp;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

/**
 * Handles an IPC message inserted into the IPC ContentProvider; the answer comes back in the Uri.
 */
public interface IPCInterface {
    Uri insert(Context context, ContentValues values);
}
