/*
 * Shows a list of options in a dialog and reports the tapped one. builder sets an optional title
 * and creates the dialog. It fills a vertical RecyclerView through SettingItemSelectAdapter with
 * the given data and preselected index. A tap passes builder's settingCmd, the item name and its
 * position to the listener, then closes the dialog. setListener must be called before any tap,
 * since the listener is called without a null check.
 */
package com.selviro.xingcheyi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ys.module.view.SpaceItemDecoration;
import com.selviro.xingcheyi.R;
import com.selviro.xingcheyi.adapter.SettingItemSelectAdapter;
import com.selviro.xingcheyi.base.BaseActivity;

import java.util.List;

public class ItemSelectDialogUtils {

    private BaseActivity mContext;

    private Dialog dialog;
    private Display display;

    private RecyclerView rl_list;

    private int what = 0;
    itemSelectListener listener;

    public ItemSelectDialogUtils(BaseActivity context) {
        this.mContext = context;

        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public ItemSelectDialogUtils builder(final String settingCmd, List<String> data, int selectIndex,String str) {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_select_item, null);

        rl_list = view.findViewById(R.id.rl_list);

        TextView tv_title = view.findViewById(R.id.tv_title);

        // The title is made visible only for a non-empty string; otherwise it keeps the visibility
        // set in the layout.
        if (!TextUtils.isEmpty(str)){
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(str);

        }

        // settingCmd is captured by the click callback, so each tap reports which setting the list
        // belongs to.
        initClick(settingCmd, data, selectIndex);

        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // 调整dialog背景大小
        dialog.getWindow().setLayout((int) (display.getWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);

        return this;
    }


    private void initClick(final String settingCmd, List<String> data, int selectIndex) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rl_list.setLayoutManager(layoutManager);
        SpaceItemDecoration dividerItemDecoration = new SpaceItemDecoration(mContext, R.drawable.divider_shape_one);
        rl_list.addItemDecoration(dividerItemDecoration);
        rl_list.setAdapter(new SettingItemSelectAdapter(mContext, data, selectIndex, new SettingItemSelectAdapter.itemClick() {
            @Override
            public void item(String name, int pos) {

                listener.itemSelect(settingCmd, name, pos);
                // Dismissal comes after notifying, so the listener runs while the dialog is still
                // shown.
                dialog.dismiss();

            }
        }));
    }


    public void show() {
        if (dialog != null && !dialog.isShowing())
            dialog.show();
    }


    public interface itemSelectListener {
        void itemSelect(String settingCmd, String name, int position);
    }

    /**
     * Returns this so the call can be chained with builder and show.
     */
    public ItemSelectDialogUtils setListener(itemSelectListener listener) {
        this.listener = listener;
        return this;
    }
}
