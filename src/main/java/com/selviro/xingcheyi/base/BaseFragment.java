/*
 * Base for the app's fragments. It keeps the host BaseActivity and inflates the subclass's layout
 * once, reusing that view across later onCreateView calls. It forwards plain navigation to the
 * host and starts activities for results itself.
 */
package com.selviro.xingcheyi.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import java.io.Serializable;

public abstract class BaseFragment extends Fragment {
    protected View mView;
    protected BaseActivity mActivity;

    /*
    保存宿主Activity
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a BaseActivity; any other activity fails this cast.
        mActivity = (BaseActivity) activity;
    }

    /*
    重写这个方法是为了 Fragment的加载优化
    避免每次都创造新的布局
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A kept view may still be attached to its old container, and a view can have only one
        // parent, so it is detached before being returned again.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        } else {
            mView = inflater.inflate(setLayoutId(), container, false);
            ButterKnife.bind(this, mView);
            // init and setStatusBar run only on the first inflation, after binding, and never when
            // the view is reused.
            init();
            setStatusBar();
        }
        return mView;
    }

    /**
     * 子类可重写以设置状态栏
     */
    protected void setStatusBar() {
    }

    protected abstract int setLayoutId();

    protected abstract void init();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 显示跳转
     *
     * @param clz
     */
    public void showActivity(Class<?> clz) {
        mActivity.showActivity(clz);
    }

    /**
     * 显示跳转
     *
     * @param clz
     */
    public void showActivity(Class<?> clz, Serializable value) {
        mActivity.showActivity(clz, value);
    }

    /**
     * 带结果的跳转
     *
     * @param clz
     * @param requestCode
     */
    public void showActivityForResult(Class<?> clz, int requestCode) {
        Intent it = new Intent(mActivity, clz);
        // Starting from the fragment sends the result to this fragment's onActivityResult rather
        // than only to the host's.
        startActivityForResult(it, requestCode);
    }


    /**
     * 显示跳转
     *
     * @param clz
     */
    public void showActivitySetResult(Class<?> clz, int requestCode, Serializable value) {
        Intent it = new Intent(mActivity, clz);
        if (value != null) {
            it.putExtra("value", value);
        }
        startActivityForResult(it, requestCode);
    }
}
