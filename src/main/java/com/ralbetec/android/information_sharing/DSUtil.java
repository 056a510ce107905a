/*
 * Keeps an AES-encoded JSON account record in sync across a fixed group of sibling apps. Reads try
 * a ds/ds.txt file under the shared Documents directory first. If that yields nothing, they read
 * the content provider of the first other listed app that is installed and readable. Writes go to
 * the calling app's own provider, falling back to the shared file when no output stream is
 * returned. A singleton holds the candidate package list, which loadAssert may replace from a
 * background thread, and results reach an IProcessCallBack as well as the return value.
 */
package com.ralbetec.android.information_sharing;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.ralbetec.android.base.util.L;
import com.ralbetec.android.information_sharing.bean.InformationShareBean;
import com.ralbetec.android.information_sharing.interfaces.IProcessCallBack;
import com.ralbetec.android.information_sharing.util.AppUtils;
import com.ralbetec.android.information_sharing.util.CodeAES;
import com.ralbetec.android.information_sharing.util.FileIOUtils;
import com.ralbetec.android.information_sharing.util.FileUtils;
import com.ralbetec.android.util.GsonUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * DS存储读取工具
 **/
public class DSUtil {
    /**
     * Volatile because loadAssert swaps in a new list from a worker thread. The copy-on-write list
     * lets getUriPackageName iterate without locking while that happens.
     */
    private volatile CopyOnWriteArrayList<String> appPackageList;
    private static final String TAG = "account_ds";

    /**
     * The holder class is initialised on the first getDefault call, so the instance is created
     * lazily and exactly once under the JVM's class-initialisation guarantee.
     */
    private static class SingletonHolder {
        public static final DSUtil instance = new DSUtil();
    }

    public static DSUtil getDefault() {
        return SingletonHolder.instance;
    }

    /**
     * Seeds the default candidate list. Order matters: reads take the first entry that is
     * installed and has a readable provider.
     */
    private DSUtil() {
        if (appPackageList == null) {
            appPackageList = new CopyOnWriteArrayList<>();
        }
        appPackageList.add("com.ralbetec.jalnoren.chants");
        appPackageList.add("com.ralbetec.jalnoren.world");
        appPackageList.add("com.ralbetec.jalnoren.recommendapp");
        appPackageList.add("com.ralbetec.jalnoren.talk2kiki");
        appPackageList.add("com.ralbetec.jalnoren.shopping");
        appPackageList.add("com.ralbetec.jalnoren.story");
    }

    /**
     * For writes, or an empty list, this is always the caller's own package. For reads, it walks
     * the list in order, skips the caller, and returns the first installed package whose READ URI
     * can be opened, falling back to the caller. For example, if the caller is the second entry
     * and the first entry is installed with a working provider, the first entry wins.
     */
    private String getUriPackageName(Context context, boolean isWrite) {
        String uriPackageName = context.getPackageName();
        if (appPackageList != null && !appPackageList.isEmpty() && !isWrite) {
            String currentPackageName = context.getPackageName();
            for (String packageName : appPackageList) {
                if (currentPackageName.equals(packageName)) {
                    continue;
                }
                if (AppUtils.isAppInstalled(context, packageName)) {//应用已安装
                    if (checkCp(context, getUri(packageName + ".provider.DSProvider", "READ"))) {//cp存在
                        uriPackageName = packageName;
                        break;
                    }
                }
            }
        }

        return uriPackageName;
    }

    private Uri generateUri(Context context, boolean isWrite) {
        String packageName = getUriPackageName(context, isWrite);
        return getUriProvider(context, isWrite, packageName);
    }

    private Uri getUriProvider(Context context, boolean isWrite, String packageName) {
        Uri uri = null;
        if (!TextUtils.isEmpty(packageName)) {
            if (isWrite) {
                uri = getUri(packageName + ".provider.DSProvider", "WRITE");
            } else {
                uri = getUri(packageName + ".provider.DSProvider", "READ");
            }

            // Permissions are granted to the target package on every call, including when the
            // target is the caller itself.
            context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (isWrite) {
                context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }

        return uri;
    }

    private Uri getUri(String cp, String permission) {
        return Uri.parse("content://" + cp + "/" + permission);
    }

    /**
     * Returns null when context is null, no data is found, decoding yields nothing, or JSON
     * parsing throws. extra carries the provider package used, and stays null when the shared file
     * supplied the data.
     */
    public InformationShareBean getThirdProcessInfo(Context context, IProcessCallBack callBack) {
        String data = null;
        InformationShareBean informationShareBean = null;
        if (context != null) {
            boolean isFromSDCard = false;
            String extra = null;
            // The shared-file copy takes precedence; the provider is consulted only when the file
            // is absent, empty or unreadable.
            data = getInfoForSdCard(context);
            if (TextUtils.isEmpty(data)) {
                String packageName = getUriPackageName(context, false);
                Uri uri = getUriProvider(context, false, packageName);
                if (uri != null) {
                    data = getInfo(context, uri);
                }

                extra = packageName;
            } else {
                isFromSDCard = true;
            }


            String cacheData = null;
            String error = null;
            if (!TextUtils.isEmpty(data)) {
                // Turns the stored ciphertext back into JSON. Both the raw and decoded forms go to
                // the callback.
                cacheData = CodeAES.decode(data);

                if (!TextUtils.isEmpty(cacheData)) {
                    try {
                        informationShareBean = GsonUtils.fromJson(cacheData, InformationShareBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        error = e.getMessage();
                        L.e(TAG, "gson prase error");
                    }
                }
            }

            if (callBack != null) {
                // Success needs non-empty raw data and a parsed bean.
                boolean isSuccess = !TextUtils.isEmpty(data) && informationShareBean != null;
                if (informationShareBean != null) {
                    // Downgrades to failure only when all three fields are empty, so a bean with
                    // any one of them set still counts as success.
                    if (TextUtils.isEmpty(informationShareBean.getAccountID()) && TextUtils.isEmpty(informationShareBean.getSign()) && TextUtils.isEmpty(informationShareBean.getSignType())) {
                        isSuccess = false;
                        error = context.getString(R.string.replaceable_account_ds_invalid_data);
                    }
                }
                // Called on failure too, with whatever raw data, decoded text and error message
                // were gathered.
                callBack.fetchInfo(isSuccess, isFromSDCard, extra, data, cacheData, error);
            }

            // Null fields become empty strings so callers can use the returned bean without null
            // checks. Fields already empty are left as they are.
            if (informationShareBean != null) {
                if (informationShareBean.getAccountID() == null) {
                    informationShareBean.setAccountID("");
                }
                if (informationShareBean.getSign() == null) {
                    informationShareBean.setSign("");
                }
                if (informationShareBean.getSignType() == null) {
                    informationShareBean.setSignType("");
                }
            }
        }

        return informationShareBean;
    }

    /**
     * A null bean becomes an empty string, which the String overload writes unencoded, replacing
     * the stored record with nothing.
     */
    public void saveProcessInfo(Context context, InformationShareBean informationShareBean, IProcessCallBack callBack) {
        String data = "";
        if (informationShareBean != null) {
            data = GsonUtils.toJson(informationShareBean);
        }

        saveProcessInfo(context, data, callBack);
    }

    public void saveProcessInfo(Context context, String data, IProcessCallBack callBack) {
        if (context != null) {
            // With isWrite true the target is always the caller's own provider.
            Uri uri = generateUri(context, true);
            if (uri != null) {
                L.e(TAG, "account data sava info");
                if (callBack != null) {
                    // The callback sees the plain JSON before it is encoded.
                    callBack.saveInfo(data);
                }

                // Only non-empty data is encoded. An empty string is still written, which clears
                // the record.
                if (!TextUtils.isEmpty(data)) {
                    data = CodeAES.encode(data);
                    writeTo(context, uri, data);
                } else {
                    writeTo(context, uri, data);
                }
            }
        }
    }

    /**
     * 检查cp是否可读
     */
    private boolean checkCp(Context context, Uri uri) {
        // Opening a stream is the whole test; any exception, such as an unknown authority or
        // denied access, counts as unreadable. The stream is closed at once.
        InputStream inputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
            if (inputStream != null) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Reads the stream line by line and joins the lines with no separator, so line breaks are
     * dropped. Any exception returns an empty string.
     */
    private String getInfo(Context context, Uri uri) {
        InputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        String data = "";
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
            if (inputStream != null) {
                inputStreamReader = new InputStreamReader(inputStream);
                bufferedReader = new BufferedReader(inputStreamReader);

                StringBuilder stringBuilder = new StringBuilder();
                String temp = null;
                while ((temp = bufferedReader.readLine()) != null) {
                    stringBuilder.append(temp);
                }
                data = stringBuilder.toString();
            } else {
                // A provider that yields no stream falls back to the shared file.
                data = getInfoForSdCard(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("exception", "异常：" + e.getMessage());
            data = "";
        } finally {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }

                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }

                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    /**
     * Only null is skipped; an empty string still opens the stream and writes nothing.
     */
    private void writeTo(Context context, Uri uri, String info) {
        if (info == null)
            return;

        OutputStream outputStream = null;
        OutputStreamWriter outputStreamWriter = null;
        BufferedWriter bufferedWriter = null;
        try {
            outputStream = context.getContentResolver().openOutputStream(uri);
            if (outputStream != null) {
                outputStreamWriter = new OutputStreamWriter(outputStream);
                bufferedWriter = new BufferedWriter(outputStreamWriter);
                bufferedWriter.write(info);
                bufferedWriter.flush();
            } else {
                // This fallback writes only when the shared file exists. generateExternalFile
                // creates it when both storage permissions are held.
                File file = generateExternalFile(context);
                if (FileUtils.isFileExists(file)) {
                    FileIOUtils.writeFileFromString(file, info);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (bufferedWriter != null) {
                    bufferedWriter.close();
                }

                if (outputStreamWriter != null) {
                    outputStreamWriter.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Returns null when either external-storage permission is missing. Otherwise it picks a
     * Documents directory by API level, creates ds/ds.txt beneath it if absent, and returns that
     * file.
     */
    public File generateExternalFile(Context context) {
        String dsName = "ds";
        String fileName = "ds.txt";
        PackageManager pm = context.getPackageManager();
        // Permissions are checked for the package that owns Binder.getCallingUid(). Outside an
        // incoming binder call that uid is the process's own.
        boolean hasRead = (pm.checkPermission("android.permission.READ_EXTERNAL_STORAGE",
                pm.getNameForUid(Binder.getCallingUid()))) == PackageManager.PERMISSION_GRANTED;
        boolean hasWrite = (pm.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE",
                pm.getNameForUid(Binder.getCallingUid()))) == PackageManager.PERMISSION_GRANTED;
        // Both permissions are required, even though callers may only read.
        if (!hasRead || !hasWrite) {
            Log.e("exception", "没有权限");
            return null;
        } else {
            String dsPath = null;
            // Above API 28 a fixed primary-storage path is used. From API 19 the public Documents
            // directory constant is used, and below that the same directory is requested by its
            // literal name.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                    !Environment.isExternalStorageRemovable()) {

                // > 28获取共享文档路径
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    File downloadDir = new File("/storage/emulated/0/Documents");
                    dsPath = downloadDir.getPath();
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    //大于等于api 19获取共享文档路径
                    File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
                    dsPath = downloadDir.getPath();
                } else {
                    File downloadDir = Environment.getExternalStoragePublicDirectory("Documents");
                    dsPath = downloadDir.getPath();
                }
            }

            // The file sits in a ds subfolder, for example <Documents>/ds/ds.txt.
            File file = new File(dsPath, dsName + "/" + fileName);
            if (!FileUtils.isFileExists(file)) {
                FileUtils.createOrExistsFile(file);
            }
            return file;
        }
    }

    /**
     * Returns an empty string when the file is missing or has zero length, which makes
     * getThirdProcessInfo move on to the provider.
     */
    private String getInfoForSdCard(Context context) {
        File file = generateExternalFile(context);
        String content = "";
        if (FileUtils.isFileExists(file) && FileUtils.getFileLength(file) > 0) {
            content = FileIOUtils.readFile2String(file);
        }

        return content;
    }

    /**
     * Runs on a new thread, so reads made before it finishes still use the seeded list. The list
     * is replaced only when a ds_app asset exists at the asset root. Any exception leaves the
     * current list untouched.
     */
    public void loadAssert(final Context mContext) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                InputStreamReader inputStreamReader = null;
                BufferedReader bufferedReader = null;
                try {
                    String[] files = mContext.getAssets().list("");
                    boolean hasAssetFile = false;
                    if (files != null && files.length > 0) {
                        for (String file : files) {
                            // Matches only the exact name at the asset root; subfolders are not
                            // searched.
                            if (file.equals("ds_app")) {
                                hasAssetFile = true;
                                break;
                            }
                        }
                    }
                    if (hasAssetFile) {
                        CopyOnWriteArrayList<String> packageList = new CopyOnWriteArrayList<>();

                        inputStreamReader = new InputStreamReader(mContext.getAssets().open("ds_app"));
                        bufferedReader = new BufferedReader(inputStreamReader);
                        String packageName = null;
                        while ((packageName = bufferedReader.readLine()) != null) {
                            // Blank lines are skipped, and each name is trimmed so surrounding
                            // spaces do not break the package comparison.
                            if (!TextUtils.isEmpty(packageName)) {
                                packageList.add(packageName.trim());
                            }
                        }
                        // The list is fully built before the reference is swapped, so concurrent
                        // readers never see a half-filled list.
                        appPackageList = packageList;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (bufferedReader != null) {
                            bufferedReader.close();
                        }

                        if (inputStreamReader != null) {
                            inputStreamReader.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }
}
