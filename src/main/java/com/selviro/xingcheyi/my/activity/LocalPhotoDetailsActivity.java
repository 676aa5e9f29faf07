/*
 * Pager over local photo paths that shares its list with Constants.photoBeans and starts at the
 * "position" extra. position follows page changes, and showName titles the page with its file
 * name. Share, edit and delete all act on beans at position. Delete removes the file and the list
 * entry, broadcasts the path, and moves to a neighbour or closes.
 */
package com.selviro.xingcheyi.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ys.module.dialog.ConfigDialogUtils;
import com.selviro.xingcheyi.Constants;
import com.selviro.xingcheyi.R;
import com.selviro.xingcheyi.base.BaseActivity;
import com.selviro.xingcheyi.device.photo.EditBmpActivity;
import com.selviro.xingcheyi.device.photo.bean.EmpPhotoBean;
import com.selviro.xingcheyi.device.photo.util.PhotoUtil;
import com.selviro.xingcheyi.my.adapter.LocalPhotoDetailsAdapter;
import com.selviro.xingcheyi.my.util.DeleteLocalFileUtil;

import java.util.ArrayList;

/**
 * Pages the local photos in Constants.photoBeans from the "position" extra; share, edit and
 * delete act on the photo shown.
 */
public class LocalPhotoDetailsActivity extends BaseActivity {

    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.vp_list)
    ViewPager vp_list;
    @BindView(R.id.ll_bottom)
    View ll_bottom;
    @BindView(R.id.ll_tab_1)
    LinearLayout ll_tab_1;

    LocalPhotoDetailsAdapter mAdapter;
    /**
     * Same list object as Constants.photoBeans.
     */
    ArrayList<String> beans;
    int position;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_local_photo_details;
    }

    @Override
    protected void init() {
        beans = Constants.photoBeans;
        // A missing extra defaults to 0, the first photo.
        position = getIntent().getIntExtra("position", 0);
        mAdapter = new LocalPhotoDetailsAdapter(this, beans);
        vp_list.setAdapter(mAdapter);
        // Set before the listener is added, so onPageSelected does not run for it; the showName
        // call at the end of init sets the first title instead.
        vp_list.setCurrentItem(position);
        vp_list.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                position = i;
                showName();
            }
        });
        showName();
    }

    private void showName() {
        // The guard stops an out-of-range position from throwing; in that case the title keeps its
        // old text.
        if (beans != null && position >= 0 && beans.size() > position) {
            title_name.setText(PhotoUtil.getFileName(beans.get(position)));
        }
    }

    /**
     * ll_bottom is bound here but falls to the default case and does nothing.
     */
    @OnClick({R.id.ll_bottom, R.id.ll_title_left, R.id.ll_share_photo, R.id.ll_delete_photo, R.id.ll_edit_photo})
    void click(View v) {
        switch (v.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.ll_share_photo:
                share(this, beans.get(position));
                break;
            case R.id.ll_edit_photo:
                // The editor gets the same local path twice, once to derive the title name and
                // once as the image path.
                EmpPhotoBean bean = new EmpPhotoBean();
                bean.setPhotoName(PhotoUtil.getFileName(beans.get(position)));
                bean.setPath(beans.get(position));
                showActivity(EditBmpActivity.class, bean);
                break;
            case R.id.ll_delete_photo:
                new ConfigDialogUtils(this).builder()
                        .setTitle(R.string.hint_text)
                        .setContent(R.string.delete_curret_photo_text)
                        .setLeft(R.string.cancel_text)
                        .setRight(R.string.config_text)
                        .setRightBack(new ConfigDialogUtils.RightCallBack() {
                            @Override
                            public void rightBtn(int i) {
                                delete();
                            }
                        })
                        .show();
                break;
            default:
                break;
        }
    }

    /**
     * Deletes the file, tells the list (RECEIVER_DELETE_PHOTO with the path) and moves to a
     * neighbouring photo, or closes when none remain.
     */
    private void delete() {
        // The path is read before removal, so the file delete and the broadcast use the photo
        // being removed.
        String path = beans.get(position);
        DeleteLocalFileUtil.deleteFile(path);
        Intent intent = new Intent(Constants.RECEIVER_DELETE_PHOTO);
        intent.putExtra("value", path);
        sendBroadcast(intent);

        beans.remove(position);
        mAdapter.setImages(beans);
        // Only when the last page was deleted does position step back: 3 photos at position 2
        // leave 2 photos at position 1. Otherwise the same index now shows the next photo.
        if (position >= beans.size()) {
            position--;
        }
        // If the only photo was deleted, position is now -1, and finish returns before
        // setCurrentItem could use it.
        if (beans.size() == 0) {
            finish();
            return;
        }
        vp_list.setCurrentItem(position);
        showName();
    }
}
