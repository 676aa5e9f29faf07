/*
 * Lists photos or videos as grid cells that show a cached thumbnail, and in delete mode lets the
 * user tick cells. The ticked set lives in the host BasePhotoActivity's selectImg, keyed by file
 * name, so selections survive row recycling. Clicks go to the PhotoItemListener: selectImg reports
 * each tick or untick together with this adapter's time value, and item reports a plain tap.
 * setPhotoItemListener has to be called before any cell is clicked, and setDeleteStatus switches
 * modes and rebinds all rows.
 */
package com.selviro.xingcheyi.device.photo.adapter;

import android.graphics.Bitmap;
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

import com.ys.module.log.LogUtils;
import com.selviro.xingcheyi.R;
import com.selviro.xingcheyi.base.BaseActivity;
import com.selviro.xingcheyi.base.BaseRecylerAdapter;
import com.selviro.xingcheyi.device.photo.BasePhotoActivity;
import com.selviro.xingcheyi.device.photo.bean.PhotoBean;
import com.selviro.xingcheyi.device.photo.cache.LruCacheUtils;
import com.selviro.xingcheyi.device.photo.util.PhotoConstants;
import com.selviro.xingcheyi.device.photo.util.PhotoUtil;

public class PhotoAdapter extends BaseRecylerAdapter<PhotoBean> {

    WindowManager windowManager = null;

    boolean isDeleteStatus = false;
    /**
     * Screen width in pixels minus the DIMEN_60PX dimension; each row is a quarter of it tall. For
     * example, a 1080 px screen with that dimension at 60 px gives 1020, so rows are 255 px high.
     */
    int width;
    PhotoItemListener photoItemListener;
    BasePhotoActivity mActivity;
    /**
     * When false, each cell also shows the video badge and a duration label.
     */
    boolean isPhoto;
    /**
     * Passed unchanged to the listener's selectImg so it can tell which adapter's cell changed.
     */
    String time;

    public PhotoAdapter(BaseActivity activity, boolean isPhoto, boolean isDeleteStatus, String time) {
        super(activity);
        windowManager = activity.getWindowManager();
        width = windowManager.getDefaultDisplay().getWidth() - activity.getResources().getDimensionPixelSize(R.dimen.DIMEN_60PX);
        // The cast means the activity must be a BasePhotoActivity; any other BaseActivity throws
        // ClassCastException here.
        this.mActivity = (BasePhotoActivity) activity;
        this.isPhoto = isPhoto;
        this.isDeleteStatus = isDeleteStatus;
        this.time = time;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(createView(parent, R.layout.item_photo));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        PhotoBean bean = mList.get(position);
        // The height is set on every bind, overriding the height given in the item layout.
        ViewGroup.LayoutParams layoutParams = viewHolder.rl_item.getLayoutParams();
        layoutParams.height = width / 4;
        viewHolder.rl_item.setLayoutParams(layoutParams);

        // thumbnails are cached under the "thumb" prefix
        Bitmap bitmap = LruCacheUtils.getPicFromMemory(PhotoConstants.THUMB + bean.getName(), true);

        LogUtils.e("PhotoConstants.THUMB+bean.getName()thumb" + bean.getName() + "Bitmap::" + bitmap);
        // Without a cached thumbnail the default image is shown, so a recycled cell never keeps
        // the previous bean's bitmap.
        if (bitmap != null) {
            viewHolder.ico_photo.setImageBitmap(bitmap);
        } else {
            viewHolder.ico_photo.setImageResource(R.mipmap.img_default);
        }
        if (isDeleteStatus) {
            viewHolder.iv_check_select.setVisibility(View.VISIBLE);
            // The tick is read from selectImg rather than kept in the holder, so a recycled cell
            // shows the right state for its new bean.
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



        // A new listener is attached on each bind and captures this bean and holder, replacing the
        // previous one, so a click always acts on the item currently bound.
        viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isDeleteStatus) {
                    // Toggles membership: a name already present is removed, unticked and reported
                    // with isAdd false; otherwise it is added, ticked and reported with true. Only
                    // this cell's check view changes, with no rebind.
                    if (mActivity.selectImg.contains(bean.getName())) {
                        mActivity.selectImg.remove(bean.getName());
                        viewHolder.iv_check_select.setSelected(false);
                        photoItemListener.selectImg(time, false);
                    } else {
                        mActivity.selectImg.add(bean.getName());
                        viewHolder.iv_check_select.setSelected(true);
                        photoItemListener.selectImg(time, true);
                    }
                } else {
                    photoItemListener.item(bean);
                }

            }
        });



    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_item)
        RelativeLayout rl_item;
        @BindView(R.id.ico_photo)
        ImageView ico_photo;

        @BindView(R.id.tv_durtion)
        TextView tv_durtion;

        @BindView(R.id.iv_check_select)
        ImageView iv_check_select;
        @BindView(R.id.iv_video)
        ImageView iv_video;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    interface PhotoItemListener {
        void item(PhotoBean bean);

        void selectImg(String time, boolean isAdd);
    }


    public PhotoItemListener getPhotoItemListener() {
        return photoItemListener;
    }

    public void setPhotoItemListener(PhotoItemListener photoItemListener) {
        this.photoItemListener = photoItemListener;
    }

    /**
     * Changes mode and rebinds so every check icon shows or hides; selectImg is left as it is.
     */
    public void setDeleteStatus(boolean isDeleteStatus) {
        this.isDeleteStatus = isDeleteStatus;
        notifyDataSetChanged();
    }

}
