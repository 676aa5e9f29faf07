/*
 * Lists the files the device returns from dirList in a grid and lets the user download or delete a
 * selection of them. init sets up the grid and a delete broadcast receiver, then calls
 * enterPlayBack; its success starts paged listing, and pages pile up in mList until one comes back
 * short. The sorted list then goes to the adapter and thumbnails are fetched for it. The title
 * bar's manage button toggles delete mode, which shows the bottom bar; the inherited selectImg
 * name set and dialog are shared by the delete, download and reset paths. Deletes go one file at a
 * time, each request's callback starting the next.
 */
package com.selviro.xingcheyi.device.photo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ys.module.dialog.ConfigDialogUtils;
import com.ys.module.log.LogUtils;
import com.ys.module.titlebar.TitleBar;
import com.ys.module.toast.ToastTool;
import com.selviro.net.dto.base.DataMessageDTO;
import com.selviro.net.dto.base.MessageDTO;
import com.selviro.net.response.RequestListener;
import com.selviro.net.response.ReturnCodeType;
import com.selviro.xingcheyi.Constants;
import com.selviro.xingcheyi.R;
import com.selviro.xingcheyi.device.photo.adapter.SdPhotoAdapter;
import com.selviro.xingcheyi.device.photo.bean.PhotoBean;
import com.selviro.xingcheyi.device.photo.bean.PhotoDTO;
import com.selviro.xingcheyi.device.photo.download.OkHttpDownLoadUtil;
import com.selviro.xingcheyi.device.photo.download.OkHttpDownloadCall;
import com.selviro.xingcheyi.device.photo.download.ThumbnailCall;
import com.selviro.xingcheyi.device.photo.download.ThumbnailUtil;
import com.selviro.xingcheyi.device.photo.util.PhotoConstants;
import com.selviro.xingcheyi.device.photo.util.PhotoSort;
import com.selviro.xingcheyi.device.photo.xml.PullphotoParser;

import java.util.ArrayList;
import java.util.List;

public class GeneralVideoActivity extends BasePhotoActivity {
    @BindView(R.id.tb_title)
    TitleBar tb_title;
    @BindView(R.id.rlv_list)
    RecyclerView rlv_list;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    /**
     * The adapter's list mixes PhotoBean items with other entries. The span lookup and the delete,
     * download, removal and position loops all skip the non-PhotoBean entries.
     */
    SdPhotoAdapter mSdPhotoAdapter;
    BroadcastReceiver myReceiver;

    /**
     * from is the paging offset and count the page size. from grows by count after each full page
     * and nothing here resets it.
     */
    private int from = 0, count = 100;
    /**
     * Collects every page received. It is sorted to build the adapter list and is also what
     * thumbnails are downloaded for.
     */
    List<PhotoBean> mList = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_sd_photo;
    }

    @Override
    protected void init() {
        tb_title.setLeftBtnText(R.string.general_video_file_text);
        tb_title.setRightBtnText(R.string.manage_text);
        // Toggles delete mode. Leaving it through this button also clears the selection, so the
        // next entry starts with nothing chosen.
        tb_title.setRightCallback(new TitleBar.RightCallback() {
            @Override
            public void rightClick(View v) {
                //编辑状态
                mSdPhotoAdapter.setDeleteStatus(!mSdPhotoAdapter.isDeleteStatus());
                if (mSdPhotoAdapter.isDeleteStatus()) {
                    tb_title.setRightBtnText(R.string.cancel_text);
                    showBottom(true);
                } else {
                    //清空当前选择
                    selectImg.clear();
                    tb_title.setRightBtnText(R.string.manage_text);
                    showBottom(false);
                }
            }
        });

        // The adapter must exist before enterVideo, because the listing callback writes its result
        // into it.
        initRecycleView();
        addReceiver();
        enterVideo();
    }

    /**
     * Switches delete mode off, even if the user left it while a delete was running. The delete
     * and download buttons sit in the bottom bar, which is shown only in that mode.
     */
    private void clearStatus() {
        mSdPhotoAdapter.setDeleteStatus(false);
        //清空当前选择
        selectImg.clear();
        tb_title.setRightBtnText(R.string.manage_text);
        showBottom(false);
    }

    private void addReceiver() {
        myReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // 广播接收器接收到广播后需要执行的操作
                PhotoBean bean = intent.getParcelableExtra("value");
                //移除数据
                if (bean != null)
                    removePhoto(bean.getName());
            }
        };

        // The intent carries the PhotoBean under "value"; one without it removes nothing.
        // Not exported (API 33+), so only this app's own broadcasts reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(myReceiver, new IntentFilter(Constants.RECEIVER_DELETE_PHOTO), RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myReceiver, new IntentFilter(Constants.RECEIVER_DELETE_PHOTO));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in init and cancels any running thumbnail download.
        dialog.dismiss();
        unregisterReceiver(myReceiver);
        ThumbnailUtil.cancelTask();
    }

    private void enterVideo() {
        // Listing starts only from enterPlayBack's success callback. If that callback never runs,
        // dirList is never called.
        getHttp().enterPlayBack(new RequestListener<MessageDTO>() {
            @Override
            public void onSuccess(MessageDTO dto) {
                initPhoto();
            }
        });
    }

    private void initRecycleView() {
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 4);
        // PhotoBean items take one of the four columns. Any other entry spans all four and so sits
        // on its own row.
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mSdPhotoAdapter.getList().get(position) instanceof PhotoBean) {
                    return 1;
                } else {
                    return 4;
                }
            }
        });
        rlv_list.setLayoutManager(mGridLayoutManager);
        mSdPhotoAdapter = new SdPhotoAdapter(this, false);
        rlv_list.setAdapter(mSdPhotoAdapter);
        mSdPhotoAdapter.setListener(new SdPhotoAdapter.SdPhotoListener() {
            @Override
            public void photoItem(PhotoBean item) {
                showActivityForResultPhoto(VideoDetailsActivity.class, PhotoConstants.REQUEST_PHOTO, item);
            }
        });
    }

    private void initPhoto() {
        dialog.show();
        // Requests count entries starting at from, and shows the dialog again for every page.
        getHttp().dirList(count, from, new RequestListener<DataMessageDTO>(false) {
            @Override
            public void onSuccess(DataMessageDTO o) {

            }

            @Override
            public boolean successReturn(String xmlStr) {
                // Parsing and the list and adapter updates run on the UI thread, where the rest of
                // the activity also touches mList and the adapter.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PhotoDTO photoDTO = PullphotoParser.parse(xmlStr);
                        mList.addAll(photoDTO.getFiles());
                        LogUtils.e("数据长度为：" + photoDTO.getFiles().size());
                        LogUtils.e("getAmount：" + photoDTO.getAmount());
                        // Checked after the page has been merged: a finishing activity only closes
                        // the dialog and requests no more pages.
                        if (isFinishing()) {
                            dialog.cancel();
                            return;
                        }
                        // A page whose amount is below count is the last one. For example, if the
                        // pages at from 0 and 100 report 100 each, each triggers the next request.
                        // The page at 200 reports 30 and ends the loop, so the adapter is filled
                        // once from all pages.
                        if (photoDTO.getAmount() < count) {
                            dialog.cancel();
                            mSdPhotoAdapter.setList(PhotoSort.photoNewSort(mList, false));
                            downloadThumbnail();

                        } else {
                            from += count;
                            initPhoto();
                        }
                    }
                });

                return false;
            }
        });
    }

    /***
     * 下载缩略图
     */
    private void downloadThumbnail() {
        // Fetches thumbnails for the items in mList. Each finished thumbnail triggers an adapter
        // refresh by name, while the failure and completion callbacks do nothing.
        ThumbnailUtil.dowmloadLocal(mList, true, new ThumbnailCall() {
            @Override
            public void publishProgress(String fileName, Bitmap icon) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Removing PhotoConstants.THUMB from the thumbnail file name gives back
                        // the item name the adapter matches on.
                        String name = fileName.replace(PhotoConstants.THUMB, "");
                        downloadThumb(name);
                    }
                });
            }

            @Override
            public void downloadFail(Exception e) {
            }

            @Override
            public void downloadSuccess() {
            }

        });
    }


    private void showBottom(boolean showBottom) {
        ll_bottom.setVisibility(showBottom ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.ll_delete_photo, R.id.ll_download_photo})
    void click(View view) {
        // Delete checks the selection itself before confirming; download goes straight to its
        // confirm dialog.
        switch (view.getId()) {
            case R.id.ll_delete_photo:
                //选择删除
                deletePhoto();
                break;
            case R.id.ll_download_photo:
                new ConfigDialogUtils(this)
                        .builder()
                        .setTitle(R.string.hint_text)
                        .setContent(R.string.download_curret_select_video_text)
                        .setLeft(R.string.cancel_text)
                        .setRight(R.string.config_text)
                        .setRightBack(new ConfigDialogUtils.RightCallBack() {
                            @Override
                            public void rightBtn(int v) {
                                downloadPhoto();
                            }
                        })
                        .show();


                break;
        }
    }

    private void downloadPhoto() {
        //开始下载数据
        List<String> selectPhoto = new ArrayList<>();
        // Names are collected in adapter order, and only for PhotoBeans whose name is in
        // selectImg, so downloads follow the on-screen order.
        List<Object> list = mSdPhotoAdapter.getList();
        //获取下载集合
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof PhotoBean) {
                PhotoBean bean = (PhotoBean) list.get(i);
                if (selectImg.contains(bean.getName())) {
                    selectPhoto.add(bean.getName());
                }
            }
        }
        // The progress text starts at 0 of the number selected. publishProgress later replaces it
        // with the reported count and total.
        dialog.show(String.format(getString(R.string.download_Progess_text), "0", ""+selectPhoto.size()));
        OkHttpDownLoadUtil.dowmloadLocal(selectPhoto, new OkHttpDownloadCall() {
            @Override
            public void downloadSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Success and failure alike leave delete mode and clear the selection
                        // before closing the dialog.
                        clearStatus();
                        dialog.dismiss();
                        ToastTool.showNormalShort(GeneralVideoActivity.this, R.string.download_success_text);
                    }
                });
            }

            @Override
            public void downloadFail(Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        clearStatus();
                        dialog.dismiss();
                        ToastTool.showNormalShort(GeneralVideoActivity.this, R.string.download_fail_text);
                    }
                });
            }

            @Override
            public void downloadFile(String fileName) {

            }

            @Override
            public void publishProgress(int count, int total) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.show(String.format(getString(R.string.download_Progess_text), ""+count, ""+total));
                    }
                });
            }
        });
    }

    private void deletePhoto() {
        // An empty selection gets a toast and nothing else. After confirmation, the delete chain
        // starts scanning at index 0.
        if (selectImg.size() == 0) {
            ToastTool.showNormalShort(this, R.string.min_one_photo_text);
            return;
        }
        new ConfigDialogUtils(this)
                .builder()
                .setTitle(R.string.hint_text)
                .setContent(R.string.delete_curret_select_video_text)
                .setLeft(R.string.cancel_text)
                .setRight(R.string.config_text)
                .setRightBack(new ConfigDialogUtils.RightCallBack() {
                    @Override
                    public void rightBtn(int v) {
                        delete(0);
                    }
                })
                .show();

    }

    /**
     * Scans forward from index for the first selected PhotoBean and deletes only that one. The
     * request's callback calls delete again, so files are removed one by one. When the scan finds
     * no selected item left, delete mode is reset and the dialog closed.
     */
    private void delete(int index) {
        //开始删除数据
        List<Object> list = mSdPhotoAdapter.getList();
        //获取删除集合
        for (int i = index; i < list.size(); i++) {
            if (list.get(i) instanceof PhotoBean) {
                PhotoBean deleteBean = (PhotoBean) list.get(i);
                if (selectImg.contains(deleteBean.getName())) {
                    deleteImg(deleteBean.getName(), true, i);
                    return;
                }
            }
        }
        clearStatus();
        dialog.dismiss();
    }

    /**
     * again allows one retry per file. The first error resends the same name with again set to
     * false. A second error skips the file by scanning on from index + 1, leaving its name in the
     * selection.
     */
    private void deleteImg(final String name, boolean again, final int index) {
        getHttp().deletePhoto(name, new RequestListener<MessageDTO>(false) {
            @Override
            public void onSuccess(MessageDTO dto) {
                // On success the name leaves the selection. The boolean from removeValue decides
                // whether the next scan starts one position back or at the same index.
                selectImg.remove(name);
                if (mSdPhotoAdapter.removeValue(index)) {
                    delete(index - 1);
                } else {
                    delete(index);
                }
            }

            @Override
            public boolean onError(ReturnCodeType returnCodeType, MessageDTO dto) {
                if (again) {
                    deleteImg(name, false, index);
                } else {
                    delete(index + 1);
                }
                // The retry or skip above is started before the default error handling in
                // super.onError runs.
                return super.onError(returnCodeType, dto);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void downloadThumb(String name) {
        mSdPhotoAdapter.updateValue(name);
    }

    /**
     * Handles the delete broadcast by removing the first PhotoBean whose name matches. With no
     * match the list is left unchanged.
     */
    private void removePhoto(String name) {
        LogUtils.e("调用次数");
        List<Object> list = mSdPhotoAdapter.getList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof PhotoBean) {
                PhotoBean bean = (PhotoBean) list.get(i);
                if (bean.getName().equals(name)) {
                    mSdPhotoAdapter.removeValue(i);
                    return;
                }
            }
        }
    }

    /**
     * Passes the tapped item and its position counted among PhotoBeans only. For example, with
     * [entry, A, B, entry, C] and C tapped, beans is [A, B, C] and index is 2. The full bean list
     * travels through the static PhotoConstants.beans, not the intent.
     */
    public void showActivityForResultPhoto(Class<?> cls, int requestCode, PhotoBean value) {
        List photoBeans = mSdPhotoAdapter.getList();
        ArrayList<PhotoBean> beans = new ArrayList<>();
        int index = 0;
        boolean beforeTapped = true;
        for (int i = 0; i < photoBeans.size(); i++) {
            if (photoBeans.get(i) instanceof PhotoBean) {
                beans.add((PhotoBean) photoBeans.get(i));
                String name = ((PhotoBean) photoBeans.get(i)).getName();
                if (name.equals(value.getName())) {
                    beforeTapped = false;
                } else {
                    // Only names before the first match are counted, so a later item with the same
                    // name does not change index.
                    if (beforeTapped) {
                        index++;
                    }
                }
            }
        }
        PhotoConstants.beans = beans;
        Intent intent = new Intent(this, cls);
        intent.putExtra("value", value);
        intent.putExtra("position", index);
        startActivityForResult(intent, requestCode);
    }
}
