/*
 * Shows the device's urgent video entries in a four-column grid and lets the user pick entries to
 * delete from the device or download. init sets up the title bar, the grid and a delete broadcast
 * receiver, then calls enterPlayBack; only after that succeeds does initPhoto page through
 * eventList, adding every page to mList. When a page comes back short, the sorted list goes into
 * the adapter and thumbnails are fetched for mList. The Manage button toggles delete mode, and the
 * names in selectImg drive both actions: delete sends one request at a time, while download passes
 * all selected names at once to OkHttpDownLoadUtil.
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

public class UrgentVideoActivity extends BasePhotoActivity {


    @BindView(R.id.tb_title)
    TitleBar tb_title;
    @BindView(R.id.rlv_list)
    RecyclerView rlv_list;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    SdPhotoAdapter mSdPhotoAdapter;

    /**
     * Offset of the next page to request; it starts at 0 and grows by count after each full page,
     * so requests go out at 0, 50, 100 and so on.
     */
    private int from = 0;
    /**
     * Page size sent to eventList and also the threshold that decides whether another page is
     * requested.
     */
    private int count = 50;
    BroadcastReceiver myReceiver;

    /**
     * Collects the entries of every page in fetch order; the thumbnail download reads from this
     * list, not from the adapter's list.
     */
    List<PhotoBean> mList = new ArrayList<>();

    @Override
    protected void init() {

        tb_title.setLeftBtnText(R.string.urgent_video_file_text);
        tb_title.setRightBtnText(R.string.manage_text);
        tb_title.setRightCallback(new TitleBar.RightCallback() {
            @Override
            public void rightClick(View view) {
                // Flips delete mode, then reads the new state back to set the button text and the
                // bottom bar; leaving the mode also empties the selection.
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
        // The grid stays empty until the playback request succeeds, because loading starts only
        // from its onSuccess.
        enterVideo();

    }

    /**
     * Switches delete mode off, even if the user left it while a delete was running. The bottom
     * bar, and with it the delete and download buttons, only shows in that mode.
     */
    private void clearStatus() {
        mSdPhotoAdapter.setDeleteStatus(false);
        selectImg.clear();
        tb_title.setRightBtnText(R.string.manage_text);
        showBottom(false);
    }

    private void addReceiver() {
        myReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The broadcast carries the deleted entry as a PhotoBean under "value"; a missing
                // extra is ignored.
                PhotoBean photoBean = intent.getParcelableExtra("value");
                if (photoBean != null)
                    removePhoto(photoBean.getName());
            }
        };

        // Not exported (API 33+), so only this app's own broadcasts reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(myReceiver, new IntentFilter(Constants.RECEIVER_DELETE_PHOTO), RECEIVER_NOT_EXPORTED);
        } else {
            // Before API 33 the call takes no export flag.
            registerReceiver(myReceiver, new IntentFilter(Constants.RECEIVER_DELETE_PHOTO));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dialog.dismiss();
        // Matches the registration in addReceiver, so the receiver does not outlive the activity.
        unregisterReceiver(myReceiver);
        // Stops any thumbnail downloads still running for this screen.
        ThumbnailUtil.cancelTask();
    }

    private void enterVideo() {
        getHttp().enterPlayBack(new RequestListener<MessageDTO>() {
            @Override
            public void onSuccess(MessageDTO messageDTO) {
                initPhoto();
            }
        });

    }

    private void initRecycleView() {

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A PhotoBean fills one of the four columns; any other entry in the adapter's list
                // spans the whole row.
                if (mSdPhotoAdapter.getList().get(position) instanceof PhotoBean) {
                    LogUtils.e("setSpanSizeLookup::" + 1);
                    return 1;
                } else {
                    LogUtils.e("setSpanSizeLookup::" + 4);
                    return 4;
                }
            }
        });
        rlv_list.setLayoutManager(gridLayoutManager);
        mSdPhotoAdapter = new SdPhotoAdapter(this, false);
        rlv_list.setAdapter(mSdPhotoAdapter);
        mSdPhotoAdapter.setListener(new SdPhotoAdapter.SdPhotoListener() {
            @Override
            public void photoItem(PhotoBean bean) {
                // Opening an entry shows it in VideoDetailsActivity with the full PhotoBean list
                // and the tapped index.
                showActivityForResultPhoto(VideoDetailsActivity.class, PhotoConstants.REQUEST_PHOTO, bean);
            }
        });
    }

    private void initPhoto() {
        // Each page, including the follow-up pages requested from inside the callback, shows the
        // dialog again.
        dialog.show();

        // onSuccess does nothing here; the raw response string is handled in successReturn
        // instead.
        getHttp().eventList(count, from, new RequestListener<DataMessageDTO>(false) {
            @Override
            public void onSuccess(DataMessageDTO messageDTO) {


            }

            @Override
            public boolean successReturn(String data) {
                // Parsing and all changes to mList, from and the adapter run on the UI thread, so
                // pages never change these fields at the same time.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PhotoDTO photoDTO = PullphotoParser.parse(data);
                        mList.addAll(photoDTO.getFiles());
                        LogUtils.e("数据长度为：" + photoDTO.getFiles().size());
                        LogUtils.e("getAmount：" + photoDTO.getAmount());
                        // If the activity is closing, paging stops and the dialog is cancelled
                        // without filling the adapter.
                        if (isFinishing())
                            dialog.cancel();
                        else {
                            // a full page means more entries may follow
                            if (photoDTO.getAmount() >= count) {
                                // With count 50, a reply with an amount of 50 moves from to 50 and
                                // requests again; an amount of 30 ends paging and fills the grid.
                                from += count;
                                initPhoto();
                            } else {
                                dialog.dismiss();
                                mSdPhotoAdapter.setList(PhotoSort.photoNewSort(mList, false));

                                // Thumbnails are fetched only once, after the last page has
                                // arrived.
                                downloadThumbnail();
                            }
                        }
                    }
                });
                return false;
            }


        });

    }

    private void downloadThumbnail() {
        ThumbnailUtil.dowmloadLocal(mList, true, new ThumbnailCall() {
            @Override
            public void publishProgress(final String name, Bitmap bitmap) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Published names carry the PhotoConstants.THUMB marker; removing it gives
                        // the entry name the adapter matches to refresh that cell.
                        downloadThumb(name.replace(PhotoConstants.THUMB, ""));

                    }
                });

            }

            @Override
            public void downloadSuccess() {

            }

            @Override
            public void downloadFail(Exception e) {

            }
        });
    }

    private void showBottom(boolean isShow) {
        // GONE rather than INVISIBLE, so the bar takes no space outside delete mode.
        ll_bottom.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.ll_delete_photo, R.id.ll_download_photo})
    void click(View view) {
        switch (view.getId()) {
            case R.id.ll_delete_photo:
                deletePhoto();
                break;

            case R.id.ll_download_photo:
                // Downloading asks for confirmation first and starts only from the dialog's right
                // button.
                new ConfigDialogUtils(this).builder()
                        .setTitle(R.string.hint_text)
                        .setContent(R.string.download_curret_select_video_text)
                        .setLeft(R.string.cancel_text)
                        .setRight(R.string.config_text)
                        .setRightBack(new ConfigDialogUtils.RightCallBack() {
                            @Override
                            public void rightBtn(int position) {
                                downloadPhoto();
                            }
                        })
                        .show();

                break;
            default:
                break;
        }
    }

    private void downloadPhoto() {

        List<String> selectList = new ArrayList<>();
        List<Object> list = mSdPhotoAdapter.getList();
        // Walks the adapter list so the selected names are collected in display order; selected
        // names no longer in the list are left out.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof PhotoBean)
                if (selectImg.contains(((PhotoBean) list.get(i)).getName()))
                    selectList.add(((PhotoBean) list.get(i)).getName());
        }


        // The dialog starts at 0 out of the number selected and is updated by each progress
        // callback.
        dialog.show(String.format(getString(R.string.download_Progess_text), "0", "" + selectList.size()));
        OkHttpDownLoadUtil.dowmloadLocal(selectList, new OkHttpDownloadCall() {

            @Override
            public void publishProgress(final int curretDownloadNumber, final int totalNumber) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.show(String.format(getString(R.string.download_Progess_text), curretDownloadNumber + "", "" + totalNumber));
                    }
                });
            }

            @Override
            public void downloadFile(String fileUrl) {

            }

            @Override
            public void downloadSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Success and failure both leave delete mode and empty the selection
                        // before the dialog closes.
                        clearStatus();
                        dialog.dismiss();
                        ToastTool.showNormalShort(UrgentVideoActivity.this, R.string.download_success_text);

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
                        ToastTool.showNormalShort(UrgentVideoActivity.this, R.string.download_fail_text);

                    }
                });


            }
        });

    }


    private void deletePhoto() {
        // An empty selection shows a toast and sends no request.
        if (selectImg.size() == 0) {
            ToastTool.showNormalShort(this, R.string.min_one_photo_text);
        } else {
            new ConfigDialogUtils(this).builder()
                    .setTitle(R.string.hint_text)
                    .setContent(R.string.delete_curret_select_video_text)
                    .setLeft(R.string.cancel_text)
                    .setRight(R.string.config_text)
                    .setRightBack(new ConfigDialogUtils.RightCallBack() {
                        @Override
                        public void rightBtn(int position) {
                            // The scan starts at index 0; each finished request resumes it from
                            // the index of the entry just handled.
                            delete(0);
                        }
                    })
                    .show();

        }
    }

    /**
     * Deletes the next selected photo found at or after the given position, one request at a time.
     */
    private void delete(int position) {

        // Stops at the first selected PhotoBean and hands it to deleteImg, whose callback calls
        // back into this method; only when nothing selected is left at or after the position does
        // the mode end and the dialog close.
        List<Object> list = mSdPhotoAdapter.getList();
        for (int i = position; i < list.size(); i++) {
            if (list.get(i) instanceof PhotoBean) {
                String photoName = ((PhotoBean) list.get(i)).getName();
                if (selectImg.contains(photoName)) {
                    deleteImg(photoName, true, i);
                    return;
                }
            }
        }
        clearStatus();
        dialog.dismiss();
    }

    /**
     * resend is true on the first attempt and false on the retry; position is the entry's index in
     * the adapter list when the request was sent.
     */
    private void deleteImg(String photoName, boolean resend, int position) {
        getHttp().deletePhoto(photoName, new RequestListener<MessageDTO>(false) {
            @Override
            public void onSuccess(MessageDTO messageDTO) {
                // The name leaves the selection only after the device confirms, so the scan cannot
                // pick it again.
                selectImg.remove(photoName);
                // removeValue's result picks where the scan resumes: one index earlier when it
                // returns true, the same index otherwise; later entries have moved down by one
                // after the removal.
                if (mSdPhotoAdapter.removeValue(position)) {
                    delete(position - 1);
                } else {
                    delete(position);
                }

            }

            @Override
            public boolean onError(ReturnCodeType returnCodeType, MessageDTO messageDTO) {
                // retry once, then skip this entry
                if (resend) {
                    deleteImg(photoName, false, position);
                } else {
                    // A second failure leaves the name in selectImg and moves the scan one entry
                    // past it.
                    delete(position + 1);

                }

                // The base error handling still runs on every failure, whether or not a retry
                // follows.
                return super.onError(returnCodeType, messageDTO);
            }
        });

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_sd_photo;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only passes the result on to the base class; this screen adds no result handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void downloadThumb(String name) {
        mSdPhotoAdapter.updateValue(name);
    }

    /**
     * Removes only the first entry with a matching name; if none matches, the list is unchanged.
     */
    private void removePhoto(String name) {
        LogUtils.e("调用次数");
        List<Object> list = mSdPhotoAdapter.getList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof PhotoBean && ((PhotoBean) list.get(i)).getName().equals(name)) {
                mSdPhotoAdapter.removeValue(i);
                break;

            }
        }
    }

    /**
     * Builds the list of PhotoBeans only and counts the ones before the tapped entry, matching by
     * name. For [header, A, B, header, C], tapping C gives [A, B, C] and position 2; if no name
     * matches, position equals the number of beans.
     */
    public void showActivityForResultPhoto(Class<?> intentClass, int requestCode, PhotoBean photoBean) {
        List<Object> list = mSdPhotoAdapter.getList();
        ArrayList<PhotoBean> mlist = new ArrayList<>();
        boolean beforeTapped = true;
        int position = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof PhotoBean) {
                mlist.add((PhotoBean) list.get(i));
                if (((PhotoBean) list.get(i)).getName().equals(photoBean.getName())) {
                    beforeTapped = false;
                } else {
                    if (beforeTapped) {
                        position++;
                    }
                }
            }

        }

        // The bean list is handed over through a static field rather than the intent, and the
        // detail screen reads it from there.
        PhotoConstants.beans = mlist;
        Intent intent = new Intent(this, intentClass);
        intent.putExtra("value", photoBean);
        intent.putExtra("position", position);
        startActivityForResult(intent, requestCode);

    }
}
