/*
 * Shows local video files as a grid of rows with a file name, duration and thumbnail, and lets the
 * user switch into a selection mode. Binding reads the base adapter's list. The thumbnail comes
 * either from the bean's thumbnail URL or is built from the video file on a background task. A row
 * is marked checked when its video URL is in the selection set. Taps toggle that set while
 * selecting and otherwise go to the item listener, and switching selection on or off empties the
 * set and rebinds every row.
 */
package com.selviro.xingcheyi.my.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ys.module.utils.ImageUtils;
import com.selviro.xingcheyi.R;
import com.selviro.xingcheyi.base.BaseActivity;
import com.selviro.xingcheyi.base.BaseRecylerAdapter;
import com.selviro.xingcheyi.device.photo.util.PhotoUtil;
import com.selviro.xingcheyi.my.bean.LocalVideoBean;
import com.selviro.xingcheyi.my.util.LocalVideoUtil;
import com.selviro.xingcheyi.my.util.ThumbnailAsync;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executors;

public class LocalVideoAdapter extends BaseRecylerAdapter<LocalVideoBean> {
    /**
     * Usable width in pixels: the display width less the DIMEN_60PX dimension, fixed at
     * construction. Each row's height is a quarter of it.
     */
    int width;
    WindowManager windowManager = null;
    /**
     * Video URLs of the selected rows. Because entries are URLs rather than positions, removals
     * that shift rows leave the selection attached to the same videos. getSelectImg hands out this
     * same set.
     */
    private Set<String> selectImg = new HashSet<>();
    public boolean isSelectStatus = false;

    public LocalVideoAdapter(BaseActivity act) {
        super(act);
        windowManager = act.getWindowManager();
        // For example, a 1080-pixel display with a 60-pixel dimension gives 1020, so each row is
        // 1020 / 4 = 255 pixels tall.
        width = windowManager.getDefaultDisplay().getWidth() - act.getResources().getDimensionPixelSize(R.dimen.DIMEN_60PX);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(createView(parent, R.layout.item_local_photo));

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        final LocalVideoBean bean = mList.get(position);
        ViewGroup.LayoutParams layoutParams = viewHolder.rl_item.getLayoutParams();
        // Set on every bind because a recycled holder keeps whatever layout params it had before.
        layoutParams.height = (width / 4);
        viewHolder.rl_item.setLayoutParams(layoutParams);

        viewHolder.tv_name.setText(PhotoUtil.getFileName(bean.getVideoUrl()));
        // With no thumbnail URL, a bitmap is built from the video file in the background and set
        // on this holder when the task finishes, unless the holder shows another video by then.
        viewHolder.ico_photo.setTag(bean.getVideoUrl());
        if (TextUtils.isEmpty(bean.getThumbUrl())) {
            ThumbnailAsync task = new ThumbnailAsync() {
                protected void onPostExecute(Bitmap result) {
                    super.onPostExecute(result);
                    if (bean.getVideoUrl().equals(viewHolder.ico_photo.getTag())) {
                        viewHolder.ico_photo.setImageBitmap(result);
                    }
                }
            };
            // Each bind creates a new cached thread pool for its task, so thumbnails for different
            // rows are built in parallel.
            task.executeOnExecutor(Executors.newCachedThreadPool(), new String[]{bean.getVideoUrl()});
        } else {
            ImageUtils.showImage(mContext, viewHolder.ico_photo, bean.getThumbUrl(), R.mipmap.img_default, 1.0f);
        }
        // The video icon and duration are always shown here, unlike the mixed-list adapter, where
        // a photo flag hides them.
        viewHolder.iv_video.setVisibility(View.VISIBLE);
        viewHolder.tv_durtion.setVisibility(View.VISIBLE);

        // In selection mode the check state is restored from the set on every bind, because a
        // recycled holder may still show the previous row's state.
        if (isSelectStatus == true) {
            viewHolder.iv_check_select.setVisibility(View.VISIBLE);
            if (selectImg.contains(bean.getVideoUrl())) {
                viewHolder.iv_check_select.setSelected(true);
            } else {
                viewHolder.iv_check_select.setSelected(false);
            }
        } else {
            viewHolder.iv_check_select.setVisibility(View.GONE);
        }

        viewHolder.tv_durtion.setText(LocalVideoUtil.getdurtion(bean.getDurtion()));
        viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap updates both the set and this holder's icon directly, so no rebind is
                // needed.
                if (isSelectStatus) {
                    if (selectImg.contains(bean.getVideoUrl())) {
                        selectImg.remove(bean.getVideoUrl());
                        viewHolder.iv_check_select.setSelected(false);
                    } else {
                        selectImg.add(bean.getVideoUrl());
                        viewHolder.iv_check_select.setSelected(true);
                    }
                } else {
                    // Without a listener, taps outside selection mode do nothing.
                    if (photoItemListener != null) {
                        photoItemListener.item(bean);
                    }
                }
            }
        });

    }

    /**
     * Removes every entry whose video URL matches, not just the first, and drops that URL from the
     * selection. The index steps back after each removal because later rows shift down. With URLs
     * [a, b, b, c], removing b deletes index 1, retries index 1, deletes it again, and ends with
     * [a, c].
     */
    public void remove(LocalVideoBean photo) {
        for (int i = 0; i < getList().size(); i++) {
            if (getList().get(i).getVideoUrl().equals(photo.getVideoUrl())) {
                getList().remove(i);
                selectImg.remove(photo.getVideoUrl());
                notifyItemRemoved(i);
                i--;
            }
        }
    }

    public Set<String> getSelectImg() {
        return selectImg;
    }

    public boolean isSelectStatus() {
        return isSelectStatus;
    }

    /**
     * Empties the selection both when entering and when leaving selection mode, then rebinds every
     * row so the check icons appear or vanish.
     */
    public void setSelectStatus(boolean selectStatus) {
        isSelectStatus = selectStatus;
        selectImg.clear();
        notifyDataSetChanged();
    }

    /**
     * One row's views, filled by ButterKnife.bind in the constructor before any bind call uses
     * them.
     */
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

    /**
     * Receives taps outside selection mode; may be left null.
     */
    PhotoItemListener photoItemListener;

    public PhotoItemListener getPhotoItemListener() {
        return photoItemListener;
    }

    public void setPhotoItemListener(PhotoItemListener photoItemListener) {
        this.photoItemListener = photoItemListener;
    }

    public interface PhotoItemListener {
        void item(LocalVideoBean bean);
    }
}
