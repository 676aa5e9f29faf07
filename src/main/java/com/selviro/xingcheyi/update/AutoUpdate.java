/*
 * Checks a server for a newer app build and, if the user agrees, downloads and verifies the APK
 * and launches its installation. Constructing the object starts the check at once.
 * checkVersionUpdate fetches a JSON file into /sdcard/selviro/ in an AsyncTask, and onPostExecute
 * parses it into UpdatedVersionDTO, stores the download URL and passes the version and remark to
 * checkUpdateInfo. A higher server version opens a confirm dialog; its right button shows a
 * progress dialog and starts DownloadThread, which reports back through mHandler. installApk
 * starts the installer only when the downloaded file's package name and signature set match the
 * running app.
 */
package com.selviro.xingcheyi.update;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.ys.module.dialog.ConfigDialogUtils;
import com.ys.module.dialog.LoadingDialog;
import com.ys.module.log.LogUtils;
import com.ys.module.toast.ToastTool;
import com.ys.module.utils.StringUtils;
import com.selviro.xingcheyi.Constants;
import com.selviro.xingcheyi.R;
import com.selviro.xingcheyi.base.BaseActivity;
import com.selviro.xingcheyi.dialog.DialogVersionUpdate;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

public class AutoUpdate {
    /**
     * Address of the version JSON, read only by checkVersionUpdate.
     */
    String urlPath = Constants.app_Url;
    /**
     * Name of the local copy of the version JSON under /sdcard/selviro/.
     */
    String jsonName = "release.json";
    /**
     * Fixed APK file name. The FileOutputStream opens without append, so each download overwrites
     * the previous file of this name.
     */
    private static String mAppFile = "hcar_dvr.apk";

    /**
     * May be null; each call site checks it before use.
     */
    AutoCallback callback;


    /**
     * The constructors cast the passed Activity to this type, so callers must pass a BaseActivity
     * or the cast throws ClassCastException.
     */
    private BaseActivity mContext = null;
    /* 是否显示加载框和"已是最新版本"提示 */
    private Boolean showStatus = false;

    private LoadingDialog mLoadingDialog;
    /**
     * Shared by the UI thread and DownloadThread. It is set true when the download dialog opens
     * and false when the dialog's button is clicked, and the read loop checks it before each
     * chunk.
     */
    private boolean mKeepDownloading;
    /**
     * Starts the check at once with showStatus left false: no loading dialog, no "already latest"
     * toast, and no notNew call.
     */
    public AutoUpdate(Activity mContext, AutoCallback callback) {
        this.mContext = (BaseActivity) mContext;
        this.callback = callback;
        checkVersionUpdate();
    }

    /**
     * When showStatus is true, a loading dialog is shown during the check, a toast appears if the
     * installed build is current, and notNew is called if the JSON has an empty URL.
     */
    public AutoUpdate(Activity mContext, Boolean showStatus, AutoCallback callback) {
        Log.e("", "进入了升级判断");
        this.mContext = (BaseActivity) mContext;
        this.showStatus = showStatus;
        this.callback = callback;
        checkVersionUpdate();
    }

    private void showLoading() {
        // Reuses an existing dialog. cancelDialog sets the field to null, so the next call creates
        // a fresh dialog.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mContext);
        }
        mLoadingDialog.show();
    }

    private void cancelDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.cancel();
            mLoadingDialog = null;
        }
    }

    /*
     * 检查版本更新信息
     *
     * @param updateCode 服务器上的版本号，用于检查是否有新版本
     *
     * @param remark 版本更新信息
     */
    public void checkUpdateInfo(int updateCode, String remark) {
        // Compares the installed versionCode with the server's, and only a strictly greater server
        // value opens the dialog. For example, installed 12 against server 13 prompts the user,
        // while 13 against 13 only shows a toast, and only when showStatus is set.
        PackageManager packageManager = mContext.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
            if (packageInfo.versionCode < updateCode) {
                showNoticeDialog(remark);
            } else {
                if (showStatus) {
                    ToastTool.showNormalShort(mContext, R.string.curret_vesion_new_text);
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    private void showNoticeDialog(String remark) {
        // Confirm dialog with a later button and a now button. Only the right (now) button has a
        // callback here, and it opens the download dialog.
        new ConfigDialogUtils(mContext).builder().setTitle(R.string.vesion_update_text).setContent(StringUtils.nullToEmpty(remark)).setLeft(R.string.after_update_text).setRight(R.string.now_update_text).setRightBack(new ConfigDialogUtils.RightCallBack() {
            @Override
            public void rightBtn(int position) {
                showDownloadDialog();
            }
        }).show();
    }

    /**
     * 软件下载对话框
     */
    DialogVersionUpdate updateDialog;
    /**
     * Set from the JSON in onPostExecute before checkUpdateInfo runs, so it is filled before any
     * download can start.
     */
    private String mDownloadUrl;
    /**
     * Percent written so far, from 0 to 100. DownloadThread writes it and mHandler reads it on
     * DOWN_UPDATE.
     */
    private int mProgress;

    /**
     * 更新dialog
     */
    private void showDownloadDialog() {
        // Must be set before the thread starts, or the read loop would exit at once.
        mKeepDownloading = true;
        updateDialog = new DialogVersionUpdate(mContext)
                .builder(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The read loop stops after its current chunk. Neither DOWN_OVER nor
                        // DOWN_CANCEL is sent afterwards, so no install and no callback run.
                        mKeepDownloading = false;
                        updateDialog.dissmiss();
                    }
                });
        updateDialog.show();
        new DownloadThread().start();
    }

    /**
     * Bound to the Looper of the thread that constructs AutoUpdate. It brings DownloadThread's
     * messages back to that thread, so the dialog and the installer are touched there.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWN_UPDATE:
                    LogUtils.e("Progess:" + mProgress);
                    // updateDialog is assigned in showDownloadDialog before DownloadThread starts,
                    // so it exists when the first progress message arrives.
                    updateDialog.setProgess(mProgress);
                    break;
                case DOWN_OVER:
                    if (updateDialog != null)
                        updateDialog.dissmiss();
                    // Runs even when the dialog is already gone, so a finished download still goes
                    // through verification and install.
                    installApk();
                    break;
                case DOWN_CANCEL:
                    if (updateDialog != null) {
                        updateDialog.dissmiss();
                    }
                    if (callback != null)
                        callback.netDownloadError();
                    break;
                default:
                    break;
            }
        }
    };

    public interface AutoCallback {
        void notNew();
        void netError();
        void netDownloadError();
    }

    private static final int DOWN_UPDATE = 1;

    private static final int DOWN_OVER = 2;
    private static final int DOWN_CANCEL = 4;

    /**
     * DownloadThread sets this when it opens the output file, and installApk reads it on
     * DOWN_OVER.
     */
    private String apkAbsPath = "";

    private void installApk() {
        // If the signature check fails, the file is deleted and netDownloadError is reported.
        // Otherwise the file is opened with ACTION_VIEW and the package-archive MIME type. From
        // API 24 a content URI from the FileProvider authority is used, with read permission
        // granted; older versions pass a file URI.
        LogUtils.e("appFile====>" + apkAbsPath);
        File file = new File(apkAbsPath);
        if (!isSignedLikeInstalledApp(file)) {
            LogUtils.e("apk签名校验失败");
            file.delete();
            if (callback != null)
                callback.netDownloadError();
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //大于等于版本24（7.0）的场合,FileProvider之前必须在清单文件中声明。file_paths文件，放在res/xml这样的目录下面。
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(mContext, "com.selviro.xingcheyi.fileprovider", file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");

        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        mContext.startActivity(intent);
    }

    private boolean isSignedLikeInstalledApp(File apk) {
        // Returns true only when the archive parses, declares this app's package name, and has a
        // signature set equal to the installed app's. The sets are compared as sets, so order and
        // duplicates do not matter. A missing or empty signature array, or a failed lookup, gives
        // false.
        PackageManager pm = mContext.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !mContext.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    private class DownloadThread extends Thread {
        @Override
        public void run() {
            // Streams mDownloadUrl into the APK file in 1 KB chunks, posting progress per chunk
            // and DOWN_OVER at end of stream. MalformedURLException and IOException post
            // DOWN_CANCEL, and both streams are closed in finally.
            FileOutputStream fos = null;
            InputStream is = null;
            try {
                URL url = new URL(mDownloadUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                // getContentLength returns -1 when the server sends no length, and progress then
                // stays at 0.
                int length = conn.getContentLength();
                is = conn.getInputStream();
                File apkFile = null;
                // From 7.0 the installer reads the package through FileProvider, so it is kept in
                // the app's own files, where no other app can replace it after its signature check.
                File file = new File((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? mContext.getFilesDir() : Environment
                        .getExternalStorageDirectory())
                        + File.separator
                        + "WalkFit");
                if (!file.exists()) {
                    file.mkdirs();
                }
                apkFile = new File(file, mAppFile);
                fos = new FileOutputStream(apkFile);
                apkAbsPath = apkFile.getAbsolutePath();
                LogUtils.e("下载的apk文件地址====>" + apkAbsPath);
                int count = 0;
                byte[] buffer = new byte[1024];
                while (mKeepDownloading) {
                    int len = is.read(buffer);
                    // count feeds only the progress value. The -1 added at end of stream is never
                    // used, because the loop exits right after.
                    count += len;
                    if (len <= 0) {
                        fos.flush();
                        mHandler.sendEmptyMessage(DOWN_OVER);
                        break;
                    }
                    // Percent of bytes read: 512000 of 2048000 bytes gives 25. The float division
                    // keeps the result from truncating to 0.
                    mProgress = length > 0 ? (int) (((float) count / length) * 100) : 0;
                    // 更新进度
                    mHandler.sendEmptyMessage(DOWN_UPDATE);

                    fos.write(buffer, 0, len);
                }
            } catch (MalformedURLException e) {
                mHandler.sendEmptyMessage(DOWN_CANCEL);
                e.printStackTrace();
            } catch (IOException e) {
                mHandler.sendEmptyMessage(DOWN_CANCEL);
                e.printStackTrace();
            } finally {
                try {
                    if (fos != null)
                        fos.close();
                    if (is != null)
                        is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    private int count = 0;

    // 版本检测
    private void checkVersionUpdate() {

        if (showStatus) {
            showLoading();
        }
        FileWriteUtils.makeFilePath("/sdcard/selviro/", jsonName);
        File file = new File("/sdcard/selviro/" + jsonName);
        // Drops the copy from an earlier check before the new fetch writes its own.
        if (file.exists()) {
            file.delete();
        }
        new AsyncTask<String, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(String... params) {
                try {
                    URL url = new URL(urlPath);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                    LogUtils.e("下载成功");
                    // Returns createFile's result, which is false only after createFile has
                    // already called netDownloadError.
                    return createFile(conn, "/sdcard/selviro/", jsonName);
                } catch (IOException e) {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cancelDialog();
                        }
                    });
                    if (callback != null)
                        callback.netError();
                    e.printStackTrace();
                }
                return false;
            }

            // Runs on the UI thread and first closes the loading dialog. A non-empty URL in the
            // JSON leads to the version comparison; an empty one calls notNew, but only when
            // showStatus is set. Read or parse errors call netError, while a false result ends
            // here with no further callback.
            protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                cancelDialog();
                try {
                    if (result) {
                        File file = FileWriteUtils.makeFilePath("/sdcard/selviro/", jsonName);
                        if (file.isFile() && file.exists()) {
                            InputStreamReader isr = new InputStreamReader(new FileInputStream(file));
                            BufferedReader br = new BufferedReader(isr);
                            StringBuffer sb = new StringBuffer();
                            String line = "";
                            while ((line = br.readLine()) != null) {
                                sb.append(line);
                            }
                            isr.close();
                            LogUtils.e("读取到的文件是：" + sb.toString());

                            String jsonStr = sb.toString();
                            Gson gson = new Gson();
                            UpdatedVersionDTO dto = gson.fromJson(jsonStr, UpdatedVersionDTO.class);
                            LogUtils.e("Gson解析" + dto.toString());
                            if (!StringUtils.isEmpty(dto.getUrl())) {
                                mDownloadUrl=dto.getUrl();
                                checkUpdateInfo(dto.getVersion(), dto.getRemark());
                            } else {
                                if (showStatus) {
                                    if (callback != null) {
                                        callback.notNew();
                                    }
                                }
                            }
                            return;
                        }
                    }
                } catch (Exception e) {
                    if (callback != null)
                        callback.netError();
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * 把网络连接返回的内容写入本地文件
     */
    private boolean createFile(HttpURLConnection httpUrl, String localPath, String fileName) {
        // Copies the response body to localPath plus fileName in 2 KB chunks until read returns
        // -1. It returns true on success; on an IOException it calls netDownloadError and returns
        // false.
        try {
            LogUtils.e("localPath" + localPath);
            InputStream input = httpUrl.getInputStream();
            File file = FileWriteUtils.makeFilePath(localPath, fileName);
            FileOutputStream output = null;
            File fileP = new File(localPath + fileName);
            if (!fileP.exists()) {
                fileP.createNewFile();
            }
            output = new FileOutputStream(file);
            byte[] buffer = new byte[2 * 1024];
            int i = 0;
            while ((i = input.read(buffer)) != -1) {//循环读取。要是返回-1就表示读出来了
                output.write(buffer, 0, i);
            }
            input.close();
            output.close();
            LogUtils.e("文件下载成功");
            return true;
        } catch (FileNotFoundException e) {
            if (callback != null)
                callback.netDownloadError();
            LogUtils.e("文件下载失败");
            e.printStackTrace();
        } catch (IOException e) {
            LogUtils.e("文件下载失败");
            if (callback != null)
                callback.netDownloadError();
            e.printStackTrace();
        }
        return false;
    }

    /*
     * 获取应用的版本号
     *
     * @return 应用的versionCode
     */
    private int getVersionCode() {
        // Reads the installed app's versionCode from PackageManager.
        PackageManager packageManager = mContext.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo.versionCode;
    }
}
