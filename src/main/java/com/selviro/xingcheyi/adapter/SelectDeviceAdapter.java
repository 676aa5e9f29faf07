/*
 * Lists SelectDeviceBean entries from the base adapter's mList, with an icon and a name in each
 * row. onCreateViewHolder inflates every row from item_select_device and wraps it in a ViewHolder
 * that binds its views once. onBindViewHolder then sets the icon resource and the name from the
 * bean at that position.
 */
package com.selviro.xingcheyi.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selviro.xingcheyi.R;
import com.selviro.xingcheyi.base.BaseActivity;
import com.selviro.xingcheyi.base.BaseRecylerAdapter;
import com.selviro.xingcheyi.bean.SelectDeviceBean;

public class SelectDeviceAdapter extends BaseRecylerAdapter<SelectDeviceBean> {
    public SelectDeviceAdapter(BaseActivity mActivity) {
        super(mActivity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = createView(parent, R.layout.item_select_device);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder h = (ViewHolder) holder;

        SelectDeviceBean bean = mList.get(position);
        h.iv_device_ico.setImageResource(bean.getDeviceIco());
        h.tv_device_name.setText(bean.getDeviceName());
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_device_ico)
        ImageView iv_device_ico;
        @BindView(R.id.tv_device_name)
        TextView tv_device_name;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding here, once per holder, lets recycled rows keep the views already found
            // instead of searching the row on each bind.
            ButterKnife.bind(this, itemView);
        }
    }

}
