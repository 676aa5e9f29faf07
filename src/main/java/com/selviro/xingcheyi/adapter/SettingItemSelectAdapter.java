/*
 * Shows a single-choice list of strings and tracks the chosen row in selectItem. Each bind marks
 * the chosen row's icon as selected and attaches a click listener. A click moves selectItem to
 * that row, redraws all rows, then reports the string and position to the itemClick callback.
 */
package com.selviro.xingcheyi.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selviro.xingcheyi.R;
import com.selviro.xingcheyi.base.BaseActivity;
import com.selviro.xingcheyi.base.BaseRecylerAdapter;

import java.util.List;

public class SettingItemSelectAdapter extends BaseRecylerAdapter<String> {
    /**
     * Starts from the constructor's select argument; a value outside the list marks no row.
     */
    private int selectItem = 0;

    public SettingItemSelectAdapter(BaseActivity mActivity, List<String> value, int select, itemClick itemClick) {
        super(mActivity);
        this.selectItem = select;
        this.itemClick = itemClick;
        setList(value);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = createView(parent, R.layout.item_setting_select);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder h = (ViewHolder) holder;
        String bean = mList.get(position);
        h.tv_select_item.setText(bean);

        h.iv_select_item.setSelected(selectItem == position);

        h.rl_select_item.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectItem = position;
                // Redrawing the whole list is what clears the previous row's icon. With selectItem
                // 2 and a tap on row 0, every row is rebound, so row 0 is selected and row 2 is
                // not.
                notifyDataSetChanged();
                itemClick.item(bean, position);
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_select_item)
        RelativeLayout rl_select_item;
        @BindView(R.id.tv_select_item)
        TextView tv_select_item;
        @BindView(R.id.iv_select_item)
        ImageView iv_select_item;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * This is called on every click with no null check, so the constructor must receive a non-null
     * callback.
     */
    itemClick itemClick;

    public interface itemClick {
        void item(String bean, int position);
    }

}
