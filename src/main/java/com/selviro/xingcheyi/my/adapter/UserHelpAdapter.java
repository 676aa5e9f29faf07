/*
 * Lists help entries from the base adapter's list. Each row shows an icon taken from a resource id
 * and a name, both read from a UserHelpBean.
 */
package com.selviro.xingcheyi.my.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selviro.xingcheyi.R;
import com.selviro.xingcheyi.base.BaseActivity;
import com.selviro.xingcheyi.base.BaseRecylerAdapter;
import com.selviro.xingcheyi.my.bean.UserHelpBean;

public class UserHelpAdapter extends BaseRecylerAdapter<UserHelpBean> {
    public UserHelpAdapter(BaseActivity act) {
        super(act);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new ViewHolder(createView(parent, R.layout.item_user_help));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        UserHelpBean bean = mList.get(position);

        // The bean's image value is used as a resource id, so it must name a drawable in the app.
        viewHolder.iv_help_icon.setImageResource(bean.getUserHelpNameImg());
        viewHolder.tv_help_name.setText(bean.getUserHelpName());
    }


    /**
     * Holds the two views; ButterKnife.bind in the constructor fills them before onBindViewHolder
     * reads them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_help_icon)
        ImageView iv_help_icon;
        @BindView(R.id.tv_help_name)
        TextView tv_help_name;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
