/*
 * Shows a level dialog: a VoiceProgess bar with a lower and a higher control, each made of an icon
 * and a text view. builder inflates the layout, sets the labels and starting step, and wires the
 * clicks. show and dissmiss do nothing until builder has created the dialog. The caller's listener
 * is registered on the bar and is also called after each button step.
 */
package com.selviro.xingcheyi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.selviro.xingcheyi.R;
import com.selviro.xingcheyi.base.BaseActivity;
import com.selviro.xingcheyi.view.VoiceProgess;

public class DialogVoiceUtils {

    private BaseActivity mContext;

    private Dialog dialog;
    private Display display;

    VoiceProgess vp;
    View iv_low, tv_low, iv_high, tv_high;


    public DialogVoiceUtils(BaseActivity context) {
        this.mContext = context;

        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public DialogVoiceUtils builder(int index, VoiceProgess.ProgessListener listener) {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_voice, null);

        vp = view.findViewById(R.id.vp);

        iv_low = view.findViewById(R.id.iv_low);
        iv_high = view.findViewById(R.id.iv_high);
        tv_low = view.findViewById(R.id.tv_low);
        tv_high = view.findViewById(R.id.tv_high);

        // Eleven labels, "0" to "10", are passed with a maximum of 10.
        vp.setMaxProgess(10, new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"});

        // index goes to the bar unchecked; only the buttons clamp the step to 0 and the maximum.
        vp.setProgess(index);

        initClick(listener);


        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.AlertDialogStyle);
        dialog.setContentView(view);


        // 调整dialog背景大小
        dialog.getWindow().setLayout((int) (display.getWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);

        return this;
    }

    private void initClick(VoiceProgess.ProgessListener listener) {

        // The icon and the text on the low side share the same step-down code. At step 0 it stays
        // 0, otherwise it drops by one, and the listener gets the new step either way.
        iv_low.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vp.setProgess(vp.getProgess() < 1 ? 0 : vp.getProgess() - 1);
                listener.setProgess(vp.getProgess());
            }
        });
        tv_low.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vp.setProgess(vp.getProgess() < 1 ? 0 : vp.getProgess() - 1);
                listener.setProgess(vp.getProgess());
            }
        });

        // The high side mirrors it: at or above the maximum the step is set to the maximum,
        // otherwise it rises by one.
        iv_high.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vp.setProgess(vp.getProgess() >= vp.getMaxProgess() ? vp.getMaxProgess() : vp.getProgess() + 1);
                listener.setProgess(vp.getProgess());
            }
        });
        tv_high.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vp.setProgess(vp.getProgess() >= vp.getMaxProgess() ? vp.getMaxProgess() : vp.getProgess() + 1);
                listener.setProgess(vp.getProgess());
            }
        });

        vp.setProgessListener(listener);
    }

    public void show() {
        if (dialog != null && !dialog.isShowing())
            dialog.show();
    }

    public void dissmiss() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }


}
