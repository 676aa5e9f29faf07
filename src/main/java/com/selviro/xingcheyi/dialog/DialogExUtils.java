/*
 * Builds and shows an exposure dialog around a VoiceProgess bar with plus and minus buttons. The
 * constructor stores the default display. builder inflates the layout, sets the bar's labels and
 * starting step, and wires the listener. show and dissmiss act only after builder has created the
 * dialog. The caller's listener is registered on the bar and is also called after every button
 * step.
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

public class DialogExUtils {

    private BaseActivity mContext;

    private Dialog dialog;
    private Display display;

    VoiceProgess vp;
    View iv_btn_reduct, iv_btn_add;


    public DialogExUtils(BaseActivity context) {
        this.mContext = context;

        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public DialogExUtils builder(int index, VoiceProgess.ProgessListener listener) {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_exposure, null);

        vp = view.findViewById(R.id.vp);
        // Thirteen labels are passed with a maximum of 12, and index is handed over unchecked;
        // only the buttons clamp to 0 and the maximum.
        vp.setMaxProgess(12, new String[]{"-2.0", "-1.7", "-1.3", "-1.0", "-0.7", "-0.3", "0", "+0.3", "+0.7", "+1.0", "+1.3", "+1.7", "+2.0"});
        vp.setProgess(index);

        iv_btn_add = view.findViewById(R.id.iv_btn_add);
        iv_btn_reduct = view.findViewById(R.id.iv_btn_reduct);

        initClick(listener);


        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.AlertDialogStyle);
        // After the content is set, the window width becomes 85% of the display width, truncated
        // to int (a 1080-pixel display gives 918), and the height wraps the content.
        dialog.setContentView(view);


        // 调整dialog背景大小
        dialog.getWindow().setLayout((int) (display.getWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);

        return this;
    }

    private void initClick(VoiceProgess.ProgessListener listener) {
        vp.setProgessListener(listener);

        iv_btn_reduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A step below 1 clamps to 0, and the listener gets the step after the view
                // updates, even when it did not change.
                vp.setProgess(vp.getProgess() < 1 ? 0 : vp.getProgess() - 1);
                listener.setProgess(vp.getProgess());
            }
        });

        iv_btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the minus button at the top: at or above the maximum the step is set to
                // the maximum, otherwise it rises by one.
                vp.setProgess(vp.getProgess() >= vp.getMaxProgess() ? vp.getMaxProgess() : vp.getProgess() + 1);
                listener.setProgess(vp.getProgess());
            }
        });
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
