/*
 * Shows the user's profile screen: the stored user name, the app version, a switch that turns
 * notifications on or off with start and end times, and rows for logout, update check, a test
 * notification and clearing the image cache. onCreateView fills the views from
 * App.getPreferencesHelper(), builds the update listener and then calls setClick to wire every
 * handler. Each setting change is written straight back to those preferences, which are the state
 * this screen reads and writes; the views only mirror them. The update flow uses two popups: the
 * change notes first, then a choice between downloading in the app and opening the link in a
 * browser.
 */
package com.brirafen.hangyuhelper.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.github.gzuliyujiang.wheelpicker.TimePicker;
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.brirafen.hangyuhelper.App;
import com.brirafen.hangyuhelper.databinding.FragmentMineBinding;
import com.brirafen.hangyuhelper.helper.NotificationHelper;
import com.brirafen.hangyuhelper.ui.LoginActivity;
import com.brirafen.hangyuhelper.ui.OrderDetailActivity;
import com.brirafen.hangyuhelper.update.UpdateApp;
import com.brirafen.hangyuhelper.update.UpdateListener;
import com.permissionx.guolindev.PermissionX;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment for the profile tab; its fields are shared between onCreateView, setClick and the
 * update callbacks.
 */
public class MineFragment extends Fragment {

    private MineViewModel mViewModel;
    private FragmentMineBinding binding;
    private PackageManager packageManager;
    private String packageName;
    private SwitchMaterial mSwitch;
    /**
     * Created on the first tap of the update row and reused for later checks; the listener's
     * success path does nothing while this is still null.
     */
    private UpdateApp updateApp;
    /**
     * Built once in onCreateView and passed to every update check.
     */
    private UpdateListener updateListener;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Package manager and name are kept only for the version lookup below.
        packageManager = getContext().getPackageManager();
        packageName = getContext().getPackageName();
        final String userName = App.getPreferencesHelper().getUserName();
        binding = FragmentMineBinding.inflate(inflater, container, false);
        binding.tvUserName.setText(userName);

        // Kept in a field so setClick can attach its listener after the checked state is set;
        // because setChecked runs first, the listener does not fire and write the preference back
        // during setup.
        mSwitch = binding.swNotification;

        //如果通知开启 则显示时间选择段
        if(App.getPreferencesHelper().getNotificationEnable() == 1){
            // A stored flag of exactly 1 means enabled and shows the saved times; any other value
            // takes the else branch and hides the time rows.
            binding.tvSTime.setText(App.getPreferencesHelper().getNotificationSTime());
            binding.tvETime.setText(App.getPreferencesHelper().getNotificationETime());
            binding.llNotificationTimeTitle.setVisibility(View.VISIBLE);
            binding.llNotificationTime.setVisibility(View.VISIBLE);
           mSwitch.setChecked(true);
        }else {
            binding.llNotificationTimeTitle.setVisibility(View.GONE);
            binding.llNotificationTime.setVisibility(View.GONE);
           mSwitch.setChecked(false);
        }

            // If the package info lookup throws, a fixed text is shown; otherwise a version name
            // such as 1.2 displays as V1.2.
            try {
                String versionName = packageManager.getPackageInfo(packageName, 0).versionName;
                binding.tvVersion.setText("V"+versionName);
            } catch (Exception e) {
                binding.tvVersion.setText("no version info");
            }

        // Receives the outcome of UpdateApp.checkUpdate.
        updateListener = new UpdateListener() {
            @Override
            public void onCheckUpdateSuccess(final String url, String content){
                if(updateApp != null) {
                    // Built here but shown only after the user confirms the change notes. Touching
                    // outside cannot dismiss it, so the user must choose: the confirm button
                    // downloads inside the app, the cancel button opens the link in a browser.
                    final ConfirmPopupView entryUpdateView = new XPopup.Builder(getContext())
                            .dismissOnTouchOutside(false)
                            .asConfirm("", "请选择下载方式", "前往浏览器", "下载",
                                    new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {

                                            // Storage read and write are always requested; the
                                            // install-packages permission is added only on API 26
                                            // and later.
                                            List<String> perList = new ArrayList<>();
                                            perList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                            perList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                perList.add(Manifest.permission.REQUEST_INSTALL_PACKAGES);
                                            }
                                            // PermissionX shows the reason dialog for denied
                                            // permissions and the settings dialog for ones that
                                            // can no longer be asked for.
                                            PermissionX.init(MineFragment.this)
                                                    .permissions(perList)
                                                    .onExplainRequestReason((scope, deniedList) -> {
                                                        String message = "应用更新需要依赖存储权限及未知应用权限，请同意这些权限";
                                                        scope.showRequestReasonDialog(deniedList, message, "去授权", "取消");
                                                    })
                                                    .onForwardToSettings((scope, deniedList) -> {
                                                        String message = "应用更新需要依赖存储权限及未知应用权限，请手动开启这些权限";
                                                        scope.showForwardToSettingsDialog(deniedList, message, "去授权", "取消");
                                                    })
                                                    .request((allGranted, grantedList, deniedList) -> {
                                                        // With every permission granted, UpdateApp downloads
                                                        // the package; any denial falls back to the browser,
                                                        // so the user can still get the update.
                                                        if (allGranted) {
                                                            updateApp.updateApk(url);
                                                        } else {
                                                            Uri uri = Uri.parse(url);
                                                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                            startActivity(intent);
                                                        }
                                                    });
                                        }
                                    },
                                    new OnCancelListener() {
                                        @Override
                                        public void onCancel() {
                                            Uri uri = Uri.parse(url);
                                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                            startActivity(intent);
                                        }
                                    },
                                    false);

                // First popup shows the update notes; confirming opens the download choice,
                // dismissing ends the flow.
                new XPopup.Builder(getContext())
                        .asConfirm("更新内容", content,
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        entryUpdateView.show();
                                    }
                                })
                        .show();
                }
            }

            @Override
            public void onUpdateFailed(String message){
                // A null message is replaced with an empty string before showing.
                ToastUtils.show(message == null ? "" : message);
            }

            @Override
            public void onUpdateNoUpdate(){
                ToastUtils.show("当前版本已是最新版本");
            }

            @Override
            public void onUpdateSuccess(){

            }
        };

        setClick();
        return binding.getRoot();
    }

    /**
     * Relies on binding and mSwitch already being set, which is why onCreateView calls it last.
     */
    private void setClick(){
        binding.llLogout.setOnClickListener(v -> {
            // Clears all stored preferences, opens the login screen and finishes the host
            // activity, so Back does not return to it.
            App.getPreferencesHelper().clear();
            startActivity(new Intent(getContext(), LoginActivity.class));
            Activity activity = getActivity();
            if(activity != null){
                activity.finish();
            }
        });
        binding.llUpdate.setOnClickListener(v -> {
            // Lazy creation keeps a single UpdateApp for all later taps.
            if(updateApp == null) {
                updateApp = new UpdateApp(getContext());
            }
            // Exceptions thrown while starting the check are only printed; results arrive through
            // updateListener.
            try {
                updateApp.checkUpdate(updateListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });


        binding.tvSTime.setOnClickListener(view -> {
            // The stored start time is read as HH:mm, so 08:30 gives hour 8 and minute 30. If
            // parsing stops early, for example when there is no colon, the values parsed so far
            // are kept and the rest stay at their defaults of 0.
            String str = App.getPreferencesHelper().getNotificationSTime();
            String[] arr = str.split(":");
            int hour = 0, minute = 0;
            try {
                hour = Integer.parseInt(arr[0]);
                minute = Integer.parseInt(arr[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            TimePicker picker = new TimePicker(getActivity());
            TimeWheelLayout wheelLayout = picker.getWheelLayout();
            wheelLayout.setTimeMode(0);
            // The range covers a whole day; the default seconds are always zero.
            wheelLayout.setRange(TimeEntity.target(0, 0, 0), TimeEntity.target(23, 59, 59));
            wheelLayout.setDefaultValue(TimeEntity.target(hour,minute,00));
            wheelLayout.setTimeLabel("时", "分", "秒");
            // Picked values are padded to two digits, so 7 and 5 become 07:05, the same form
            // parsed above; the label and the stored preference are updated together.
            picker.setOnTimePickedListener((hour1, minute1, second) -> {
                StringBuilder sb = new StringBuilder();
                sb.append(hour1 < 10 ? "0" + hour1 : hour1)
                        .append(":").append(minute1 < 10 ? "0" + minute1 : minute1);
                binding.tvSTime.setText(sb.toString());
                App.getPreferencesHelper().putNotificationSTime(sb.toString());
            });
            picker.show();
        });

        binding.tvETime.setOnClickListener(view -> {
            // Same parsing as the start time, but the fallback hour here is 24.
            String str = App.getPreferencesHelper().getNotificationETime();
            String[] arr = str.split(":");
            int hour = 24, minute = 0;
            try {
                hour = Integer.parseInt(arr[0]);
                minute = Integer.parseInt(arr[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            TimePicker picker = new TimePicker(getActivity());
            TimeWheelLayout wheelLayout = picker.getWheelLayout();
            wheelLayout.setTimeMode(0);
            wheelLayout.setRange(TimeEntity.target(0, 0, 0), TimeEntity.target(23, 59, 59));
            wheelLayout.setDefaultValue(TimeEntity.target(hour,minute,00));
            wheelLayout.setTimeLabel("时", "分", "秒");
            wheelLayout.setDefaultValue(TimeEntity.target(hour,minute,00));
            // Saved in the same HH:mm form as the start time.
            picker.setOnTimePickedListener((hour1, minute1, second) -> {
                StringBuilder sb = new StringBuilder();
                sb.append(hour1 < 10 ? "0" + hour1 : hour1)
                        .append(":").append(minute1 < 10 ? "0" + minute1 : minute1);
                binding.tvETime.setText(sb.toString());
                App.getPreferencesHelper().putNotificationETime(sb.toString());
            });
            picker.show();
        });

        // Each toggle writes 1 or 0 and shows or hides the time rows to match, the same mapping
        // used when the view is created.
        mSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                App.getPreferencesHelper().setNotificationEnable(1);
                binding.llNotificationTimeTitle.setVisibility(View.VISIBLE);
                binding.llNotificationTime.setVisibility(View.VISIBLE);
            }else {
                App.getPreferencesHelper().setNotificationEnable(0);
                binding.llNotificationTimeTitle.setVisibility(View.GONE);
                binding.llNotificationTime.setVisibility(View.GONE);
            }
        });

        binding.llNotificationTest.setOnClickListener(v -> {
            // Handler() binds to the looper of the calling thread, which is the main thread for a
            // click, so the notification is built there after 5000 ms.
            Handler h = new Handler();
            //线程延迟5秒后再创建，类似于测试
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Opens the detail screen for sample order id "1". The parent stack makes Back
                    // from the notification land on the detail screen's parents rather than
                    // exiting.
                    // The app's context, as the fragment may have left its screen by now.
                    Intent nf = new Intent();
                    nf.setClass(App.getContext(), OrderDetailActivity.class);
                    nf.putExtra("orderId", "1");
                    TaskStackBuilder stackBuilder = TaskStackBuilder.create(App.getContext());
                    // Adds the parent activities of OrderDetailActivity to the back stack
                    stackBuilder.addParentStack(OrderDetailActivity.class);
                    // Adds the Intent to the top of the stack
                    stackBuilder.addNextIntent(nf);
                    // Gets a PendingIntent containing the entire back stack
                    PendingIntent nfIntent = stackBuilder.getPendingIntent(0,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                    // The pending intent above uses request code 0 with FLAG_UPDATE_CURRENT, so
                    // repeated tests reuse the same pending intent and replace its extras instead
                    // of creating new ones.
                    NotificationHelper.createNotification(App.getContext(), "测试通知", nfIntent);
                }
            }, 5*1000);

        });
        binding.llClearCache.setOnClickListener(v -> {
            // Nothing is cleared unless the user confirms.
            new XPopup.Builder(getContext())
                    .asConfirm("提示", "确认清除缓存", new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // This method must be called in the main thread.
                            Glide.get(getContext() != null ? getContext() : App.getContext()).clearMemory();
                            // The disk cache is cleared on a new thread after the memory cache has
                            // been cleared on the main thread; errors are only printed.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        //删除本地缓存大文件 This method must be called on a background thread.
                                        Glide.get(getContext()).clearDiskCache();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        }
                    }).show();
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model is scoped to this fragment and obtained once its activity exists.
        mViewModel = new ViewModelProvider(this).get(MineViewModel.class);
    }

}
