/*
 * Pages through full-size photos in a ViewPager, one inflated item_photo_details view per page
 * showing the cached bitmap for that bean's name. instantiateItem adds the page view to the
 * container and returns the view itself as the page key, which isViewFromObject matches by
 * identity and destroyItem removes. setImages swaps the list, and together with getItemPosition
 * makes every existing page rebuild.
 */
package com.selviro.xingcheyi.device.photo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.selviro.xingcheyi.R;
import com.selviro.xingcheyi.device.photo.bean.PhotoBean;
import com.selviro.xingcheyi.device.photo.cache.LruCacheUtils;

import java.util.List;

public class PhotoDetailsAdapter extends PagerAdapter {
    private List<PhotoBean> images;
    private Context mContext;

    public PhotoDetailsAdapter(Context mContext, List<PhotoBean> images) {
        this.images = images;
        this.mContext = mContext;
    }

    public void setImages(List<PhotoBean> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list is treated as zero pages.
        if (images != null) {
            return images.size();
        }
        return 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_photo_details, container, false);

        ImageView photoView = view.findViewById(R.id.preview_image);

        // The lookup uses the bare name with false, unlike the prefixed name and true in
        // PhotoAdapter; a missing entry shows the default image.
        Bitmap bitmap = LruCacheUtils.getPicFromMemory(images.get(position).getName(), false);

        if (bitmap != null) {
            photoView.setImageBitmap(bitmap);
        } else {
            photoView.setImageResource(R.mipmap.img_default);
        }

        container.addView(view, 0);
        return view;
    }


    @Override
    public int getItemPosition(@NonNull Object object) {
        // forces pages to be recreated on notifyDataSetChanged
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }


}
