/*
 * Gives typed handles to the login screen views: the username and password fields, the privacy
 * checkbox with its text, the login button, the card, the title text and the title image. inflate
 * loads the layout and hands the root to bind. bind resolves each of the eight child views by ID
 * and throws on the first one missing, so a returned binding never holds a null field. The private
 * constructor only stores the resolved views, and getRoot exposes the root so the screen can use
 * it as its content view.
 */
package com.brirafen.hangyuhelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.brirafen.hangyuhelper.R;

/**
 * 登录活动的ViewBinding类
 * 提供对布局文件activity_login.xml中视图的直接访问
 */
public final class ActivityLoginBinding implements ViewBinding {
    // 根视图
    private final ConstraintLayout rootView;

    // 登录按钮
    public final MaterialButton btLogin;

    // 隐私协议复选框
    public final CheckBox cbPrivacy;

    // 登录卡片视图
    public final androidx.cardview.widget.CardView cvLogin;

    // 密码输入框
    public final AppCompatEditText etPassword;

    // 用户名输入框
    public final EditText evUsername;

    // 标题图标视图
    public final ShapeableImageView ivTitle;

    // 隐私协议文本视图
    public final TextView tvPrivacyRead;

    // 标题视图
    public final TextView tvTitle;

    /**
     * Reached only from bind; the argument order must match the call at the end of bind because
     * several parameters share a type, such as the two TextViews.
     */
    private ActivityLoginBinding(ConstraintLayout rootView,
                                MaterialButton btLogin,
                                CheckBox cbPrivacy,
                                androidx.cardview.widget.CardView cvLogin,
                                AppCompatEditText etPassword,
                                EditText evUsername,
                                ShapeableImageView ivTitle,
                                TextView tvPrivacyRead,
                                TextView tvTitle) {
        this.rootView = rootView;
        this.btLogin = btLogin;
        this.cbPrivacy = cbPrivacy;
        this.cvLogin = cvLogin;
        this.etPassword = etPassword;
        // The username field is a plain EditText while the password field is an AppCompatEditText,
        // so callers see the two with different types.
        this.evUsername = evUsername;
        this.ivTitle = ivTitle;
        this.tvPrivacyRead = tvPrivacyRead;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * 提供静态工厂方法用于创建ViewBinding
     * @param inflater LayoutInflater
     * @return 绑定对象
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        // With a null parent and a false flag, the root is created standalone and is left for the
        // caller to attach.
        return inflate(inflater, null, false);
    }

    /**
     * 提供静态工厂方法用于创建ViewBinding
     * @param inflater LayoutInflater
     * @param parent 父视图
     * @param attachToParent 是否添加到父视图
     * @return 绑定对象
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater take layout params from the parent without
        // attaching; the explicit addView below attaches only when asked, and needs a non-null
        // parent in that case.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 绑定视图
     * @param rootView 根视图
     * @return 绑定对象
     */
    public static ActivityLoginBinding bind(View rootView) {
        // Set only on a failed lookup, to name that ID in the exception.
        int id;
        // 登录按钮
        MaterialButton btLogin = rootView.findViewById(R.id.bt_login);
        // Each check throws a NullPointerException carrying the resource name of the absent ID;
        // for example, a layout without bt_login fails here before any later view is looked up.
        if (btLogin == null) {
            id = R.id.bt_login;
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // 隐私协议复选框
        CheckBox cbPrivacy = rootView.findViewById(R.id.cb_privacy);
        if (cbPrivacy == null) {
            id = R.id.cb_privacy;
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // 登录卡片视图
        androidx.cardview.widget.CardView cvLogin = rootView.findViewById(R.id.cv_login);
        if (cvLogin == null) {
            id = R.id.cv_login;
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // 密码输入框
        AppCompatEditText etPassword = rootView.findViewById(R.id.et_password);
        if (etPassword == null) {
            id = R.id.et_password;
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // 用户名输入框
        EditText evUsername = rootView.findViewById(R.id.ev_username);
        if (evUsername == null) {
            id = R.id.ev_username;
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // 标题图标视图
        ShapeableImageView ivTitle = rootView.findViewById(R.id.iv_title);
        if (ivTitle == null) {
            id = R.id.iv_title;
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // 隐私协议文本视图
        TextView tvPrivacyRead = rootView.findViewById(R.id.tv_privacy_read);
        if (tvPrivacyRead == null) {
            id = R.id.tv_privacy_read;
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // 标题视图
        TextView tvTitle = rootView.findViewById(R.id.tv_title);
        if (tvTitle == null) {
            id = R.id.tv_title;
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }

        // The root must be a ConstraintLayout for this cast to succeed; tvPrivacyRead and tvTitle
        // are passed in the constructor's order so the two TextViews are not swapped.
        return new ActivityLoginBinding((ConstraintLayout) rootView,
                btLogin, cbPrivacy, cvLogin, etPassword, evUsername,
                ivTitle, tvPrivacyRead, tvTitle);
    }
}
