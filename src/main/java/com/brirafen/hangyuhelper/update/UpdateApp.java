/*
 * Checks the server for a newer app version and downloads the update package. checkUpdate reads
 * the local versionName, asks the server through BaseDataResponse and compares the dot-separated
 * numeric parts. It reports the result to the given UpdateListener asynchronously. When the server
 * version is newer, it records newVersion. updateApk uses newVersion for the file name and passes
 * the stored listener to MyDownloadListener, so call it on the same instance after checkUpdate has
 * found an update.
 */
package com.brirafen.hangyuhelper.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.liulishuo.okdownload.DownloadTask;
import com.brirafen.hangyuhelper.api.DataCallback;
import com.brirafen.hangyuhelper.config.AppConfig;
import com.brirafen.hangyuhelper.entity.response.ResponseUpdateApp;
import com.brirafen.hangyuhelper.response.BaseDataResponse;
import com.brirafen.hangyuhelper.utils.GsonBuilderUtils;
import com.orhanobut.logger.Logger;

import java.io.File;

public class UpdateApp {

    private final String TAG = "CheckUpdate";

    private Context context;
    /**
     * Set by checkUpdate and handed to the download listener by updateApk.
     */
    private UpdateListener updateListener;

    public UpdateApp(Context context){
        this.context = context;
    }

    /**
     * Becomes "v" plus the server version once that version is found newer. Otherwise it stays
     * empty, and the file name is then "update_.apk".
     */
    private String newVersion = "";
    /**
     * getPackageInfo can throw NameNotFoundException, which propagates to the caller. All other
     * results arrive later through the listener.
     */
    public void checkUpdate(UpdateListener updateListener) throws Exception {
        this.updateListener = updateListener;
        //获取本地版本
        PackageManager manager = context.getPackageManager();
        PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
        String oldVersion = info.versionName;

        // Each dot-separated part must parse as an int. Otherwise the check reports a failure.
        final String[] localVers = oldVersion.split("\\.");

        BaseDataResponse.getInstance(context).checkUpdate(new DataCallback<ResponseUpdateApp>() {
            @Override
            public void onSuccess(ResponseUpdateApp data) {
                Logger.d(GsonBuilderUtils.create().toJson(data));
                String version = data.getEditionNum();
                // The response holds a path that is appended to the HOST_APK prefix to form the
                // full URL.
                String downloadUrl = AppConfig.ApiConfig.HOST_APK + data.getUrl();
                // A missing or empty server version is reported as a failure, not as "no update".
                if(version != null && ! version.isEmpty()){
                    String[] nowVers = version.split("\\.");
                    // Only the parts present in both versions are compared, and the first unequal
                    // part decides. For example, local 1.2.3 against server 1.3.0 reports an
                    // update at index 1. With equal shared parts, a server version with more parts
                    // is newer, so 1.2 against 1.2.1 reports an update.
                    Integer minLength = Math.min(localVers.length, nowVers.length);

                    try {
                        for (int i = 0; i < minLength; i++) {
                            if(Integer.parseInt(localVers[i]) < Integer.parseInt(nowVers[i])){
                                updateListener.onCheckUpdateSuccess(downloadUrl, data.getMessage());
                                newVersion = "v" + version;
                                break;
                            }
                            else if(Integer.parseInt(localVers[i]) > Integer.parseInt(nowVers[i])){
                                // 本地版本更高，无需更新
                                updateListener.onUpdateNoUpdate();
                                break;
                            }
                            else {
                                // Decided only once the last shared part is also equal.
                                if(i == minLength - 1 && nowVers.length > localVers.length){
                                    updateListener.onCheckUpdateSuccess(downloadUrl, data.getMessage());
                                    newVersion = "v" + version;
                                } else if(i == minLength - 1){
                                    updateListener.onUpdateNoUpdate();
                                }
                            }
                        }
                    } catch (NumberFormatException e) {
                        // Either side can raise this, for example a part like "3-beta". No
                        // listener call has happened by then, because earlier parts compared
                        // equal.
                        updateListener.onUpdateFailed("检测更新失败:" + e.toString());
                    }
                }
                else {
                    updateListener.onUpdateFailed("检测更新失败，无法获取最新版本...");
                }
            }

            @Override
            public void onNoData() {
                // onNoData, onFailure and onError all report failure with the same message prefix.
                updateListener.onUpdateFailed("检测更新失败...");
            }

            @Override
            public void onFailure(Object data) {
                updateListener.onUpdateFailed("检测更新失败："+data.toString());
            }

            @Override
            public void onError(Exception e) {
                updateListener.onUpdateFailed("检测更新失败:"+e.toString());
            }
        });

    }

    public void updateApk(String downloadUrl){
        // For example, server version 1.3.0 gives "update_v1.3.0.apk".
        String fileName = "update_" + newVersion + ".apk";
        String searchPath = Environment.getExternalStorageDirectory() + "/Download/";
        Logger.d(searchPath);
        File file = new File(searchPath);
        if(!file.exists()){
            file.mkdir();
        }
        file = new File(searchPath + fileName);
        // An old file with the same name is removed before the download starts.
        if(file.exists()){
            file.delete();
        }

        // 回调最小间隔 200 毫秒，已完成的任务也重新下载，单连接下载
        DownloadTask task = new DownloadTask.Builder(downloadUrl, searchPath, fileName)
                .setFilename(fileName)
                .setMinIntervalMillisCallbackProcess(200)
                .setPassIfAlreadyCompleted(false)
                .setConnectionCount(1)
                .build();
        // A new listener is made for each download. initPop must come before enqueue because
        // taskStart shows the popup.
        MyDownloadListener myDownloadListener = new MyDownloadListener(this.context, this.updateListener);
        myDownloadListener.initPop();
        // The download runs in the background. Progress and the final install happen in the
        // listener callbacks.
        task.enqueue(myDownloadListener);
    }

}
