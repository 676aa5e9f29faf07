/*
 * Base for the app's activities. onCreate applies orientation and window flags from isPortrait,
 * inflates the subclass's layout from setLayoutId, binds views and creates the loading dialog,
 * then calls the subclass's init. The showActivity methods start other activities and put any
 * argument under the extra key "value", which getValue reads back on the receiving side.
 * requestPermission and onRequestPermissionsResult route a permission check to the okPermissions
 * and notPermissions hooks. The share methods send an image or video through the system chooser.
 */
package com.selviro.xingcheyi.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.ys.module.dialog.LoadingDialog;
import com.ys.module.log.LogUtils;
import com.ys.module.toast.ToastTool;
import com.ys.module.utils.ActivityCollectorUtils;
import com.selviro.xingcheyi.R;
import com.selviro.xingcheyi.net.OkHttp;

import java.io.File;
import java.io.Serializable;

/**
 * 一。activity基类
 * 1.权限的申请
 * 2.跳转
 */
public abstract class BaseActivity extends FragmentActivity {
    /**
     * Created in onCreate just before init runs, so subclasses can use it from init onward; it is
     * null before that.
     */
    public LoadingDialog dialog;

    /**
     * setbg dereferences this, so a subclass must assign it before calling setbg.
     */
    public View view;

    OkHttp http;

    private LinearLayout layout;

    /**
     * 为true时强制竖屏，屏幕常亮
     */
    protected boolean isPortrait = true;

    private boolean disableStatusBar = true;

    public void setDisableStatusBar(boolean disableStatusBar) {
        this.disableStatusBar = disableStatusBar;
    }

    public boolean isDisableStatusBar() {
        return this.disableStatusBar;
    }

    /**
     * 根据isPortrait设置横竖屏
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // isPortrait is read before super.onCreate, so a subclass must change it in a field
        // initializer or constructor; setting it in init is too late.
        if (isPortrait) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            LogUtils.e("portrait:" + "竖屏");
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // requestWindowFeature must run before setContentView, since Android rejects it once
            // content is added; that is why all window setup comes first.
            requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏
            LogUtils.e("portrait:" + "横屏");
        }
        super.onCreate(savedInstanceState);
        setContentView(setLayoutId());

        ActivityCollectorUtils.addActivity(this);
        // Binding needs the views that setContentView just inflated, so it must follow that call.
        ButterKnife.bind(this);

        LogUtils.e("activity::" + this.toString());

        dialog = new LoadingDialog(this);

        // init runs last, after views are bound and dialog exists, so subclasses can use both.
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 初始化按钮颜色
     * 颜色
     */
    public int initColor() {
        return R.color.title_bg_color;
    }

    /**
     * 初始化按钮透明度
     * 0-255
     */
    public int initAlph() {
        return 0;
    }

    /**
     * 给标题设置背景
     */
    public void setbg(int id) {
        view.setBackgroundResource(id);
    }

    /**
     * Passing an empty String selects the String overload, so the started activity always receives
     * a String "value" extra.
     */
    public void showActivity(Class<?> cls) {
        showActivity(cls, "");
    }


    /**
     * The int is put unconditionally; getValue on the receiving side returns it as an Integer.
     */
    public void showActivity(Class<?> cls, int value) {
        Intent it = new Intent(this, cls);
        it.putExtra("value", value);
        startActivity(it);
    }

    /**
     * Holds the time of the last back press that showed the exit hint. It starts at 0, so the
     * first press always shows the hint.
     */
    private long mExitTime;

    /**
     * 显示消息点击返回键退出
     *
     * @param keyCode
     * @return
     */
    protected boolean isExit(int keyCode) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two back presses within 2000 ms send the task to the background. A press at 10000 ms
            // shows the hint and records 10000. A press at 11500 ms has a gap of 1500 and calls
            // moveTaskToBack. A later press at 13000 ms has a gap of 3000 and shows the hint
            // again.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                ToastTool.showNormalShort(this, R.string.exit_tips);
                mExitTime = System.currentTimeMillis();
            } else {
                // With false, moveTaskToBack only takes effect when this activity is the root of
                // its task; the activity is not finished.
                moveTaskToBack(false);
            }
            return true;
        }
        return false;
    }


    public void showActivity(Class<?> cls, String value) {
        Intent it = new Intent(this, cls);
        // A null value starts the activity with no extra, so getValue there returns null.
        if (value != null) {
            it.putExtra("value", value);
        }
        startActivity(it);
    }

    public void showActivity(Class<?> cls, Serializable value) {
        Intent it = new Intent(this, cls);
        if (value != null) {
            it.putExtra("value", value);
        }
        startActivity(it);
    }

    public void showActivity(Class<?> cls, Parcelable value) {
        Intent it = new Intent(this, cls);
        if (value != null) {
            it.putExtra("value", value);
        }
        startActivity(it);
    }


    /**
     * 带结果的跳转
     */

    public void showActivityForResult(Class<?> cls, int requestCode, String value) {
        Intent it = new Intent(this, cls);
        it.putExtra("value", value);
        startActivityForResult(it, requestCode);
    }


    public void showActivityForResult(Class<?> cls, int requestCode, int value) {
        Intent it = new Intent(this, cls);
        it.putExtra("value", value);
        startActivityForResult(it, requestCode);
    }


    public void showActivityForResult(Class<?> cls, int requestCode, Serializable value) {
        Intent it = new Intent(this, cls);
        it.putExtra("value", value);
        startActivityForResult(it, requestCode);
    }

    public void showActivityForResult(Class<?> cls, int requestCode, Parcelable value) {
        Intent it = new Intent(this, cls);
        it.putExtra("value", value);
        startActivityForResult(it, requestCode);
    }

    /**
     * 获取传过来的值
     */
    public Serializable getValue() {
        // Reads the "value" extra put by the showActivity methods. String and int extras come back
        // as String and Integer, since both are Serializable. It returns null when no extra was
        // put.
        return getIntent().getSerializableExtra("value");
    }


    /**
     * 无值的跳转
     *
     * @param cls
     * @param requestCode
     */
    public void showActivityForResult(Class<?> cls, int requestCode) {
        Intent it = new Intent(this, cls);
        startActivityForResult(it, requestCode);
    }

    //关闭回到上一页，并传回值
    public void showActivitySetResult(int resultCode, String value) {
        Intent intent = new Intent();
        intent.putExtra("value", value);
        setResult(resultCode, intent);
        finish();
    }

    //带值跳转，并等待结果
    public void showActivitySetResult(Class<?> cls, int requestCode, Serializable value) {
        // This starts cls for a result.
        Intent it = new Intent(this, cls);
        if (value != null) {
            it.putExtra("value", value);
        }
        startActivityForResult(it, requestCode);
    }

    /**
     * 获取网络请求对象
     *
     * @return
     */
    public OkHttp getHttp() {
        return new OkHttp(this);
    }


    /**
     * 设置布局
     *
     * @return
     */
    protected abstract int setLayoutId();

    /**
     * 初始化布局
     */
    protected abstract void init();

    /**
     * 请求权限
     */

    public void requestPermission(String[] permissions) {
        // Stops at the first permission not yet granted. If all are granted, including for an
        // empty array, okPermissions runs at once without a system prompt.
        boolean allGranted = true;
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }

        // The full array is requested, even the permissions already granted, with request code 1,
        // which onRequestPermissionsResult matches.
        if (allGranted == false)
            ActivityCompat.requestPermissions(this, permissions, 1);
        else
            okPermissions();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // Only the first result decides. For a request of two permissions answered granted
                // then denied, okPermissions runs. An empty result array, as when the request is
                // cancelled, goes to notPermissions.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (!isFinishing()) { // 如果此时activity已结束就不执行此回调
                        okPermissions();
                    }
                } else {
                    notPermissions();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Empty hooks for subclasses to override. okPermissions may run synchronously inside
     * requestPermission or later from the permission callback.
     */
    public void okPermissions() {
    }

    public void notPermissions() {
    }

    /**
     * 单张图片分享
     *
     * @param activity
     * @param path     文件路径
     */
    public void share(Activity activity, String path) {
        File file = new File(path);
        // The authority is the package name plus ".fileprovider" and must match a FileProvider
        // declared for this app. getUriForFile throws IllegalArgumentException for a file outside
        // that provider's configured paths.
        Uri uri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".fileprovider", file);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");//指定图片类型
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(Intent.createChooser(shareIntent, ""));
    }

    /**
     * 单张图片分享
     *
     * @param activity
     * @param bitmap   图片
     */
    public void share(Activity activity, Bitmap bitmap) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");//指定图片类型
        // insertImage writes the bitmap to the media store; it returns null when that fails (for
        // example without the storage permission), and then nothing is shared.
        String url = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, null, null);
        if (url == null) {
            ToastTool.showNormalShort(activity, R.string.share_fail_text);
            return;
        }
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(url));
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(Intent.createChooser(shareIntent, ""));
    }

    /**
     * 分享视频资源
     *
     * @param path local文件路径
     */
    public void shareVideo(Activity activity, String path) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("video/*");
        // Uses the same FileProvider authority as share(Activity, String), so the same file-path
        // rules apply.
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".fileprovider", new File(path)));
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(Intent.createChooser(shareIntent, ""));
    }

}
