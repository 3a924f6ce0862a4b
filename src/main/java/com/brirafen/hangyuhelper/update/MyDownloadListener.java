/*
 * Follows an OkDownload task for an update package and installs the file when the download is
 * done. A loading popup opens when the task starts and shows the percentage while the download
 * runs. The total size recorded in infoReady is the divisor for each progress update. When the
 * task ends, the popup closes and the file is checked for a completed download, its existence and
 * a package and signature match with the running app. It is then handed to the system installer.
 * Use the two-argument constructor and call initPop before the task starts, because taskStart,
 * progress and taskEnd all use popupView. Failures are reported to UpdateListener.onUpdateFailed.
 */
package com.brirafen.hangyuhelper.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 需通过 new MyDownloadListener(context, updateListener) 初始化上下文
 */
public class MyDownloadListener extends DownloadListener4WithSpeed {
    /**
     * Used to build the popup, resolve the FileProvider URI, read package info and start the
     * installer.
     */
    private Context context;
    private UpdateListener updateListener;
    /**
     * Created only by initPop, and only when context is non-null.
     */
    private LoadingPopupView popupView;

    public MyDownloadListener() {
    }

    public MyDownloadListener(Context context, UpdateListener updateListener) {
        super();
        this.context = context;
        this.updateListener = updateListener;
    }
    /**
     * UpdateApp.updateApk calls this before enqueueing the task, so the popup exists when
     * taskStart shows it.
     */
    public void initPop(){
        if(context != null){
            popupView = new XPopup.Builder(context)
                    .asLoading();
        }
    }

    @Override
    public void taskStart(@NonNull DownloadTask task) {
        Logger.d("下载线程开始...");
        Logger.d("下载地址==" + task.getUrl());
        popupView.show();
    }

    @Override
    public void connectStart(@NonNull DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields) {
        Logger.d("链接开始："+requestHeaderFields.toString());
    }

    @Override
    public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {
        Logger.d("链接结束，响应码："+responseCode+ "响应body:"+responseHeaderFields.toString());
    }

    /**
     * File size in bytes, taken from the breakpoint info. progress divides by it.
     */
    private long totalLength;

    @Override
    public void infoReady(@NonNull DownloadTask task, @NonNull BreakpointInfo info, boolean fromBreakpoint, @NonNull Listener4SpeedAssistExtend.Listener4SpeedModel model) {
        Logger.d("infoReady, 文件大小=【" + info.getTotalLength() + "】byte");
        totalLength = info.getTotalLength();
    }

    @Override
    public void progress(@NonNull DownloadTask task, long currentOffset, @NonNull SpeedCalculator taskSpeed) {
        // Rounds to two decimals. For example, 512 of 2048 bytes gives 0.25, times 10000 is 2500,
        // which rounds to 2500 and divides by 100 to 25.0, shown as "25.0%".
        double percent = (double) Math.round(currentOffset * 1.0 / totalLength * 10000) / 100;
        Logger.d("已载文件大小:【"+ currentOffset + "】bytes + 文件大小：【" + totalLength + "】 bytes 下载进度" + percent+"%" );
        popupView.setTitle("正在下载："+percent+"%");
    }

    @Override
    public void blockEnd(@NonNull DownloadTask task, int blockIndex, BlockInfo info, @NonNull SpeedCalculator blockSpeed) {

    }

    @Override
    public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull SpeedCalculator taskSpeed) {
        Logger.d("下载线程结束");
        // realCause is only logged. Whether to install depends on cause and on the file.
        if (realCause != null) {
            realCause.printStackTrace();
        }
        // Dismissed before any check, so the popup closes whatever the end cause.
        popupView.dismiss();
        // The end cause, existence and package checks run before installing. Each failure is
        // reported through onUpdateFailed and ends the method.
        File file = task.getFile();
        if(cause != EndCause.COMPLETED || !file.exists()){
            updateListener.onUpdateFailed("更新包下载失败...");
            return;
        }
        if(!matchesInstalledPackage(file)){
            updateListener.onUpdateFailed("更新包校验失败...");
            return;
        }
        try {
            // The file is opened with the package-archive MIME type. FLAG_ACTIVITY_NEW_TASK is
            // needed when context is not an Activity.
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri contentUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                contentUri = FileProvider.getUriForFile(this.context, "com.brirafen.hangyuhelper.fileProvider", file);
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }else {
                contentUri= Uri.fromFile(file);
            }
            Logger.d(contentUri);
            install.setDataAndType(contentUri, "application/vnd.android.package-archive");
            // Errors from getUriForFile, such as a path outside the provider's configured roots,
            // or from startActivity land in the catch and are reported as an install error.
            context.startActivity(install);
        } catch (Exception e) {
            e.printStackTrace();
            updateListener.onUpdateFailed("更新包安装错误...");
        }
    }

    @Override
    public void progressBlock(@NonNull DownloadTask task, int blockIndex, long currentBlockOffset, @NonNull SpeedCalculator blockSpeed) {

    }

    /**
     * True only when the archive parses, declares the same package name as the running app, and
     * carries a non-empty signature array equal to the installed app's. An unparsable file gives a
     * null PackageInfo and so false.
     */
    private boolean matchesInstalledPackage(File file) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares element by element in order, so the same signatures in a
            // different order do not match.
            return archive.signatures != null && archive.signatures.length > 0
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
