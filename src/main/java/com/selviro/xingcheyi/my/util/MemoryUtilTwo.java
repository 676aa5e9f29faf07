/*
 * Logs, without returning anything, the block size, block counts and derived sizes in kilobytes
 * for the primary external storage and for the system root directory. readSDCardTwo and
 * readSystemTwo repeat the work of readSDCard and readSystem, differing only in their names.
 */
package com.selviro.xingcheyi.my.util;

import android.os.Environment;
import android.os.StatFs;

import com.ys.module.log.LogUtils;

import java.io.File;

public class MemoryUtilTwo {


    public static void readSDCard() {
        String state = android.os.Environment.getExternalStorageState();
        // Comparing from the constant side returns false instead of throwing on a null state; when
        // storage is not mounted, nothing is logged.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            //sd卡根目录
            File sdcardDir = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(sdcardDir.getPath());
            //获取存储块的大小
            long blockSize = sf.getBlockSize();
            //计算存储块数量
            long blockCount = sf.getBlockCount();
            //获取可用的存储块的数量
            long availCount = sf.getAvailableBlocks();
            // Each size is block count times block size, divided by 1024; the long multiplication
            // runs first, so 1,000,000 blocks of 4096 bytes log 4,000,000 KB.
            LogUtils.e("block" + "大小:" + blockSize
                    + ",block数目:" + blockCount + ",总大小:" + blockCount * blockSize / 1024
                    + "KB");
            LogUtils.e("可用的block数目：:" + availCount + ",剩余空间:" + availCount * blockSize / 1024 + "KB");
        }
    }

    public static void readSDCardTwo() {
        String state = android.os.Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            //sd卡根目录
            File sdcardDir = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(sdcardDir.getPath());
            //获取存储块的大小
            long blockSize = sf.getBlockSize();
            //计算存储块数量
            long blockCount = sf.getBlockCount();
            //获取可用的存储块的数量
            long availCount = sf.getAvailableBlocks();
            LogUtils.e("block" + "大小:" + blockSize
                    + ",block数目:" + blockCount + ",总大小:" + blockCount * blockSize / 1024
                    + "KB");
            LogUtils.e("可用的block数目：:" + availCount + ",剩余空间:" + availCount * blockSize / 1024 + "KB");
        }
    }

    /**
     * Reads the system root partition with no mount check; StatFs throws IllegalArgumentException
     * if the path cannot be queried, and that reaches the caller.
     */
    public static void readSystem() {
        //系统根目录
        File root = Environment.getRootDirectory();
        StatFs sf = new StatFs(root.getPath());
        //获取存储块的大小
        long blockSize = sf.getBlockSize();
        //计算存储块数量
        long blockCount = sf.getBlockCount();
        //获取可用的存储块的数量
        long availCount = sf.getAvailableBlocks();
        LogUtils.e("block" + "大小:" + blockSize
                + ",block数目:" + blockCount + ",总大小:" + blockCount * blockSize / 1024
                + "KB");
        // Available blocks leave out blocks reserved from ordinary apps, so this is the space an
        // app could use rather than all free space.
        LogUtils.e("可用的block数目：:" + availCount + ",可用大小:" + availCount * blockSize / 1024 + "KB");
    }

    public static void readSystemTwo() {
        //系统根目录
        File root = Environment.getRootDirectory();
        StatFs sf = new StatFs(root.getPath());
        //获取存储块的大小
        long blockSize = sf.getBlockSize();
        //计算存储块数量
        long blockCount = sf.getBlockCount();
        //获取可用的存储块的数量
        long availCount = sf.getAvailableBlocks();
        LogUtils.e("block" + "大小:" + blockSize
                + ",block数目:" + blockCount + ",总大小:" + blockCount * blockSize / 1024
                + "KB");
        LogUtils.e("可用的block数目：:" + availCount + ",可用大小:" + availCount * blockSize / 1024 + "KB");
    }


}
