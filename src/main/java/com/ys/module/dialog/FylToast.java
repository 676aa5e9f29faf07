/*
 * Wraps an Android Toast behind a private constructor, so instances come only from makeText, and
 * the other calls act on that one toast.
 */
package com.ys.module.dialog;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示，duration 0短 1长
 */
public class FylToast {

    private final Toast toast;

    private FylToast(Toast toast) {
        this.toast = toast;
    }

    public static FylToast makeText(Context context, String text, int duration) {
        // Any duration other than LENGTH_LONG (1), such as 5, becomes LENGTH_SHORT.
        return new FylToast(Toast.makeText(context, text, duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT));
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
    }

    public void show() {
        toast.show();
    }
}
