/*
 * Shows a mixed list in which PhotoListBean entries are date headers and LocalVideoBean entries
 * are the photos or videos beneath them. Each group runs from a header to the next header or the
 * end of the list. The selection lives in the owning activity's selectImg set of URLs, and item
 * taps, header taps and each header's all-checked icon read or change it. In delete mode an item
 * tap toggles its URL and refreshes the header above, while a header tap adds or removes its whole
 * group. removeValue keeps the grouping by dropping a header that loses its last item.
 */
package com.selviro.xingcheyi.my.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ys.module.log.LogUtils;
import com.ys.module.utils.ImageUtils;
import com.selviro.xingcheyi.R;
import com.selviro.xingcheyi.base.BaseActivity;
import com.selviro.xingcheyi.base.BaseRecylerAdapter;
import com.selviro.xingcheyi.device.photo.BasePhotoActivity;
import com.selviro.xingcheyi.device.photo.bean.PhotoListBean;
import com.selviro.xingcheyi.device.photo.util.PhotoUtil;
import com.selviro.xingcheyi.my.bean.LocalVideoBean;
import com.selviro.xingcheyi.my.util.LocalVideoUtil;
import com.selviro.xingcheyi.my.util.ThumbnailAsync;

import java.util.concurrent.Executors;

public class LocalVideoListAdapter extends BaseRecylerAdapter<Object> {
    /**
     * When true, check icons show and taps change the selection instead of opening the item.
     */
    boolean isDeleteStatus = false;
    WindowManager windowManager = null;
    int width;
    BasePhotoActivity mActivity;
    /**
     * When true, item rows hide the video icon and the duration.
     */
    boolean isPhoto;

    public LocalVideoListAdapter(BaseActivity act, boolean isPhoto) {
        super(act);
        // The activity must be a BasePhotoActivity or this cast throws. Its selectImg set holds
        // the selection this adapter reads and changes.
        mActivity = (BasePhotoActivity) act;
        this.isPhoto = isPhoto;
        windowManager = act.getWindowManager();
        width = windowManager.getDefaultDisplay().getWidth() - act.getResources().getDimensionPixelSize(R.dimen.DIMEN_60PX);
    }


    /**
     * 根据索引返回不同item的type
     */
    @Override
    public int getItemViewType(int position) {
        // Headers get type 1 and everything else type 0; onCreateViewHolder relies on these same
        // two values.
        if (mList.get(position) instanceof PhotoListBean) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * 根据不同type渲染不同item视图
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new DateViewHolder(createView(parent, R.layout.item_sdphoto_time));
        } else {
            return new ViewHolder(createView(parent, R.layout.item_photo));
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof DateViewHolder) {
            LogUtils.e("setSpanSizeLookup::" + "DateViewHolder");
            final DateViewHolder dataViewHolder = (DateViewHolder) holder;
            final PhotoListBean dateBean = (PhotoListBean) mList.get(position);
            dataViewHolder.tv_date.setText(dateBean.getTime());
            if (isDeleteStatus) {
                dataViewHolder.iv_all_check.setVisibility(View.VISIBLE);
                // Worked out on each bind by scanning the group, so it follows item taps once
                // setSelePosition rebinds this header.
                dataViewHolder.iv_all_check.setSelected(isAll(position));
            } else {
                dataViewHolder.iv_all_check.setVisibility(View.GONE);
            }
            dataViewHolder.ll_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A header tap selects or clears its whole group, then flips its own icon to
                    // match. Its position is read now, since removals shift it.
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
            LogUtils.e("setSpanSizeLookup::" + "ViewHolder");
            final ViewHolder viewHolder = (ViewHolder) holder;
            final LocalVideoBean bean = (LocalVideoBean) mList.get(position);
            ViewGroup.LayoutParams layoutParams = viewHolder.rl_item.getLayoutParams();
            // A quarter of the usable width computed in the constructor, recomputed on each bind
            // because holders are recycled.
            layoutParams.height = (width / 4);
            viewHolder.rl_item.setLayoutParams(layoutParams);

            viewHolder.tv_name.setText(PhotoUtil.getFileName(bean.getVideoUrl()));
            // Tagged with the video it shows, so a thumbnail that finishes after the row was
            // rebound to another video is dropped.
            viewHolder.ico_photo.setTag(bean.getVideoUrl());
            if (TextUtils.isEmpty(bean.getThumbUrl())) {
                // The default image is set first, so a recycled holder does not show the previous
                // row's picture while the thumbnail is being built.
                viewHolder.ico_photo.setImageResource(R.mipmap.img_default);
                ThumbnailAsync task = new ThumbnailAsync() {
                    protected void onPostExecute(Bitmap result) {
                        super.onPostExecute(result);
                        // A null bitmap leaves the default image.
                        if (result != null && bean.getVideoUrl().equals(viewHolder.ico_photo.getTag())) {
                            viewHolder.ico_photo.setImageBitmap(result);
                        }
                    }
                };
                task.executeOnExecutor(Executors.newCachedThreadPool(), new String[]{bean.getVideoUrl()});
            } else {
                ImageUtils.showImage(mContext, viewHolder.ico_photo, bean.getThumbUrl(), R.mipmap.img_default, 1.0f);
            }
            if (isDeleteStatus) {
                viewHolder.iv_check_select.setVisibility(View.VISIBLE);
                // The check state comes from the activity's set and is restored on every bind.
                if (mActivity.selectImg.contains(bean.getVideoUrl())) {
                    viewHolder.iv_check_select.setSelected(true);
                } else {
                    viewHolder.iv_check_select.setSelected(false);
                }
            } else {
                viewHolder.iv_check_select.setVisibility(View.GONE);
            }
            if (isPhoto) {
                viewHolder.iv_video.setVisibility(View.GONE);
                viewHolder.tv_durtion.setVisibility(View.GONE);
            } else {
                viewHolder.iv_video.setVisibility(View.VISIBLE);
                viewHolder.tv_durtion.setVisibility(View.VISIBLE);
                viewHolder.tv_durtion.setText(LocalVideoUtil.getdurtion(bean.getDurtion()));
            }

            viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isDeleteStatus) {
                        if (mActivity.selectImg.contains(bean.getVideoUrl())) {
                            mActivity.selectImg.remove(bean.getVideoUrl());
                            viewHolder.iv_check_select.setSelected(false);
                        } else {
                            mActivity.selectImg.add(bean.getVideoUrl());
                            viewHolder.iv_check_select.setSelected(true);
                        }
                        // The position is read at tap time, and the header above is then rebound
                        // so its all-check icon matches the group's new state.
                        setSelePosition(viewHolder.iv_check_select.isSelected(), viewHolder.getAdapterPosition());
                    } else {

                        // listener is called without a null check, so setListener must run before
                        // any tap outside delete mode.
                        listener.photoItem(bean);

                    }
                }
            });
        }
    }

    // Refreshes the date header above the given item
    private void setSelePosition(boolean selected, int position) {
        // Walks upward and stops at the first header found. For an item at 7 under a header at 3,
        // rows 6, 5 and 4 are checked and row 3 is refreshed.
        for (int i = position - 1; i >= 0; i--) {
            if (mList.get(i) instanceof PhotoListBean) {
                notifyItemChanged(i);
                return;
            }
        }
    }

    // True when every item below the date header at position is selected
    private boolean isAll(int position) {
        // Stops at the next header or the end of the list. A header with no items after it
        // therefore counts as fully selected.
        for (int i = position + 1; i < mList.size(); i++) {
            if (mList.get(i) instanceof LocalVideoBean) {
                if (!mActivity.selectImg.contains(((LocalVideoBean) mList.get(i)).getVideoUrl())) {
                    return false;
                }
            } else {
                break;
            }
        }
        return true;
    }

    /**
     * Adds or removes each item in the header's group, counting them, then refreshes exactly that
     * range. For a header at 3 with items at 4 to 6, count is 3 and rows 4 to 6 are rebound.
     */
    private void setSelectAll(boolean all, int position) {
        int count = 0;
        for (int i = position + 1; i < mList.size(); i++) {
            if (mList.get(i) instanceof LocalVideoBean) {
                if (all) {
                    mActivity.selectImg.add(((LocalVideoBean) mList.get(i)).getVideoUrl());
                } else {
                    mActivity.selectImg.remove(((LocalVideoBean) mList.get(i)).getVideoUrl());
                }
                count++;
            } else {
                break;
            }
        }
        // If the group is empty, count is 0 and the range change covers no rows.
        notifyItemRangeChanged(position + 1, count);
    }

    public boolean isDeleteStatus() {
        return isDeleteStatus;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_video)
        ImageView iv_video;
        @BindView(R.id.tv_durtion)
        TextView tv_durtion;
        @BindView(R.id.iv_check_select)
        ImageView iv_check_select;
        @BindView(R.id.ico_photo)
        ImageView ico_photo;
        @BindView(R.id.rl_item)
        RelativeLayout rl_item;
        @BindView(R.id.tv_name)
        TextView tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    class DateViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.iv_all_check)
        ImageView iv_all_check;
        @BindView(R.id.ll_time)
        LinearLayout ll_time;

        public DateViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void updateValue(String url) {
        // Refreshes only the first item whose video URL equals url; url must not be null, since
        // equals is called on it. If nothing matches, row 1 is refreshed instead.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i) instanceof LocalVideoBean) {
                if (url.equals(((LocalVideoBean) mList.get(i)).getVideoUrl())) {
                    notifyItemChanged(i);
                    return;
                }
            }
        }
        notifyItemRangeChanged(1, 1);
    }

    // Removes the item and also its date header when that header is left empty
    public boolean removeValue(int position) {
        // The header goes only when the row before the removed item is a header and, after the
        // removal, either the list ends there or the next row is another header. position must be
        // at least 1, because the row before it is read.
        mList.remove(position);
        notifyItemRemoved(position);
        if (mList.get(position - 1) instanceof PhotoListBean) {
            // For [H, A, H2, B], removing B at 3 leaves a list of size 3. Since 3 < 4, H2 at 2 is
            // removed as well and true is returned.
            if (mList.size() < position + 1) {
                mList.remove(position - 1);
                notifyItemRemoved(position - 1);
                return true;
            } else if (mList.get(position) instanceof PhotoListBean) {
                mList.remove(position - 1);
                notifyItemRemoved(position - 1);
                return true;
            }
        }
        return false;
    }

    public void setDeleteStatus(boolean deleteStatus) {
        // Leaves the activity's selection untouched and rebinds every row so the check icons
        // appear or vanish.
        isDeleteStatus = deleteStatus;
        notifyDataSetChanged();
    }

    /**
     * Receives taps on items outside delete mode.
     */
    SdPhotoListener listener;

    public void setListener(SdPhotoListener listener) {
        this.listener = listener;
    }

    public interface SdPhotoListener {
        void photoItem(LocalVideoBean bean);
    }


}
