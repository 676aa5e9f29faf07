/*
 * Loads images into ImageViews with Glide. Avatars are cropped to a circle, and other images are
 * center-cropped with rounded corners. Each short overload fills in a default and delegates: the
 * bundled default head image as the placeholder, or a thumbnail multiplier of 1. Every request
 * caches both source and transformed data on disk.
 */
package com.ys.module.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ys.module.R;

public class ImageUtils {

    /**
     * 圆形图片加载
     * @param mContext
     * @param imgPath 图片地址
     * @param img 加载显示位置
     */
    public static void loadHead(Context mContext,String imgPath, ImageView img){
        loadHead(mContext,imgPath,img, R.mipmap.ico_head_def);
    }

    public static void loadHead(Context mContext,String imgPath, ImageView img, int headDef){
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop())
                .placeholder(headDef)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Appending "" turns a null path into the text "null", so Glide always receives a string
        // rather than null.
        Glide.with(mContext)
                .load(imgPath+"")
                .apply(options)
                .into(img);
    }

    /**
     * 普通圆角图片加载
     * @param mContext
     * @param img
     * @param path 图片地址
     * @param imgDef 默认图片
     */
    public static void showImage(Context mContext,ImageView img,String path,int imgDef){
        showImage(mContext,img,path,imgDef,1f);
    }

    public static void showImage(Context mContext,ImageView img,String path,int imgDef,float size){
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(),
                        new RoundedCorners(mContext.getResources().getDimensionPixelOffset(R.dimen.DIMEN_5PX)))
                .placeholder(imgDef)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(mContext)
                .load(path)
                .apply(options)
                .thumbnail(size)
                .into(img);
    }
}
