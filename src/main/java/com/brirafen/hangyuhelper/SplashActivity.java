/*
 * Launch screen that decides whether the app may continue, offers an update, and then routes to
 * login or to the main screen. It first compares the clock with a fixed cutoff and closes itself
 * once that is reached. Otherwise it runs the UpdateApp check, but only where installing packages
 * is allowed, and each way of declining or failing the update leads on to initAppInfo. initAppInfo
 * makes sure a device token exists. It then either opens LoginActivity when no login token is
 * stored, or logs in again with the stored credentials and opens MainActivity. initPermissions
 * asks for storage, camera and location permissions and then takes the same install-permission
 * branch.
 */
package com.brirafen.hangyuhelper;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;

import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.brirafen.hangyuhelper.api.DataCallback;
import com.brirafen.hangyuhelper.entity.UserEntity;
import com.brirafen.hangyuhelper.response.SystemResponse;
import com.brirafen.hangyuhelper.ui.LoginActivity;
import com.brirafen.hangyuhelper.update.UpdateApp;
import com.brirafen.hangyuhelper.update.UpdateListener;
import com.brirafen.hangyuhelper.widget.BaseActivity;
import com.orhanobut.logger.Logger;
import com.permissionx.guolindev.PermissionX;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SplashActivity extends BaseActivity {

    private Context mContext;
    /**
     * Launched from the install-permission popup in initPermissions to open the unknown-sources
     * settings page for this package.
     */
    ActivityResultLauncher<Intent> permissionLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置布局
        setContentView(R.layout.activity_splash);
        mContext = this;
        //校验应用当前版本是否处于有效期内
        if(System.currentTimeMillis()>=1663689600000L){
            finish();
        }else{
            //android 8.0以上需要校验是否开启了未知应用安装权限
            if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.O){
                boolean b = this.getPackageManager().canRequestPackageInstalls();
                if(b){
                    // checkUpdate is declared to throw; an exception while setting it up falls
                    // back to initAppInfo so the splash does not stop here. Failures reported
                    // later by the check arrive through onUpdateFailed instead.
                    try {
                        checkUpdate();
                    } catch (Exception e) {
                        e.printStackTrace();
                        initAppInfo();
                    }
                }else{
                    initAppInfo();
                }
            }else{
                try {
                    checkUpdate();
                } catch (Exception e) {
                    e.printStackTrace();
                    initAppInfo();
                }
            }
        }
    }

    /**
     * Requests the runtime permissions through PermissionX. Denied permissions first get an
     * explanation dialog that can ask again. Permissions that can no longer be asked for get a
     * dialog pointing to system settings. Only after that does the request callback run.
     */
    private void initPermissions() {
        //需要动态赋予的权限
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);//写sd权限
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);//读sd权限
        //相机权限
        permissions.add(Manifest.permission.CAMERA);
        //位置权限
        permissions.add(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        permissions.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
        PermissionX.init(this)
                .permissions(permissions)
                .onExplainRequestReason((scope,deniedList) -> {
                    scope.showRequestReasonDialog(deniedList,"应用所依赖权限,禁用可能导致部分功能无法正常使用","去授权","取消");
                })
                .onForwardToSettings((scope,deniedList) -> {
                    scope.showForwardToSettingsDialog(deniedList,"您需要手动开启应用权限","去授权","取消");
                })
                .request((allGranted, grantedList, deniedList) -> {
                    // With everything granted, this follows the same install-permission branching
                    // as onCreate. The difference is that a missing install permission raises a
                    // popup that cannot be dismissed by touching outside, instead of skipping
                    // ahead.
                    if(allGranted){
                        //判断系统版本是否支持安装权限校验
                        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.O) {
                            // 判断是否有安装权限
                            boolean b = this.getPackageManager().canRequestPackageInstalls();
                            if (b) {
                                try {
                                    checkUpdate();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    initAppInfo();
                                }
                            } else {
                                //创建提示窗
                                XPopup.Builder builder = new XPopup.Builder(mContext);
                                builder.dismissOnTouchOutside(false)
                                        .asConfirm("提示", "前往设置允许应用安装更新!",
                                                new OnConfirmListener() {
                                                    @Override
                                                    public void onConfirm() {
                                                            // A "package:" URI makes the unknown-sources
                                                            // settings screen open directly on this app's entry.
                                                            Uri packageUri = Uri.parse("package:" + getPackageName());
                                                            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                                                            permissionLauncher.launch(intent);
                                                    }
                                                }, new OnCancelListener() {
                                                    @Override
                                                    public void onCancel() {
                                                        ToastUtils.show("您拒绝了应用更新！");
                                                        // The Handler is created on the current thread's
                                                        // looper, so finish runs there 5000 ms after the
                                                        // toast, giving the user time to read it.
                                                        final Handler handler = new Handler();
                                                        handler.postDelayed(
                                                                () ->{ finish();},5000
                                                        );
                                                    }
                                                }
                                        ).show();
                            }
                        }else{
                            try {
                                checkUpdate();
                            } catch (Exception e) {
                                e.printStackTrace();
                                initAppInfo();
                            }
                        }
                    }else{
                        // Any denied permission ends the flow: a toast is shown and the activity
                        // finishes 5000 ms later, without reaching the update check or
                        // initAppInfo.
                        ToastUtils.show("您拒绝了应用依赖权限,请开启权限后使用");
                        //将关闭当前应用
                        final Handler handler = new Handler();
                        handler.postDelayed(
                                () ->{ finish();},5000
                        );
                    }
                });
    }

    /**
     * Starts the UpdateApp check; the result arrives asynchronously through the listener. A
     * failure, a no-update result, or declining the changelog popup all continue to initAppInfo.
     * onUpdateSuccess and the two download choices do not continue startup from here.
     */
    private void checkUpdate() throws Exception {
        UpdateApp update = new UpdateApp(this);
        update.checkUpdate(new UpdateListener() {
            @Override
            public void onUpdateSuccess() {
            }

            @Override
            public void onUpdateFailed(String message) {
                Logger.d("检查更新失败...");
                // A null message is shown as an empty toast rather than being passed through as
                // null.
                ToastUtils.show(message == null ? "" : message);
                initAppInfo();
            }

            @Override
            public void onUpdateNoUpdate() {
                Logger.d("无更新...");
                ToastUtils.show("没有更新...");
                initAppInfo();
            }

            @Override
            public void onCheckUpdateSuccess(String downloadUrl, String updateMsg) {
                //创建提示窗
                ConfirmPopupView entryUpdateView = new XPopup.Builder(mContext).dismissOnTouchOutside(false)
                        .asConfirm("", "请选择下载方式", "前往浏览器", "下载",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        update.updateApk(downloadUrl);
                                    }
                                }, new OnCancelListener() {
                                    @Override
                                    public void onCancel() {
                                        Uri uri = Uri.parse(downloadUrl);
                                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                                uri);
                                        startActivity(intent);
                                    }
                                }, false);
                new XPopup.Builder(mContext).dismissOnTouchOutside(false)
                        .asConfirm("更新内容", updateMsg,
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        entryUpdateView.show();
                                    }
                                }, new OnCancelListener() {
                                    @Override
                                    public void onCancel() {
                                        initAppInfo();
                                    }
                                }
                        ).show();
            }
        });
    }

    /**
     * The device token is generated once: only when the stored value equals the empty string is a
     * random UUID created and saved, so later launches reuse it. An empty login token sends the
     * user to LoginActivity after a 2000 ms delay; any other value triggers a fresh login.
     */
    private void initAppInfo(){
        if("".equals(App.getPreferencesHelper().getDeviceToken())) {
            String uuid = UUID.randomUUID().toString();
            App.getPreferencesHelper().putDeviceToken(uuid);
        }
        Logger.d("uuid==" + App.getPreferencesHelper().getDeviceToken());
        String token = App.getPreferencesHelper().getToken();
        if("".equals(token)){
            final Handler handler = new Handler();
            handler.postDelayed(
                    () ->{
                        startActivity(new Intent(this, LoginActivity.class));
                        finish();
                    },2000
            );
        }else{
            refreshToken();
        }
    }

    /**
     * Logs in again with the account and password saved in preferences. A non-null user is stored
     * and MainActivity opens. Failure, error and no-data also open MainActivity, the first two
     * with a toast, so the user keeps whatever session data is already stored. If onSuccess
     * delivers null, this callback does not navigate.
     */
    private void refreshToken() {
        String account = App.getPreferencesHelper().getAccount();
        String passwd = App.getPreferencesHelper().getPasswd();
        SystemResponse response = SystemResponse.getInstance(this);
        response.login(account, passwd, new DataCallback<UserEntity>() {
            @Override
            public void onSuccess(UserEntity data) {
                if(data != null){
                    App.getPreferencesHelper().putUser(data);
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    finish();
                }
            }

            @Override
            public void onFailure(Object data) {
                ToastUtils.show("用户token 更新失败...");
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }

            @Override
            public void onError(Exception e) {
                ToastUtils.show("用户token 更新失败...");
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }

            @Override
            public void onNoData() {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }
        });
    }
}
