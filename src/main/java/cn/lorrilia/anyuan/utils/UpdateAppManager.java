/*
 * Checks the server for a newer build, downloads the APK and opens the system installer.
 * getUpdateMsg posts a queryAppVersion request and compares the returned version code with the
 * installed one. If the server version is newer and has a URL, it shows a dialog that ignores
 * outside touches and keys. Choosing update runs an AsyncTask that streams the file to a fixed
 * path under a progress dialog, then starts installation. The serverVersionCode and apk_path
 * fields carry the result of the check to the download.
 */
package cn.lorrilia.anyuan.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import cn.lorrilia.anyuan.dialog.ShowUpdateDialog;
import cn.lorrilia.anyuan.network.HttpRequestUtil;
import cn.lorrilia.anyuan.network.NetWorkManager;
import cn.lorrilia.anyuan.network.bean.Data;
import cn.lorrilia.anyuan.network.bean.ParamInfo;
import cn.lorrilia.anyuan.network.bean.ResMessageBean;
import cn.lorrilia.anyuan.network.bean.ResponseBean;
import cn.lorrilia.anyuan.network.callback.HttpRequestCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateAppManager {


    private static final String TAG = "Update_log";
    /**
     * FILE_NAME is a fixed name in this folder, so each download overwrites the previous APK.
     */
    private static final String FILE_PATH = Environment.getExternalStorageDirectory() + "/anyuan/apk/";
    private static final String FILE_NAME = FILE_PATH + "AutoUpdate.apk";

    /**
     * Returned by doInBackground on success; onPostExecute only checks that the result is
     * non-null.
     */
    private static final int INSTALL_TOKEN = 1;
    private int serverVersionCode;
    private String apk_path;
    private Context context;
    private ProgressDialog progressDialog;

    /**
     * When it is 2, a check that finds no newer version shows a toast; any other value stays
     * silent.
     */
    int updateMode;//表明是自动更新还是手动更新

    public UpdateAppManager(Context context, int updateMode) {
        this.context = context;
        this.updateMode = updateMode;
    }

    /**
     * 获取当前app version code
     */

    private int getCurrentVersion() {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            Log.e(TAG, "当前版本名和版本号" + packageInfo.versionName + "--" + packageInfo.versionCode);
            return packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "获取当前版本号出错");
            // A failure yields 0, so any server version above 0 counts as newer.
            return 0;
        }
    }

    /**
     * 获取升级信息
     */
    public void getUpdateMsg() {
        requestUpdate();
    }

    private void requestUpdate() {
        Log.e(TAG, "FILE_NAME==" + FILE_NAME);

        ParamInfo paramInfo = new ParamInfo();

        ResMessageBean body = cn.lorrilia.anyuan.network.CommonUtils.buildBody(paramInfo, "queryAppVersion");

        NetWorkManager.getInstance();
        HttpRequestUtil.httpRequest(
                NetWorkManager.getRequest().requestUpdate(body),
                new HttpRequestCallback() {
                    @Override
                    public void onSuccess(ResponseBean body) {
                        Data data = body.SvcCont;
                        try {
                            // A non-numeric versions string throws here and lands in the empty
                            // catch, so neither dialog nor toast appears.
                            serverVersionCode = Integer.parseInt(data.result.versions);
                            apk_path = data.result.url;
                            // Example: installed 12 and server 13 with a URL shows the dialog;
                            // server 12, or an empty URL, falls to the else branch.
                            if (serverVersionCode > getCurrentVersion() && !TextUtils.isEmpty(apk_path)) {
                                showNoticeDialog();
                            } else {
                                if (updateMode == 2) {
                                    Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show();
                                }

                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFailure(String message) {

                    }

                    @Override
                    public void onDefeat(String code, String message) {
                    }
                });
    }

    //提示更新
    private void showNoticeDialog() {

        ShowUpdateDialog showUpdateDialog = new ShowUpdateDialog(context);
        showUpdateDialog.setCanceledOnTouchOutside(false);
        showUpdateDialog.setIsForceUpdate(true);
        // Returning true consumes every key, back included, so the dialog stays until update is
        // chosen.
        showUpdateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        showUpdateDialog.setDesc("检测到应用有新的版本,请立即更新!");
        showUpdateDialog.setOnChooseUpdateListenner(new ShowUpdateDialog.OnChooseUpdateListenner() {
            @Override
            public void chooseUpdate() {
                showDownloadDialog();
            }
        });
        showUpdateDialog.show();

    }

    /*
     * 显示下载对话框
     */
    public void showDownloadDialog() {
        Log.e(TAG, "-------showDownloadDialog-------");
        // With cancel disabled and the horizontal style, setProgress values show as a bar out of
        // the default maximum of 100.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("正在下载...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // apk_path must already hold the URL set by the version check.
        new downloadAsyncTask().execute();
    }

    /**
     * doInBackground runs off the main thread; the dialog is touched only in the other callbacks,
     * which run on the main thread.
     */
    private class downloadAsyncTask extends AsyncTask<Void, Integer, Integer> {
        @Override
        protected void onPreExecute() {
            Log.e(TAG, "执行至--onPreExecute");
            progressDialog.show();
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            Log.e(TAG, "执行至--doInBackground");
            URL url;
            HttpURLConnection conn = null;
            InputStream is = null;
            FileOutputStream out = null;
            try {
                Log.e(TAG, "--doInBackground  11111111111111");
                url = new URL(apk_path);
                conn = (HttpURLConnection) url.openConnection();
                is = conn.getInputStream();
                // getContentLength returns -1 when no length is sent; the percentage then goes
                // negative and the early break never matches, so reading runs to end of stream.
                long fileLength = conn.getContentLength();
                Log.e(TAG, "--doInBackground  222222222222");
                // 下载文件存放在以下目录,注意添加读取内存卡的权限
                File file = new File(FILE_PATH);
                if (!file.exists()) {
                    file.mkdirs();
                }
                Log.e(TAG, "--doInBackground  333333333333 file_path==" + file);
                out = new FileOutputStream(new File(FILE_NAME));
                Log.e(TAG, "--doInBackground  4444444444 out==" + out);
                int len;
                // Each read may fill only part of the 1 MB buffer, which is why len is passed to
                // write.
                byte[] buffer = new byte[1024 * 1024];
                Log.e(TAG, "--doInBackground  555555555");
                long readLength = 0;
                Log.e(TAG, "执行至--readLength = 0");
                while ((len = is.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    readLength += len;
                    // Example: 2,500,000 of 10,000,000 bytes gives 0.25 * 100 = 25.
                    int curr = (int) (readLength / (float) fileLength * 100);
                    Log.e(TAG, "当前下载进度：" + curr);
                    // 在这里发布更新进度
                    publishProgress(curr);
                    // Stops once the advertised length is reached, without waiting for end of
                    // stream; skipped when the length is unknown.
                    if (fileLength > 0 && readLength >= fileLength) {
                        Log.e(TAG, "执行至--readLength >= fileLength");
                        break;
                    }
                }
                out.flush();
                return INSTALL_TOKEN;
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure returns null, so onPostExecute closes the dialog without installing.
                return null;
            } finally {
                // Each resource closes in its own try, so one close failure does not stop the
                // others; the connection is released last.
                try {
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            Log.e(TAG, "异步更新进度接收到的值：" + values[0]);
            // 在进度条中实现进度更新
            progressDialog.setProgress(values[0]);
        }

        @Override
        protected void onPostExecute(Integer result) {
            progressDialog.dismiss();
            // Null means the download threw, so installation is skipped.
            if (result != null) {
                installApp();
            }
        }
    }

    // 安装应用
    private void installApp() {
        // chmod runs before the existence check, so it is attempted even when no file is present.
        setPermission(FILE_NAME);
        File f = new File(FILE_NAME);
        if (!f.exists()) {
            return;
        }

        Log.e(TAG, "FILE_NAME==" + FILE_NAME);

        Intent intent = new Intent(Intent.ACTION_VIEW);

        Log.e(TAG, "SDK_INT==" + Build.VERSION.SDK_INT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
            Log.e(TAG, "SDK_INT==11111111");
            File apkFile = new File(FILE_NAME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The authority must match a provider declared in the manifest, or getUriForFile
            // throws.
            Uri apkUri = FileProvider.getUriForFile(context, "cn.lorrilia.anyuan.fileprovider", apkFile);//在AndroidManifest中的android:authorities值
            Log.e(TAG, "apkUri==" + apkUri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // setFlags replaces all flags, so the read grant is added with addFlags to keep
            // NEW_TASK.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//对目标应用临时授权该Uri所代表的文件
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            Log.e(TAG, "SDK_INT==22222222");
            intent.setDataAndType(Uri.fromFile(new File(FILE_NAME)),
                    "application/vnd.android.package-archive");
        }

        context.startActivity(intent);
    }

    /**
     * 修改APK权限，授予执行权限
     */
    public static void setPermission(String filePath) {
        // Gives read, write and execute to all users; exec returns without waiting, and the exit
        // status is not read.
        String command = "chmod 777 " + filePath;
        Runtime runtime = Runtime.getRuntime();
        try {
            runtime.exec(command);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
