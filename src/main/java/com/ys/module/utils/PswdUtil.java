/*
 * Switches an EditText between showing and masking its text. Both modes combine the text input
 * class with a password variation, and the cursor is then moved to the end of the text.
 */
package com.ys.module.utils;

import android.text.InputType;
import android.widget.EditText;

public class PswdUtil {
    /**
     * 设置输入框密码可见与不可见
     * @param isChecked
     * @param mView
     */
    public static void setPswdVisible(boolean isChecked,EditText mView) {
        //是否选中开关
        if (isChecked) { // 如果选中
            //密码可见
            mView.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }else {
            //密码不可见
            mView.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
        // 切换模式后，光标定位到末位
        mView.setSelection(mView.getText().toString().length());
    }
}
