/*
 * Shows device photos or videos in a grid grouped under date headers: the list mixes PhotoListBean
 * headers with the PhotoBean cells that follow each one, and the item type picks the header or
 * cell layout. Selection lives in the activity's selectImg collection keyed by file name, so each
 * bind reads it back rather than keeping state in holders. In delete mode a cell tap toggles its
 * own name and refreshes the header above it, and a header tap adds or removes every name in its
 * group. Outside delete mode a cell tap goes to the listener, and removing a cell also drops a
 * header left with no cells.
 */
package com.selviro.xingcheyi.device.photo.adapter;

import android.graphics.Bitmap;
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
import com.selviro.xingcheyi.R;
import com.selviro.xingcheyi.base.BaseActivity;
import com.selviro.xingcheyi.base.BaseRecylerAdapter;
import com.selviro.xingcheyi.device.photo.BasePhotoActivity;
import com.selviro.xingcheyi.device.photo.bean.PhotoBean;
import com.selviro.xingcheyi.device.photo.bean.PhotoListBean;
import com.selviro.xingcheyi.device.photo.cache.LruCacheUtils;
import com.selviro.xingcheyi.device.photo.util.PhotoConstants;
import com.selviro.xingcheyi.device.photo.util.PhotoUtil;

public class SdPhotoAdapter extends BaseRecylerAdapter<Object> {


    /**
     * Shows check marks on every row and routes taps to selection; change it through
     * setDeleteStatus so all rows rebind.
     */
    boolean isDeleteStatus = false;
    /**
     * Called directly on a cell tap outside delete mode, so it must be set before the list can be
     * tapped.
     */
    SdPhotoListener listener;
    WindowManager windowManager = null;
    /**
     * The constructor casts the activity, so callers must pass a BasePhotoActivity; its selectImg
     * holds the chosen file names.
     */
    BasePhotoActivity mActivity;
    /**
     * False shows the video icon and duration on each cell.
     */
    boolean isPhoto;


    /**
     * Screen width in pixels minus DIMEN_60PX, read once at construction; each cell is a quarter
     * of it tall, e.g. if the display were 1080 px and the dimension 60 px, cells would be 255 px.
     */
    int width;

    public SdPhotoAdapter(BaseActivity activity, boolean isPhoto) {
        super(activity);
        mActivity = (BasePhotoActivity) activity;
        this.isPhoto = isPhoto;
        windowManager = activity.getWindowManager();
        width = windowManager.getDefaultDisplay().getWidth() - activity.getResources().getDimensionPixelSize(R.dimen.DIMEN_60PX);
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a header is treated as a cell and cast to PhotoBean during bind.
        if (mList.get(position) instanceof PhotoListBean) {
            return 1;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new DateViewHolder(createView(parent, R.layout.item_sdphoto_time));
        }
        return new ViewHolder(createView(parent, R.layout.item_photo));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        if (holder instanceof DateViewHolder) {
            LogUtils.e("setSpanSizeLookup::DateViewHolder");

            DateViewHolder dataViewHolder = (DateViewHolder) holder;
            final PhotoListBean bean = (PhotoListBean) mList.get(position);
            dataViewHolder.tv_date.setText(bean.getTime());
            // The group check is recomputed from the selection on each bind, since a recycled
            // holder still carries an earlier header's state.
            if (isDeleteStatus) {
                dataViewHolder.iv_all_check.setVisibility(View.VISIBLE);
                dataViewHolder.iv_all_check.setSelected(isAll(position));
            } else {
                dataViewHolder.iv_all_check.setVisibility(View.GONE);
            }
            dataViewHolder.ll_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isDeleteStatus) {
                        // The toggle reads the header's current check state, which matches the
                        // group only because bind sets it from isAll. The header's place is read
                        // now, as rows removed since the bind have moved it.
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

            final ViewHolder viewHolder = (ViewHolder) holder;
            final PhotoBean bean = (PhotoBean) mList.get(position);

            ViewGroup.LayoutParams layoutParams = viewHolder.rl_item.getLayoutParams();
            // Set on every bind because a recycled holder keeps whatever height it had.
            layoutParams.height = width/4;
            viewHolder.rl_item.setLayoutParams(layoutParams);

            viewHolder.tv_name.setText(PhotoUtil.getFileName(bean.getName()));

            // On a cache miss the default image shows; rebinding the row by name through
            // updateValue lets a later bind pick up the cached thumbnail.
            Bitmap bitmap = LruCacheUtils.getPicFromMemory(PhotoConstants.THUMB + bean.getName(), true);
            LogUtils.e("PhotoConstants.THUMB+bean.getName()" + "thumb" + bean.getName() + "Bitmap::" + bitmap);
            if (bitmap != null) {
                viewHolder.ico_photo.setImageBitmap(bitmap);
            } else {
                viewHolder.ico_photo.setImageResource(R.mipmap.img_default);
            }

            if (isDeleteStatus) {
                viewHolder.iv_check_select.setVisibility(View.VISIBLE);
                // The mark comes from membership in selectImg, not from the holder, so a recycled
                // holder shows the current choice.
                viewHolder.iv_check_select.setSelected(mActivity.selectImg.contains(bean.getName()));
            } else {
                viewHolder.iv_check_select.setVisibility(View.GONE);
            }
            if (isPhoto) {
                viewHolder.iv_video.setVisibility(View.GONE);
                viewHolder.tv_durtion.setVisibility(View.GONE);
            } else {

                viewHolder.iv_video.setVisibility(View.VISIBLE);
                viewHolder.tv_durtion.setVisibility(View.VISIBLE);
                viewHolder.tv_durtion.setText(PhotoUtil.getVideoDurtion(bean));
            }

            viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isDeleteStatus) {
                        if (mActivity.selectImg.contains(bean.getName())) {
                            mActivity.selectImg.remove(bean.getName());
                            viewHolder.iv_check_select.setSelected(false);
                        } else {
                            mActivity.selectImg.add(bean.getName());
                            viewHolder.iv_check_select.setSelected(true);
                        }

                        // Refreshes the header above so its group check follows this change; the
                        // live adapter position is used because the bound position can be stale
                        // after removals.
                        setSelePosition(viewHolder.iv_check_select.isSelected(), viewHolder.getAdapterPosition());
                    } else {
                        listener.photoItem(bean);
                    }
                }
            });
        }
    }

    // Refreshes the nearest date header above the given item
    private void setSelePosition(boolean isSelect, int pos) {

        // Walks upward to the first header and stops; e.g. in [H0, p1, H2, p3, p4] with pos 4 it
        // refreshes 2. A pos of -1 from a detached holder makes the loop skip.
        for (int i = pos - 1; i >= 0; i--) {
            if (mList.get(i) instanceof PhotoListBean) {
                notifyItemChanged(i);
                break;
            }
        }

    }

    // True when every photo below the header at pos (up to the next header) is selected
    private boolean isAll(int pos) {
        // Scans forward until the next non-photo item or the list end; a header with no cells
        // after it returns true.
        for (int i = pos + 1; i < mList.size(); i++) {
            if (mList.get(i) instanceof PhotoBean) {
                boolean contains = mActivity.selectImg.contains(((PhotoBean) mList.get(i)).getName());
                if (!contains)
                    return false;
            } else {
                break;
            }
        }
        return true;
    }


    private void setSelectAll(boolean isSelect, int pos) {
        int count = 0;
        int start = pos + 1;
        // Adds or removes every name in the header's group, then refreshes just those rows; e.g. a
        // header at 3 with cells 4 to 6 before a header at 7 gives start 4 and count 3, notified
        // when 7 is reached or the list ends.
        for (int i = start; i < mList.size(); i++) {
            if (mList.get(i) instanceof PhotoBean) {
                if (isSelect) {
                    mActivity.selectImg.add(((PhotoBean) mList.get(i)).getName());
                } else {
                    mActivity.selectImg.remove(((PhotoBean) mList.get(i)).getName());
                }
                count++;
            } else {
                notifyItemRangeChanged(start, count);
                return;
            }

        }
        notifyItemRangeChanged(start, count);
    }


    public boolean isDeleteStatus() {
        return isDeleteStatus;
    }


    public void updateValue(String name) {

        // Refreshes the first cell whose name matches; name must not be null since equals is
        // called on it. With no match it refreshes the row at 1.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i) instanceof PhotoBean) {
                if (name.equals(((PhotoBean) mList.get(i)).getName())) {
                    notifyItemChanged(i);
                    return;
                }
            }
        }
        notifyItemRangeChanged(1, 1);
    }


    // Removes the item and also its date header when that group becomes empty
    public boolean removeValue(int position) {

        // Position must be at least 1, since the item before it is read after the removal; it is
        // expected to be a cell with its header somewhere above.
        mList.remove(position);
        notifyItemRemoved(position);
        // If the preceding item is a header and the removed cell was the last of its group (the
        // list ends here, or the next item is a header), the header goes too; e.g. removing 3 from
        // [H0, p1, H2, p3] leaves [H0, p1, H2], so 2 is removed and true returned.
        if (mList.get(position - 1) instanceof PhotoListBean) {
            if (mList.size() < position + 1 || mList.get(position) instanceof PhotoListBean) {
                mList.remove(position - 1);
                notifyItemRemoved(position - 1);
                return true;
            }
        }

        return false;
    }


    public void setDeleteStatus(boolean deleteStatus) {
        isDeleteStatus = deleteStatus;
        // Rebinds every row so check marks appear or hide and headers recompute their group state.
        notifyDataSetChanged();


    }


    public void setListener(SdPhotoListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the tapped item when not in delete mode.
     */
    public interface SdPhotoListener {
        void photoItem(PhotoBean bean);
    }

    /**
     * Grid cell holder; ButterKnife.bind fills its fields through the matching ViewBinding class.
     */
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


    /**
     * Date header holder, bound the same way from the header layout.
     */
    class DateViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_time)
        LinearLayout ll_time;

        @BindView(R.id.iv_all_check)
        ImageView iv_all_check;

        @BindView(R.id.tv_date)
        TextView tv_date;

        public DateViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
