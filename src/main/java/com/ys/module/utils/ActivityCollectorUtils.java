/*
 * Keeps weak references to added activities, so the list never keeps one alive, and prunes cleared
 * or finishing entries on each add.
 */
package com.ys.module.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Activity收集，弱引用保存，已销毁的在添加时清除
 */
public class ActivityCollectorUtils {

    private static final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        for (Iterator<WeakReference<Activity>> it = activities.iterator(); it.hasNext(); ) {
            Activity a = it.next().get();
            if (a == null || a.isFinishing()) {
                it.remove();
            }
        }
        // There is no duplicate check, so adding the same activity twice stores two references.
        activities.add(new WeakReference<>(activity));
    }
}
