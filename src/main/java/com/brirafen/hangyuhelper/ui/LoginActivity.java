/*
 * Collects an account and password, requires consent to the privacy agreement, and signs the user
 * in through the system response layer. onCreate restores the saved consent flag, account and
 * password from the preferences helper, builds the clickable agreement text, and makes the login
 * button depend on the checkbox. Ticking the checkbox stores the flag and asks for runtime
 * permissions in initPermissions. A successful startLogin saves the user entity and the typed
 * credentials, opens the main activity and closes this one. onBackPressed needs two presses within
 * five seconds to leave.
 */
package com.brirafen.hangyuhelper.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.brirafen.hangyuhelper.App;
import com.brirafen.hangyuhelper.MainActivity;
import com.brirafen.hangyuhelper.R;
import com.brirafen.hangyuhelper.api.DataCallback;
import com.brirafen.hangyuhelper.databinding.ActivityLoginBinding;
import com.brirafen.hangyuhelper.entity.UserEntity;
import com.brirafen.hangyuhelper.response.SystemResponse;
import com.brirafen.hangyuhelper.widget.BaseActivity;
import com.orhanobut.logger.Logger;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BaseActivity {
    private EditText userNameView;

    private EditText passwordView;

    private Button loginButton;

    private Context mContext;

    private TextView privacyView;

    private CheckBox checkBox;

    private ClickableSpan clickableSpan;

    private ActivityLoginBinding binding;

    private BasePopupView loadingPop;

    /**
     * Counts back presses since the last reset; onBackPressed resets it five seconds after the
     * first press.
     */
    private int click = 0;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext = LoginActivity.this;
        privacyView = binding.tvPrivacyRead;
        checkBox = binding.cbPrivacy;

        checkBox.setChecked(App.getPreferencesHelper().getPrivacyIsRead());
        // A click listener fires on user taps, not on setChecked, so restoring the saved state
        // neither stores it again nor asks for permissions.
        checkBox.setOnClickListener(v -> {
            Logger.d("checkBox 状态：" + checkBox.isChecked());
            if (checkBox.isChecked()) {
                initPermissions();
            }
            // Stored on every tap, so unticking the box also clears the saved consent.
            App.getPreferencesHelper().putPrivacyIsRead(checkBox.isChecked());
        });

        clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Logger.d("span is click");
                //点击事件
                Intent intent = new Intent(LoginActivity.this, PrivacyActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
                super.updateDrawState(ds);
            }
        };

        ForegroundColorSpan foregroundColorSpan =
                new ForegroundColorSpan(getResources().getColor(R.color.btn_blue));//设置颜色
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("我已阅读并同意 《助印用户隐私协议》");
        // Indices 7 to 18 run from the space after the consent words to the end of the
        // 18-character text, so the bracketed agreement title is both clickable and coloured.
        spannableStringBuilder.setSpan(clickableSpan, 7, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(foregroundColorSpan, 7, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes taps inside the text to the clickable span; without it, the
        // span's onClick never fires.
        privacyView.setMovementMethod(LinkMovementMethod.getInstance());
        privacyView.setText(spannableStringBuilder);
        userNameView = binding.evUsername;
        passwordView = binding.etPassword;
        String userName = App.getPreferencesHelper().getAccount();
        String passwd = App.getPreferencesHelper().getPasswd();
        // isEmpty is called directly on these values, so the helper's getters must not return null
        // here.
        if (!userName.isEmpty())
            userNameView.setText(userName);
        if (!passwd.isEmpty())
            passwordView.setText(passwd);

        loginButton = binding.btLogin;
        loginButton.setOnClickListener(v -> {
            if (!checkBox.isChecked()) {
                ToastUtils.show("请勾选同意协议...");
            } else {
                startLogin();
            }

        });
    }

    /**
     * Requests storage, camera and location permissions, plus permission to install packages on
     * API 26 and above. Denied permissions get an explanation dialog that offers to ask again. The
     * forward-to-settings step does nothing, and a result that is not fully granted only shows a
     * toast, without blocking login.
     */
    private void initPermissions() {
        List<String> permission = new ArrayList<>();
        permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permission.add(Manifest.permission.CAMERA);
        permission.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        permission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            permission.add(Manifest.permission.REQUEST_INSTALL_PACKAGES);
        }

        PermissionX.init(LoginActivity.this)
                .permissions(permission)
                .onExplainRequestReason((ExplainScope scope, List<String> deniedList) -> {
                    //拒绝后重新提示请求权限
                    scope.showRequestReasonDialog(deniedList, "应用所依赖权限,禁用可能导致部分功能无法正常使用", "好的", "取消");
                })
                .onForwardToSettings((ForwardScope scope, List<String> deniedList) -> {
                })
                .request((allGranted, grantedList, deniedList) -> {
                    if (!allGranted) {
                        ToastUtils.show("您拒绝了应用依赖权限");
                    }
                });
    }


    private void startLogin() {
        String userName = userNameView.getText().toString();
        String password = passwordView.getText().toString();
        // If either field is empty, no request is sent and no message is shown; the loading popup
        // is created for each attempt.
        if (!"".equals(userName) && !"".equals(password)) {
            loadingPop = new XPopup.Builder(LoginActivity.this)
                    .asLoading("登录中...");
            loadingPop.show();
            SystemResponse.getInstance(mContext).login(userName, password, new DataCallback<UserEntity>() {
                @Override
                public void onSuccess(UserEntity userEntity) {
                    loadingPop.dismiss();
                    // The account and password are saved only after the server accepts them, and
                    // onCreate fills them in the next time.
                    App.getPreferencesHelper().putUser(userEntity);
                    App.getPreferencesHelper().putAccount(userName);
                    App.getPreferencesHelper().putPasswd(password);
                    startActivity(new Intent(mContext, MainActivity.class));
                    // Finishing removes the login screen, so pressing back from the main activity
                    // does not return here.
                    finish();
                }

                @Override
                public void onFailure(Object json) {
                    loadingPop.dismiss();
                    ToastUtils.show(json.toString());
                }

                @Override
                public void onError(Exception e) {
                    loadingPop.dismiss();
                    ToastUtils.show("登陆失败");
                }

                @Override
                public void onNoData() {
                    loadingPop.dismiss();
                    ToastUtils.show("登陆失败");
                }
            });
        }
    }


    @Override
    public void onBackPressed() {
        // The first press sets click to 1, shows a warning and schedules a reset to 0 after 5000
        // ms; a second press before then sets click to 2 and finishes. For example, presses at 0 s
        // and 3 s exit, while presses at 0 s and 6 s each count as a first press.
        if (++click == 1) {
            ToastUtils.show("再摁一次返回键退出");
            // Created on first use and reused for later resets.
            if (handler == null) {
                handler = new Handler();
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    click = 0;
                }
            }, 5000);
        } else if (click == 2) {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler = null;
        }
    }
}
