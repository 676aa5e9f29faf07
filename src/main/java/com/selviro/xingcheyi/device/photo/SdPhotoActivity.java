/*
 * Shows the photos stored on a device in a four-column grid and lets the user select some of them
 * to download or delete. init sets up the title bar, grid and delete receiver, then calls
 * enterPlayBack; only its success starts initPhoto. initPhoto pages through photoList into mList
 * until a short page arrives, then sorts the list into the adapter and loads thumbnails, which
 * refresh items by name. Deletion runs one request at a time: delete finds the next selected photo
 * from an index, deleteImg asks for its removal, and each result calls delete again until nothing
 * selected remains. A broadcast removes a photo from the grid when it is deleted elsewhere.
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

public class SdPhotoActivity extends BasePhotoActivity {
    @BindView(R.id.tb_title)
    TitleBar tb_title;
    @BindView(R.id.rlv_list)
    RecyclerView rlv_list;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    /**
     * Paging state for photoList: from is the offset and count the page size, so offsets run 0,
     * 50, 100 while full pages keep arriving.
     */
    private int from = 0;
    private int count = 50;
    SdPhotoAdapter mSdPhotoAdapter;
    BroadcastReceiver myReceiver;
    /**
     * Collects every fetched page; it goes to the adapter only after the last page and is also the
     * list handed to the thumbnail download.
     */
    List<PhotoBean> mList = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_sd_photo;
    }

    @Override
    protected void init() {
        tb_title.setLeftBtnText(R.string.photo_text);
        tb_title.setRightBtnText(R.string.manage_text);

        // Toggles manage mode; leaving it clears the selected names so a later delete or download
        // starts from an empty selection.
        tb_title.setRightCallback(new TitleBar.RightCallback() {
            @Override
            public void rightClick(View view) {
                mSdPhotoAdapter.setDeleteStatus(!mSdPhotoAdapter.isDeleteStatus());
                if (mSdPhotoAdapter.isDeleteStatus()) {
                    tb_title.setRightBtnText(R.string.cancel_text);
                    showBottom(true);
                } else {
                    selectImg.clear();
                    tb_title.setRightBtnText(R.string.manage_text);
                    showBottom(false);
                }
            }
        });

        initRecycleView();
        addReceiver();
        enterVideo();
    }

    /**
     * Switches manage mode off, even if the user left it while a delete was running.
     */
    private void clearStatus() {
        mSdPhotoAdapter.setDeleteStatus(false);
        selectImg.clear();
        tb_title.setRightBtnText(R.string.manage_text);
        showBottom(false);
    }

    private void addReceiver() {
        // Drops the named photo from the grid when another screen reports it deleted; a broadcast
        // without a value extra is ignored.
        myReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PhotoBean bean = intent.getParcelableExtra("value");
                if (bean != null)
                    removePhoto(bean.getName());
            }
        };
        IntentFilter filter = new IntentFilter(Constants.RECEIVER_DELETE_PHOTO); //只有持有相同的action的接受者才能接收此广播
        // Registered in init and unregistered in onDestroy; the two must stay paired.
        // Not exported (API 33+), so only this app's own broadcasts reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(myReceiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dialog.dismiss();
        // Pairs with addReceiver, and cancels the thumbnail task started by downloadThumbnail.
        unregisterReceiver(myReceiver);
        ThumbnailUtil.cancelTask();
    }

    private void enterVideo() {
        // Photo listing starts only from this success callback.
        getHttp().enterPlayBack(new RequestListener<MessageDTO>() {

            @Override
            public void onSuccess(MessageDTO data) {
                initPhoto();
            }
        });
    }

    private void initRecycleView() {
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        // Each PhotoBean takes one of the four columns; any other kind of item in the adapter list
        // spans the full row.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mSdPhotoAdapter.getList().get(position) instanceof PhotoBean) {
                    return 1;
                } else {
                    return 4;
                }
            }
        });
        rlv_list.setLayoutManager(manager);
        mSdPhotoAdapter = new SdPhotoAdapter(this, true);
        rlv_list.setAdapter(mSdPhotoAdapter);
        mSdPhotoAdapter.setListener(new SdPhotoAdapter.SdPhotoListener() {
            @Override
            public void photoItem(PhotoBean bean) {
                showActivityForResultPhoto(PhotoDetailsActivity.class, PhotoConstants.REQUEST_PHOTO, bean);
            }
        });
    }

    private void initPhoto() {
        dialog.show();
        // Requests one page of count names starting at from and handles the raw result itself, so
        // onSuccess stays empty.
        getHttp().photoList(count, from, new RequestListener<DataMessageDTO>(false) {

            @Override
            public boolean successReturn(String result) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PhotoDTO photoDTO = PullphotoParser.parse(result);
                        mList.addAll(photoDTO.getFiles());

                        LogUtils.e("数据长度为：" + photoDTO.getFiles().size());
                        LogUtils.e("getAmount：" + photoDTO.getAmount());
                        // When the activity is finishing, the fetched page stays in mList but no
                        // further page is requested and the adapter is not updated.
                        if (isFinishing()) {
                            dialog.cancel();
                            return;
                        }
                        // A full page means more may follow: with count 50, an amount of 50 moves
                        // from to 50 and fetches again, while an amount of 12 ends paging and
                        // shows the list.
                        if (photoDTO.getAmount() >= count) {
                            from += count;
                            initPhoto();
                        } else {
                            dialog.cancel();
                            // photoUrgentSort's result is passed through photoNewSort, and the
                            // adapter gets only that final order.
                            mSdPhotoAdapter.setList(PhotoSort.photoNewSort(PhotoSort.photoUrgentSort(mList), true));
                            downloadThumbnail();
                        }
                    }
                });

                return false;
            }

            @Override
            public void onSuccess(DataMessageDTO data) {

            }
        });
    }

    private void downloadThumbnail() {
        ThumbnailUtil.dowmloadLocal(mList, true, new ThumbnailCall() {
            @Override
            public void publishProgress(String name, Bitmap bm) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Thumbnail names carry the PhotoConstants.THUMB marker; stripping it
                        // gives the photo name that the adapter item is updated by.
                        downloadThumb(name.replace(PhotoConstants.THUMB, ""));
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

    private void downloadThumb(String name) {
        mSdPhotoAdapter.updateValue(name);
    }

    private void showBottom(boolean show) {
        ll_bottom.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.ll_delete_photo, R.id.ll_download_photo})
    void click(View view) {
        switch (view.getId()) {
            case R.id.ll_delete_photo://删除照片
                deletePhoto();
                break;
            case R.id.ll_download_photo://下载照片
                new ConfigDialogUtils(this).builder().setTitle(R.string.hint_text)
                        .setContent(R.string.download_curret_select_photo_text)
                        .setLeft(R.string.cancel_text)
                        .setRight(R.string.config_text)
                        .setRightBack(new ConfigDialogUtils.RightCallBack() {
                            @Override
                            public void rightBtn(int i) {
                                downloadPhoto();
                            }
                        }).show();
                break;
        }
    }

    private void downloadPhoto() {
        // Holds the selected names to download, in adapter order.
        List<String> selectList = new ArrayList<>();
        // This local list shadows the mList field and walks the adapter's order, so downloads
        // follow grid order, not selection order.
        List<Object> mList = mSdPhotoAdapter.getList();
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i) instanceof PhotoBean) {
                if (selectImg.contains(((PhotoBean) mList.get(i)).getName())) {
                    selectList.add(((PhotoBean) mList.get(i)).getName());
                }
            }
        }

        // The progress dialog starts at zero of the selected count and is redrawn on each
        // publishProgress.
        dialog.show(String.format(getString(R.string.download_Progess_text), 0 + "", selectList.size() + ""));

        OkHttpDownLoadUtil.dowmloadLocal(selectList, new OkHttpDownloadCall() {
            @Override
            public void publishProgress(int downloadNumber, int totalNumber) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.show(String.format(getString(R.string.download_Progess_text), downloadNumber + "", totalNumber + ""));
                    }
                });
            }

            @Override
            public void downloadFail(Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Failure and success both leave manage mode and close the dialog, so only
                        // the toast differs.
                        clearStatus();
                        dialog.dismiss();
                        ToastTool.showNormalShort(SdPhotoActivity.this, R.string.download_fail_text);
                    }
                });
            }

            @Override
            public void downloadSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        clearStatus();
                        dialog.dismiss();
                        ToastTool.showNormalShort(SdPhotoActivity.this, R.string.download_success_text);
                    }
                });
            }

            @Override
            public void downloadFile(String s) {

            }
        });

    }

    private void deletePhoto() {
        // At least one photo must be selected before the confirm dialog appears.
        if (selectImg.size() == 0) {
            ToastTool.showNormalShort(this, R.string.min_one_photo_text);
            return;
        }
        new ConfigDialogUtils(this).builder().setTitle(R.string.hint_text)
                .setContent(R.string.delete_curret_select_photo_text)
                .setLeft(R.string.cancel_text)
                .setRight(R.string.config_text)
                .setRightBack(new ConfigDialogUtils.RightCallBack() {
                    @Override
                    public void rightBtn(int i) {
                        // Starts the sequential delete scan from the top of the adapter list.
                        delete(0);
                    }
                }).show();
    }

    /**
     * Scans from index for the first PhotoBean whose name is still selected and hands it to
     * deleteImg, which resumes the scan when its request completes. Once no selected name remains
     * from index onward, manage mode ends and the dialog closes.
     */
    private void delete(int index) {
        List<Object> mList = mSdPhotoAdapter.getList();
        for (int j = index; j < mList.size(); j++) {
            if (mList.get(j) instanceof PhotoBean) {
                String name = ((PhotoBean) mList.get(j)).getName();
                if (selectImg.contains(name)) {
                    deleteImg(name, true, j);
                    return;
                }
            }
        }

        clearStatus();
        dialog.dismiss();
    }

    private void deleteImg(final String name, final boolean isAgain, final int index) {
        getHttp().deletePhoto(name, new RequestListener<MessageDTO>(false) {

            @Override
            public void onSuccess(MessageDTO data) {
                // Removing the name first keeps the next scan from picking the same photo again.
                selectImg.remove(name);
                // When removeValue returns true, the scan resumes one position earlier; otherwise
                // it resumes at the same index.
                if (mSdPhotoAdapter.removeValue(index)) { //已选择删除了，索引需要向前置一格
                    delete(index - 1);
                } else {
                    delete(index);
                }
            }

            @Override
            public boolean onError(ReturnCodeType geResult, MessageDTO data) {
                // A failed delete is retried once with isAgain false; a second failure skips
                // ahead, for example from index 5 to 6, leaving that name selected.
                if (isAgain) {
                    deleteImg(name, false, index);
                } else {
                    delete(index + 1);
                }
                // The base class error handling still runs after the next step has been started.
                return super.onError(geResult, data);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Removes only the first PhotoBean with a matching name; other item types are skipped.
     */
    private void removePhoto(String name) {
        LogUtils.e("调用次数");
        List<Object> mList = mSdPhotoAdapter.getList();
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i) instanceof PhotoBean) {
                if (((PhotoBean) mList.get(i)).getName().equals(name)) {
                    mSdPhotoAdapter.removeValue(i);
                    return;
                }
            }
        }
    }

    /**
     * Builds a list of only the PhotoBean items and counts the photos before the tapped one. For
     * example, with [other, A, B, other, C], tapping C gives [A, B, C] and position 2; if no name
     * matches, the position equals the photo count.
     */
    public void showActivityForResultPhoto(Class<?> targetActivity, int requestCode, PhotoBean photoBean) {
        // 跳转时需要传递的数据
        int indexPosition = 0;
        boolean beforeTapped = true;
        List<Object> beans = mSdPhotoAdapter.getList();
        ArrayList<PhotoBean> mPhotoList = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i) instanceof PhotoBean) {
                mPhotoList.add((PhotoBean) beans.get(i));
                if (((PhotoBean) beans.get(i)).getName().equals(photoBean.getName())) {
                    beforeTapped = false;
                } else {
                    if (beforeTapped) {
                        indexPosition++;
                    }
                }
            }
        }

        // The full photo list is shared through this static field, while the intent carries just
        // the tapped bean and its position.
        PhotoConstants.beans = mPhotoList;
        // 执行跳转操作
        Intent intent = new Intent(this, targetActivity);
        intent.putExtra("value", photoBean);
        intent.putExtra("position", indexPosition);
        startActivityForResult(intent, requestCode);

    }
}
