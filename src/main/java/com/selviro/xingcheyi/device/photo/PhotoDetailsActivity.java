/*
 * Shows a swipeable full-size view of the photos held in PhotoConstants.beans, starting at the
 * index passed as the "position" extra. init connects the pager to that shared list. After that,
 * each page change updates the title, cancels pending ThumbnailUtil work and requests the new
 * page's image, and the adapter is refreshed when a bitmap arrives. The bottom bar offers three
 * actions: download to local storage through OkHttpDownLoadUtil after confirmation, opening the
 * cached copy in EditBmpActivity, and server-side deletion after confirmation. Deletion broadcasts
 * the removed bean and shrinks the shared list in place. The field position is the single cursor
 * that every action reads.
 */
package com.selviro.xingcheyi.device.photo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ys.module.dialog.ConfigDialogUtils;
import com.ys.module.toast.ToastTool;
import com.selviro.net.dto.base.MessageDTO;
import com.selviro.net.response.RequestListener;
import com.selviro.xingcheyi.Constants;
import com.selviro.xingcheyi.R;
import com.selviro.xingcheyi.base.BaseActivity;
import com.selviro.xingcheyi.device.photo.adapter.PhotoDetailsAdapter;
import com.selviro.xingcheyi.device.photo.bean.EmpPhotoBean;
import com.selviro.xingcheyi.device.photo.bean.PhotoBean;
import com.selviro.xingcheyi.device.photo.cache.LruCacheUtils;
import com.selviro.xingcheyi.device.photo.download.OkHttpDownLoadUtil;
import com.selviro.xingcheyi.device.photo.download.OkHttpDownloadCall;
import com.selviro.xingcheyi.device.photo.download.ThumbnailCall;
import com.selviro.xingcheyi.device.photo.download.ThumbnailUtil;
import com.selviro.xingcheyi.device.photo.util.PhotoConstants;
import com.selviro.xingcheyi.device.photo.util.PhotoUtil;

import java.util.ArrayList;
import java.util.List;

public class PhotoDetailsActivity  extends BaseActivity {

    @Override
    protected int setLayoutId(){
        return R.layout.activity_photo_details;
    }


    PhotoDetailsAdapter mAdapter;
    @BindView(R.id.vp_list)
    ViewPager vp_list;
    /**
     * This is the same list object as PhotoConstants.beans, not a copy, so removals made here are
     * visible to anything else holding that list.
     */
    ArrayList<PhotoBean> beans;

    /**
     * Index of the photo on screen; onPageSelected and delete keep it in step with the pager, and
     * every button action reads it.
     */
    int position;
    @Override
    protected void init(){
        // init expects a non-null, non-empty list and an in-range index, because the
        // beans.get(position) call at the end of init has no guard, unlike showName.
        beans = PhotoConstants.beans;
        // Defaults to the first photo when the launching intent carries no "position" extra.
        position = getIntent().getIntExtra("position",0);
        initAdapter();
        showName();
        downloadImg(false,beans.get(position));
    }
    @BindView(R.id.title_name)
    TextView title_name;
    private void showName() {
        // The guard leaves the previous title in place when the index is out of range, for example
        // position -1 after the only remaining photo is deleted.
        if(beans!=null &&position>=0 &&beans.size()>position){
            title_name.setText(PhotoUtil.getFileName(beans.get(position).getName()));
        }
    }

    private void  initAdapter(){
        mAdapter = new PhotoDetailsAdapter(this,beans);
        vp_list.setAdapter(mAdapter);
        // The listener is attached after this jump, so onPageSelected does not fire for the
        // starting page; init loads that page's image itself.
        vp_list.setCurrentItem(position);
        vp_list.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                PhotoDetailsActivity.this.position = position;
                showName();
                // Cancels whatever ThumbnailUtil has pending before the newly selected page's
                // request is queued.
                ThumbnailUtil.cancelTask();
                downloadImg(false,beans.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Wraps one bean in a list for ThumbnailUtil.dowmloadLocal, passing false as its flag. Results
     * arrive through publishProgress and are posted with runOnUiThread before touching views. When
     * isShare is true the bitmap also goes to share; every call in this class passes false.
     */
    private void downloadImg(boolean isShare,PhotoBean bean){
        List<PhotoBean> list = new ArrayList<>();
        list.add(bean);
        ThumbnailUtil.dowmloadLocal(list, false, new ThumbnailCall() {
            @Override
            public void downloadSuccess() {

            }

            @Override
            public void downloadFail(Exception e) {

            }

            @Override
            public void publishProgress(String fileName, Bitmap bitmap) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Refreshes all pages rather than one, since the callback supplies a file
                        // name and bitmap, not a page index.
                        mAdapter.notifyDataSetChanged();
                        if(isShare){
                            share(PhotoDetailsActivity.this,bitmap);
                        }
                    }
                });

            }
        });
    }


    /**
     * One handler serves the five bar buttons; the binding class routes each listed id here.
     */
    @OnClick({R.id.ll_title_left,R.id.ll_download_photo,R.id.ll_share_photo,R.id.ll_edit_photo,R.id.ll_delete_photo})
    void click(View v){
        int id = v.getId();
        switch(id){

            case R.id.ll_title_left:
                finish();
                break;


            case R.id.ll_download_photo:
                new ConfigDialogUtils(this).builder()
                        .setTitle(R.string.hint_text)
                        .setContent(R.string.download_curret_photo_text)
                        .setLeft(R.string.cancel_text)
                        .setRight(R.string.config_text)
                        .setRightBack(new ConfigDialogUtils.RightCallBack() {
                            @Override
                            public void rightBtn(int i) {
                                downloadPhoto();
                            }
                        })
                        .show();
                break;
            case R.id.ll_share_photo:
                // Sharing needs a file already in LruCacheUtils' cache. An empty path means there
                // is no cached copy yet, so the user gets a hint toast instead of the editor.
                String srcPath = LruCacheUtils.getCachedPath(beans.get(position).getName());
                if(TextUtils.isEmpty(srcPath)){
                    ToastTool.showNormalShort(this,R.string.photo_lrucache_progess);
                }else{
                    EmpPhotoBean bean = new EmpPhotoBean();
                    bean.setPhotoName(PhotoUtil.getFileName(beans.get(position).getName()));
                    bean.setPath(srcPath);
                    // Opens EditBmpActivity with the display name and the cached file path packed
                    // in an EmpPhotoBean.
                    showActivity(EditBmpActivity.class,bean);
                }
                 break;
            case R.id.ll_edit_photo:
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
                                PhotoDetailsActivity.this.delete();
                            }
                        })
                        .show();



                break;


        }
    }

    /**
     * Downloads only the current photo, by name. The progress dialog starts at "0" of 1 and is
     * updated from the callbacks, each posted through runOnUiThread. Success and failure both
     * dismiss the dialog and show a toast.
     */
    private void downloadPhoto(){
        List<String> names = new ArrayList<>();
        names.add(beans.get(position).getName());
        dialog.show(String.format(getString(R.string.download_Progess_text),"0",names.size()+""));
        OkHttpDownLoadUtil.dowmloadLocal(names, new OkHttpDownloadCall() {
            @Override
            public void publishProgress(int curretDownloadNumber, int totalNumber) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.show(String.format(getString(R.string.download_Progess_text),curretDownloadNumber+"",totalNumber+""));
                    }
                });

            }

            @Override
            public void downloadSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        ToastTool.showNormalShort(PhotoDetailsActivity.this,R.string.download_success_text);
                    }
                });

            }

            @Override
            public void downloadFail(Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        ToastTool.showNormalShort(PhotoDetailsActivity.this,R.string.download_fail_text);
                    }
                });

            }

            @Override
            public void downloadFile(String fileName) {

            }
        });

    }

    private void delete() {
        // Requests deletion on the server by name. Only onSuccess is handled, so the list and
        // pager change only after the server confirms.
        getHttp().deletePhoto(beans.get(position).getName(), new RequestListener<MessageDTO>() {
            @Override
            public void onSuccess(MessageDTO data) {
                //通知图库删除成功
                Intent intent = new Intent();
                intent.setAction(Constants.RECEIVER_DELETE_PHOTO);
                // The bean is read before it is removed below, so the broadcast carries the
                // deleted photo.
                intent.putExtra("value",beans.get(position));
                sendBroadcast(intent);

                // Removing from beans also removes the photo from PhotoConstants.beans, since both
                // are the same list object.
                beans.remove(position);
                mAdapter.setImages(beans);
                mAdapter.notifyDataSetChanged();
                // Steps back only when the deleted photo was the last one. With 3 photos and
                // position 2, removal leaves size 2, so position becomes 1. Deleting at position 0
                // of 3 keeps 0, which now shows the former second photo.
                if(position>=beans.size()){
                    position--;
                }
                showName();
                vp_list.setCurrentItem(position);
                // With the only photo gone, position is -1 here and the activity closes.
                if(beans.size()==0){
                    finish();
                }else{
                    // The photo now at this index may not be loaded yet.
                    downloadImg(false,beans.get(position));
                }
            }
        });
    }


}
