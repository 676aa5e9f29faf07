/*
 * Feeds a ViewPager with full-size previews of local photos, one page per path in the list. Each
 * page is inflated fresh from item_photo_details, filled from the path's local Uri, and added to
 * the container. It is removed again when the pager destroys it.
 */
package com.selviro.xingcheyi.my.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.ys.module.utils.BitmapUtils;
import com.selviro.xingcheyi.R;

import java.util.List;

public class LocalPhotoDetailsAdapter extends PagerAdapter {

    private List<String> images;
    private Context mContext;

    public LocalPhotoDetailsAdapter(Context context, List<String> images) {
        this.images = images;
        mContext = context;
    }

    // 移除原有的图片，设置新的数据源
    public void setImages(List<String> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the adapter can be built before data arrives.
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The inflated page view itself is the key returned by instantiateItem, so identity
        // comparison is enough.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        // The view is inflated without attaching, so it can be added to the container explicitly
        // below.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_photo_details, viewGroup, false);
        ImageView imageView = view.findViewById(R.id.preview_image);
        Uri uri = BitmapUtils.getBitmapUriLocal(images.get(position));
        imageView.setImageURI(uri);
        // The page must be in the container before it is returned, or the pager has no child to
        // match against the key.
        viewGroup.addView(view, 0);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are always recreated when the data set changes
        return POSITION_NONE;
    }
}
