/*
 * Drives a mixed list in which each PhotoListBean is a date header and each String is a local
 * photo path, with photos following the header they belong to. The flat layout is what the header
 * lookups rely on. In delete mode, taps add or remove paths in the host activity's shared
 * selectImg set. Header check marks are then recomputed from that set by walking forward from the
 * header. Outside delete mode, a photo tap goes to the SdPhotoListener.
 */
package com.selviro.xingcheyi.my.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ys.module.log.LogUtils;
import com.ys.module.utils.BitmapUtils;
import com.selviro.xingcheyi.R;
import com.selviro.xingcheyi.base.BaseActivity;
import com.selviro.xingcheyi.base.BaseRecylerAdapter;
import com.selviro.xingcheyi.device.photo.BasePhotoActivity;
import com.selviro.xingcheyi.device.photo.bean.PhotoListBean;
import com.selviro.xingcheyi.device.photo.util.PhotoUtil;

public class LocalPhotoListAdapter extends BaseRecylerAdapter<Object> {

    /**
     * Switches every row between browse mode and selection mode. It is changed through
     * setDeleteStatus, so all rows are rebound.
     */
    boolean isDeleteStatus = false;
    SdPhotoListener listener;

    WindowManager windowManager = null;

    BasePhotoActivity mActivity;

    public LocalPhotoListAdapter(BaseActivity mActivity) {
        super(mActivity);
        // The host must be a BasePhotoActivity, because selections are stored in its selectImg
        // field.
        this.mActivity = (BasePhotoActivity) mActivity;

        windowManager = mActivity.getWindowManager();
        // Usable row width is the screen width minus the DIMEN_60PX margin. Cells use a quarter of
        // this as their height.
        width = windowManager.getDefaultDisplay().getWidth() - mActivity.getResources().getDimensionPixelSize(R.dimen.DIMEN_60PX);
    }

    @Override
    public int getItemViewType(int position) {
        // Any entry that is not a PhotoListBean is treated as a photo and later cast to String.
        if (mList.get(position) instanceof PhotoListBean)
            return 1;
        else
            return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new LocalPhotoListAdapter.DateViewHolder(createView(parent, R.layout.item_sdphoto_time));
        } else {
            return new LocalPhotoListAdapter.ViewHolder(createView(parent, R.layout.item_photo));
        }
    }

    int width;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof LocalPhotoListAdapter.DateViewHolder) {
            LogUtils.e("setSpanSizeLookup::DateViewHolder");
            LocalPhotoListAdapter.DateViewHolder dataViewHolder = (LocalPhotoListAdapter.DateViewHolder) holder;
            PhotoListBean bean = (PhotoListBean) mList.get(position);
            dataViewHolder.tv_date.setText(bean.getTime());

            if (isDeleteStatus) {
                dataViewHolder.iv_all_check.setVisibility(View.VISIBLE);
                // The header's check shows as selected only when every photo under it is already
                // in selectImg.
                dataViewHolder.iv_all_check.setSelected(isAll(position));
            } else {
                dataViewHolder.iv_all_check.setVisibility(View.GONE);
            }

            // Position is read when tapped, since removals shift it. In delete mode, tapping the
            // header selects or clears all its photos. Otherwise it does nothing.
            dataViewHolder.ll_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isDeleteStatus) {
                        if (dataViewHolder.iv_all_check.isSelected()) {
                            setSelectAll(false, dataViewHolder.getAdapterPosition());
                            dataViewHolder.iv_all_check.setSelected(false);
                        } else {
                            setSelectAll(true, dataViewHolder.getAdapterPosition());
                            dataViewHolder.iv_all_check.setSelected(true);
                        }
                    }
                }
            });
        } else {
            LogUtils.e("setSpanSizeLookup::ViewHolder");
            ViewHolder viewHolder = (ViewHolder) holder;
            String bean = (String) mList.get(position);

            ViewGroup.LayoutParams layoutParams = viewHolder.rl_item.getLayoutParams();
            // Cells are sized as squares for a four-column grid. For example, a 1080 px screen
            // with a 60 px margin gives 1020 / 4 = 255 px.
            layoutParams.height = width / 4;
            viewHolder.rl_item.setLayoutParams(layoutParams);

            viewHolder.tv_name.setText(PhotoUtil.getFileName(bean));
            viewHolder.ico_photo.setImageURI(BitmapUtils.getBitmapUriLocal(bean));

            if (isDeleteStatus) {
                viewHolder.iv_check_select.setVisibility(View.VISIBLE);
                // Selection state comes from the shared selectImg, not the holder, so recycled
                // cells show the right check.
                viewHolder.iv_check_select.setSelected(mActivity.selectImg.contains(bean));
            } else {
                viewHolder.iv_check_select.setVisibility(View.GONE);
            }
            // The video badge and duration are hidden for every cell in this adapter.
            viewHolder.iv_video.setVisibility(View.GONE);
            viewHolder.tv_durtion.setVisibility(View.GONE);

            viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isDeleteStatus) {
                        if (mActivity.selectImg.contains(bean)) {
                            mActivity.selectImg.remove(bean);
                            viewHolder.iv_check_select.setSelected(false);
                        } else {
                            mActivity.selectImg.add(bean);
                            viewHolder.iv_check_select.setSelected(true);
                        }
                        // After a toggle, the owning header is refreshed so its select-all check
                        // follows the change.
                        setSelePosition(viewHolder.iv_check_select.isSelected(), viewHolder.getAdapterPosition());
                    } else {
                        // A listener must be set before browsing, because photo taps outside
                        // delete mode call it directly.
                        listener.photoItem(bean);
                    }
                }
            });
        }
    }

    // Refreshes the date header that owns the item at the given position
    private void setSelePosition(boolean isAll, int position) {
        // Walks back from the tapped photo to the nearest header and rebinds it. That rebind
        // recomputes isAll for the header. The boolean argument is not read.
        int i;
        for (i = position - 1; i >= 0; i--) {
            if (mList.get(i) instanceof PhotoListBean) {
                notifyItemChanged(i);
                return;
            }
        }
    }

    // Whether every photo following the date header at i is selected
    private boolean isAll(int i) {
        // Scans forward until the next header or the end of the list. For example, with [H, a, b,
        // H2, c], isAll(0) checks only a and b. A header with no photos yields true.
        for (i++; i < mList.size(); i++) {
            Object value = mList.get(i);
            if (value instanceof String) {
                if (!mActivity.selectImg.contains(value)) {
                    return false;
                }
            } else {
                return true;
            }
        }
        return true;
    }

    /**
     * Applies select or clear to the photos directly after the header at startIndex, stopping at
     * the next header. Only those photo rows are rebound. The header's own check is set by the
     * caller. For example, with a header at 0, photos at 1 and 2, and a header at 3, the range
     * refreshed is (1, 2).
     */
    private void setSelectAll(boolean isAll, int startIndex) {
        startIndex = startIndex + 1;
        int count = 0;

        for (int i = startIndex; i < mList.size(); i++) {
            if (mList.get(i) instanceof String) {
                if (isAll) {
                    mActivity.selectImg.add((String) mList.get(i));
                } else {
                    mActivity.selectImg.remove(mList.get(i));
                }

                count++;
            } else {
                // Reaching the next header ends the group, so only the photos counted so far are
                // refreshed.
                notifyItemRangeChanged(startIndex, count);
                return;
            }
        }

        // Reached when the group runs to the end of the list.
        notifyItemRangeChanged(startIndex, count);
    }

    class DateViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.ll_time)
        LinearLayout ll_time;
        @BindView(R.id.iv_all_check)
        ImageView iv_all_check;

        public DateViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public boolean isDeleteStatus() {
        return isDeleteStatus;
    }

    public void updateValue(String path) {
        // Rebinds the first row whose path equals the given path. Header entries are skipped by
        // the type check.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i) instanceof String) {
                if (path.equals(mList.get(i))) {
                    notifyItemChanged(i);
                    return;
                }
            }
        }

        notifyItemRangeChanged(1, 1);
    }

    // Removes the item and, if its date header is left empty, the header too
    public boolean removeValue(int i) {
        // The photo row is removed first, so index i now holds whatever followed it.
        mList.remove(i);
        notifyItemRemoved(i);

        // The header at i-1 is dropped when nothing follows it or the next entry is another
        // header. For example, removing a from [H, a, H2, b] leaves [H, H2, b], so H at 0 goes and
        // true is returned. The size check comes first, so get(i) is not read past the end.
        if (mList.get(i - 1) instanceof PhotoListBean && (mList.size() < i + 1 || mList.get(i) instanceof PhotoListBean)) {
            mList.remove(i - 1);
            notifyItemRemoved(i - 1);

            return true;
        }

        return false;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_item)
        RelativeLayout rl_item;
        @BindView(R.id.ico_photo)
        ImageView ico_photo;
        @BindView(R.id.iv_check_select)
        ImageView iv_check_select;
        @BindView(R.id.iv_video)
        ImageView iv_video;
        @BindView(R.id.tv_durtion)
        TextView tv_durtion;
        @BindView(R.id.tv_name)
        TextView tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setDeleteStatus(boolean isDeleteStatus) {
        this.isDeleteStatus = isDeleteStatus;
        // A full refresh is needed because every header and photo row shows or hides its check
        // when the mode changes.
        notifyDataSetChanged();
    }

    public void setListener(SdPhotoListener listener) {
        this.listener = listener;
    }

    public interface SdPhotoListener {
        public void photoItem(String path);
    }

}
