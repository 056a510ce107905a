/*
 * Content provider that shares one text file, ds/ds.txt under the app's files directory, through
 * file descriptors. URIs on an authority built from the package name select READ or WRITE. A read
 * first refreshes the local copy from an external file when the local copy is empty or older, then
 * opens it read-only. A write opens the local file truncated. The query, insert, update and delete
 * methods do nothing.
 */
package com.ralbetec.android.information_sharing;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.ralbetec.android.information_sharing.util.FileIOUtils;
import com.ralbetec.android.information_sharing.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class AccountDSProvider extends ContentProvider {
    public static final String DS_APP_PACKAGE_NAME = "ds_app";
    public static final String PROVIDER_SUFFIX = ".provider.DSProvider";
    public static final String ACTION_READ = "READ";
    public static final String ACTION_WRITE = "WRITE";
    public static final String FILE_PATH = "ds/ds.txt";
    private static final int READ_INFO = 1;
    private static final int WRITE_INFO = 2;

    private String AUTHORITY;
    private UriMatcher uriMatcher;

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        super.attachInfo(context, info);
        AUTHORITY = context.getPackageName() + PROVIDER_SUFFIX;
        //初始化匹配器
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(AUTHORITY, ACTION_READ, READ_INFO);
        uriMatcher.addURI(AUTHORITY, ACTION_WRITE, WRITE_INFO);

        DSUtil.getDefault().loadAssert(context);
        File localFile = new File(getContext().getFilesDir(), FILE_PATH);
        // Creating the file here matters because the WRITE branch opens it without MODE_CREATE.
        if (!FileUtils.isFileExists(localFile)) {
            FileUtils.createOrExistsFile(localFile);
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        switch (uriMatcher.match(uri)) {
            case READ_INFO:
                File localFile = new File(getContext().getFilesDir(), FILE_PATH);
                // An empty or missing local file, with length 0 or less, is seeded from the
                // external copy when that copy exists and is non-empty.
                if (FileUtils.getFileLength(localFile) <= 0) {
                    File externalFile = DSUtil.getDefault().generateExternalFile(getContext());
                    if (FileUtils.isFileExists(externalFile) && FileUtils.getFileLength(externalFile) > 0) {
                        FileIOUtils.writeFileFromIS(localFile, new FileInputStream(externalFile));
                    }
                } else {
                    File externalFile = DSUtil.getDefault().generateExternalFile(getContext());
                    // A non-empty local file is overwritten only when the external copy is
                    // non-empty and has a newer modification time.
                    if (FileUtils.isFileExists(externalFile) && FileUtils.getFileLength(externalFile) > 0 && localFile.lastModified() < externalFile.lastModified()) {
                        FileIOUtils.writeFileFromIS(localFile, new FileInputStream(externalFile));
                    }
                }

                // Only a non-empty file is handed out; otherwise control breaks out of the switch
                // and the caller gets null.
                if (FileUtils.getFileLength(localFile) > 0) {
                    return ParcelFileDescriptor.open(localFile, ParcelFileDescriptor.MODE_READ_ONLY);
                }
                break;
            case WRITE_INFO:
                localFile = new File(getContext().getFilesDir(), FILE_PATH);
                // Truncation drops the old content, so the writer replaces the whole file rather
                // than only overwriting its start.
                return ParcelFileDescriptor.open(localFile, ParcelFileDescriptor.MODE_WRITE_ONLY | ParcelFileDescriptor.MODE_TRUNCATE);
        }
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        // Returns false and does no work; all setup lives in attachInfo.
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
