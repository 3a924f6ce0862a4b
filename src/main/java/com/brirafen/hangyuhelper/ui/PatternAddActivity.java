/*
 * Screen that gathers a pattern image, a customer and a name, uploads the image and then creates
 * the pattern record on the server. An image comes from the camera, the gallery or a bundled
 * asset; each path sets uploadFile and imgUrl. The customer comes back from CustomerActivity into
 * mPattern. submit validates these inputs and starts a background thread that compresses and
 * uploads the file. A successful upload then calls addPattern, which sends mPattern with the
 * returned URL, returns the saved pattern as the activity result and finishes. The result
 * launchers are registered in onCreate, before any click can launch them.
 */
package com.brirafen.hangyuhelper.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.brirafen.hangyuhelper.R;
import com.brirafen.hangyuhelper.api.DataCallback;
import com.brirafen.hangyuhelper.databinding.ActivityPatternAddBinding;
import com.brirafen.hangyuhelper.entity.Pattern;
import com.brirafen.hangyuhelper.response.BaseDataResponse;
import com.brirafen.hangyuhelper.utils.CommonUtils;
import com.brirafen.hangyuhelper.widget.BaseActivity;
import com.orhanobut.logger.Logger;
import com.permissionx.guolindev.PermissionX;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PatternAddActivity extends BaseActivity {
    private static final String TAG = "PatternAddActivity";

    // viewbinding
    private ActivityPatternAddBinding binding;

    /**
     * The gallery and customer launchers take full intents, while the camera launcher takes only
     * the target Uri the photo is written to.
     */
    private ActivityResultLauncher<Intent> galleryLauncher;
    private ActivityResultLauncher<Uri> cameraLauncher;
    private ActivityResultLauncher<Intent> customerLauncher;

    /**
     * Local file that uploadFile() compresses and sends; the camera, gallery and default-pattern
     * paths each replace it.
     */
    private File uploadFile;
    private Uri cameraUri;
    /**
     * submit() uses this only as the "an image was chosen" check, so it must be set together with
     * uploadFile.
     */
    private String imgUrl;
    private Context mContext;

    private LoadingPopupView loadPop;

    /**
     * Bound to the main looper so toasts raised from the network callbacks are shown on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Collects the customer id when one is picked and the name, path and remarks at submit, then
     * the image URL after upload.
     */
    private Pattern mPattern = new Pattern();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 获取viewbinding
        binding = ActivityPatternAddBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext = this;
        binding.headerPatternAdd.setTitle("添加花型");
        binding.headerPatternAdd.setLeftButton(R.drawable.ic_arrow_left, view -> finish());
        // Built once here and reused by every submit; each network outcome dismisses it.
        loadPop = new XPopup.Builder(this).asLoading().setTitle("图片上传中...");

        initClick();

        // A cancelled pick or a missing result intent leaves the previous image untouched.
        galleryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            Logger.d("galleryLauncher==>");
            int resultCode = result.getResultCode();
            if (resultCode == Activity.RESULT_CANCELED) {
                return;
            }
            Intent data = result.getData();
            if (data == null)
                return;
            // The content URI string is kept both for the Glide preview and as the non-empty
            // marker that submit checks.
            imgUrl = data.getData().toString();

            Uri uri = data.getData();
            // Converts the content URI into a File so the upload path can read it like the camera
            // and default images.
            uploadFile = CommonUtils.uriToFile(mContext, uri);

            Glide.with(mContext)
                    .load(imgUrl)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(binding.ivPattern);
        });

        // TakePicture writes into cameraUri and reports only success; uploadFile already points at
        // that file from openCamera.
        cameraLauncher = registerForActivityResult(new ActivityResultContracts.TakePicture(), new ActivityResultCallback<Boolean>() {
            @Override
            public void onActivityResult(Boolean result) {
                if (result) {
                    // Only the path is stored, as a marker for submit; the preview loads the
                    // content Uri itself.
                    imgUrl = cameraUri.getPath();
                    Logger.d(uploadFile);

                    Glide.with(mContext)
                            .load(cameraUri)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(binding.ivPattern);
                }
            }
        });

        // The result code is not checked, so any returned intent is read. Both extras arrive as
        // strings: a customerId of "12" becomes 12.
        customerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            Intent intent = result.getData();
            if (intent == null) {
                return;
            }

            try {
                String customerName = intent.getStringExtra("customerName");
                // A missing or non-numeric id throws here and is caught below, so the shown name
                // and the stored id stay as they were.
                int customerId = Integer.parseInt(intent.getStringExtra("customerId"));
                binding.tvCustomer.setText(customerName);
                mPattern.setCustomerId(customerId);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show("获取用户信息错误，请稍后重试。");
            }
        });
    }

    private void initClick() {
        // 点击图片
        binding.ivPattern.setOnClickListener(view ->
                new XPopup.Builder(mContext)
                        .hasShadowBg(true)
                        .isViewMode(true)
                        .asBottomList("", new String[]{"拍照上传", "手机相册"}, (position, text) -> {
                            // Positions follow the option array: 0 is the camera option and 1 is
                            // the gallery option.
                            switch (position) {
                                case 0:
                                    openCamera();
                                    break;
                                case 1:
                                    openGallery();
                                    break;
                            }
                        })
                        .show());
        // 点击客户
        binding.tvCustomer.setOnClickListener(view -> {
            Intent intent = new Intent(this, CustomerActivity.class);
            customerLauncher.launch(intent);
        });
        // 点击提交
        binding.btnSubmit.setOnClickListener(view -> {
            submit();
        });
        // 点击使用默认花型
        binding.btnDefaultPattern.setOnClickListener(view -> {
            try {
                // Always the same temp.jpg in internal storage, so each press overwrites the
                // previous copy of the bundled asset.
                File file = new File(this.getFilesDir() + "/temp.jpg");
                InputStream is = getAssets().open("default_res/default_flower.png");
                OutputStream os = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int len;
                // Copies in 1024-byte chunks until read returns -1 at end of stream.
                while ((len = is.read(buffer)) != -1) {
                    os.write(buffer, 0, len);
                }
                os.flush();
                is.close();
                os.close();
                if (file.exists()) {
                    uploadFile = file;
                    imgUrl = file.getPath();
                    Glide.with(mContext)
                            .load(uploadFile)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(binding.ivPattern);
                    // Fills in the name as well, so the default image can be submitted without
                    // typing one.
                    binding.etPattern.setText("默认花型");
                } else {
                    ToastUtils.show("默认花型不存在");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * The checks run in order: image, then customer, then name. The first one that fails shows its
     * message and stops, so only one problem is reported per press.
     */
    private void submit() {
        String patternName = binding.etPattern.getText().toString();
        if (imgUrl == null || imgUrl.isEmpty()) {
            ToastUtils.show("请选择图片");
            return;
        }
        if (mPattern.getCustomerId() == null) {
            ToastUtils.show("请选择客户名称");
            return;
        }
        if (patternName.isEmpty()) {
            ToastUtils.show("请输入花型名称");
            return;
        }
        // The image-path field is not validated and may be empty.
        String imgPath = binding.etImgPath.getText().toString();

        mPattern.setImgPath(imgPath);
        mPattern.setName(patternName);
        mPattern.setRemarks(binding.etRemark.getText().toString());

        // 显示loading
        loadPop.show();
        // 子线程上传文件
        new Thread(this::uploadFile).start();
    }

    /**
     * Runs on the thread started by submit. UI work is pushed back through runOnUiThread or the
     * main handler.
     */
    private void uploadFile() {
        Logger.d(imgUrl);
        // imgUrl can be set while the file is absent, so the file itself is checked before
        // compressing.
        if (uploadFile == null || !uploadFile.exists()) {
            // 在主线程中关闭loading并提示
            runOnUiThread(() -> {
                loadPop.dismiss();
                ToastUtils.show("图片不存在");
            });
            Logger.d("no image");
            return;
        }
        // 压缩文件
        File compressedFile = CommonUtils.compressFile(mContext, uploadFile, 128 * 1024L);
        Logger.d(compressedFile.getAbsolutePath());
        // The uploadFile variant of this call receives the new image URL as a string on success
        // and hands it straight to addPattern. That call chains the second request, and the
        // loading popup stays visible until that request ends.
        BaseDataResponse.getInstance(mContext).uploadFile(compressedFile, new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Logger.d(data);
                // 上传成功后，添加花型
                addPattern(data);
            }

            @Override
            public void onFailure(Object message) {
                // Failure, error and no-data outcomes all end the same way: the loading popup
                // closes and the same upload-failed toast appears.
                loadPop.dismiss();
                handler.post(() -> ToastUtils.show("图片上传失败"));
            }

            @Override
            public void onError(Exception e) {
                loadPop.dismiss();
                handler.post(() -> ToastUtils.show("图片上传失败"));
            }

            @Override
            public void onNoData() {
                loadPop.dismiss();
                handler.post(() -> ToastUtils.show("图片上传失败"));
            }
        });
    }

    /**
     * Adds the uploaded URL to the fields gathered by submit and sends the whole pattern in one
     * request.
     */
    private void addPattern(String url) {
        mPattern.setImgUrl(url);
        BaseDataResponse.getInstance(mContext).addPattern(mPattern, new DataCallback<Pattern>() {
            @Override
            public void onSuccess(@Nullable Pattern data) {
                // With a null result, no toast or result is set and the activity stays open; only
                // the popup is dismissed.
                if (data != null) {
                    ToastUtils.show("添加成功");
                    Intent intent = new Intent(mContext, PatternListActivity.class);
                    intent.putExtra("patternName", data.getName());
                    intent.putExtra("patternUrl", data.getImgUrl());
                    // Id and customer id are passed as strings, and a null image path becomes "",
                    // so the receiver gets string extras.
                    intent.putExtra("patternId", data.getId().toString());
                    intent.putExtra("customerName", data.getCustomerName());
                    intent.putExtra("customerId", data.getCustomerId().toString());
                    String imgPath = data.getImgPath();
                    intent.putExtra("imgPath", imgPath == null ? "" : imgPath);
                    setResult(Activity.RESULT_OK, intent);
                    // Finishing waits 2000 ms after the result is set, while the popup is
                    // dismissed straight away below.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 2000);
                }
                loadPop.dismiss();
            }

            @Override
            public void onFailure(Object message) {
                loadPop.dismiss();
                // A server failure shows the message object's own text, while errors and empty
                // replies use a fixed message.
                handler.post(() -> ToastUtils.show(message.toString()));
            }

            @Override
            public void onError(Exception e) {
                loadPop.dismiss();
                handler.post(() -> ToastUtils.show("添加失败"));
            }

            @Override
            public void onNoData() {
                loadPop.dismiss();
                handler.post(() -> ToastUtils.show("添加失败"));
            }
        });
    }

    /**
     * Requests both storage permissions and opens the picker only if every one is granted;
     * otherwise it just shows a toast.
     */
    public void openGallery() {
        List<String> permissions = new ArrayList<String>();
        // 读取图库需要读写权限
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        PermissionX.init(this).
                permissions(permissions)
                .onExplainRequestReason((scope, deniedList) -> scope.showRequestReasonDialog(deniedList, "应用所依赖权限", "好的"))
                .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, "您需要手动开启应用权限", "好的"))
                .request((allGranted, grantedList, deniedList) -> {
                    // allGranted 为true时，表示用户接受了应用所依赖权限
                    if (allGranted) {
                        // 从图库中选择图片
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        }
                        // 打开图库
                        galleryLauncher.launch(intent);
                    } else {
                        ToastUtils.show("您拒绝了应用依赖权限");
                    }
                });
    }

    /**
     * Needs camera plus storage permissions; once all are granted it prepares the output file
     * before launching the camera.
     */
    public void openCamera() {
        List<String> permissions = new ArrayList<String>();
        permissions.add(Manifest.permission.CAMERA);
        // 文件权限，保存相机照片等图片
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        PermissionX.init(this).
                permissions(permissions)
                .onExplainRequestReason((scope, deniedList) -> scope.showRequestReasonDialog(deniedList, "应用所依赖权限", "好的"))
                .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, "您需要手动开启应用权限", "好的"))
                .request((allGranted, grantedList, deniedList) -> {
                    // allGranted 为true时，表示用户接受了应用所依赖权限
                    if (allGranted) {
                        // 创建拍照保存的文件
                        Long time = System.currentTimeMillis();
                        // Names the photo from the current millisecond count, e.g.
                        // hyzy_<millis>.jpg, so each capture gets its own file.
                        String fileName = String.format("hyzy_%s.jpg", time);
                        File photoFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName);
                        uploadFile = photoFile;
                        cameraUri = Uri.fromFile(photoFile);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // android 7.0 以上使用FileProvider提供的content uri
                            cameraUri = FileProvider.getUriForFile(this, "com.brirafen.hangyuhelper.fileProvider", new File(cameraUri.getPath()));
                        }
                        Logger.d(cameraUri);
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // 指定图片输出地址
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                        // The launcher gets the Uri directly, because the TakePicture contract
                        // builds its own capture intent.
                        cameraLauncher.launch(cameraUri);

                    } else {
                        ToastUtils.show("您拒绝了应用依赖权限");
                    }
                });
    }

    /**
     * Returns the app's external files directory for the given type when storage is mounted, else
     * a same-named folder under internal files. The directory is created if missing.
     */
    private String getFilePath(String type) {
        String path;
        // getExternalFilesDir is only reached when the external storage state reports mounted.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // 外部存储
            path = this.getExternalFilesDir(type).getAbsolutePath();
        } else {
            // 内部存储
            path = this.getFilesDir() + File.separator + type;
        }
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }


}
