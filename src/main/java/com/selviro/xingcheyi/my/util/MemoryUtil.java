/*
 * Reports memory and storage sizes in bytes. getMemory gives the heap limit of this process, and
 * the internal methods measure the data directory's file system. The external methods measure the
 * primary external storage and return ERROR when it is not mounted.
 */
package com.selviro.xingcheyi.my.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.ys.module.log.LogUtils;

import java.io.File;

/**
 * @Description : 判断内存
 */
public class MemoryUtil {
    /**
     * Returned by the external size methods when storage is not mounted, so callers must check for
     * -1 before using the value as a size.
     */
    private static final int ERROR = -1;

    static public long getMemory(Context context) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // 应用可用内存上限（MB）
        int memoryClass = am.getMemoryClass();
        // memoryClass is in megabytes and is only printed; the return value is the byte limit from
        // Runtime.maxMemory.
        System.out.println("memory: " + memoryClass);

        //虚拟机程序最大可用内存
        long maxMemory = Runtime.getRuntime().maxMemory();

        //虚拟机已用内存  总数
        long totalMemory = Runtime.getRuntime().totalMemory();

        //虚拟机剩余内存
        long freeMemory = Runtime.getRuntime().freeMemory();

        LogUtils.e("maxMemory: " + maxMemory);
        LogUtils.e("totalMemory: " + totalMemory);
        LogUtils.e("freeMemory: " + freeMemory);

        return maxMemory;
    }

    /**
     * @return 返回手机目录的可用空间 一类是系统存储空间
     */
    static public long getAvailableInternalMemorySize() {

        File path = Environment.getDataDirectory();

        //返回一个目录中，可供程序使用的Byte空间
        StatFs stat = new StatFs(path.getPath());

        // Block size and counts are held in long before multiplying, so the product is computed in
        // 64 bits: 4096-byte blocks times 1,000,000 blocks is 4,096,000,000, beyond the int range.
        long blockSize = stat.getBlockSize();

        //getAvailableBlocks 返回可供程序使用的所有block数目
        long availableBlocks = stat.getAvailableBlocks();

        //返回剩余空间大小
        return availableBlocks * blockSize;

    }

    /**
     * @return 返回手机目录的所有空间
     */
    static public long getTotalInternalMemorySize() {

        File path = Environment.getDataDirectory();

        StatFs stat = new StatFs(path.getPath());

        long blockSize = stat.getBlockSize();

        // getBlockCount counts every block, including reserved ones that getAvailableBlocks leaves
        // out.
        long totalBlocks = stat.getBlockCount();

        return totalBlocks * blockSize;

    }


    /**
     * @return返回手机外部空间的可用空间，就是返回可用的SD卡空间
     */
    static public long getAvailableExternalMemorySize() {

        if (externalMemoryAvailable()) {
            File path = Environment.getExternalStorageDirectory();

            StatFs stat = new StatFs(path.getPath());

            long blockSize = stat.getBlockSize();

            long availableBlocks = stat.getAvailableBlocks();

            return availableBlocks * blockSize;
        } else {
            return ERROR;
        }

    }

    /**
     * @return返回手机外部空间的所有，就是返回sd卡所有的空间
     */
    static public long getTotalExternalMemorySize() {

        if (externalMemoryAvailable()) {
            File path = Environment.getExternalStorageDirectory();

            StatFs stat = new StatFs(path.getPath());

            long blockSize = stat.getBlockSize();

            long totalBlocks = stat.getBlockCount();

            return totalBlocks * blockSize;
        } else {
            return ERROR;
        }

    }

    /**
     * @return 判断手机外部空间是否存在，这里只有SD这个单一选项
     */
    static public boolean externalMemoryAvailable() {

        // Only MEDIA_MOUNTED counts; a read-only mount or a removed card makes the external
        // methods return ERROR.
        return android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
    }

}
