/*
 * Lists strings in a RecyclerView, one item_center_item row each, and marks at most one row as
 * selected. setSelectPosition stores the chosen index and rebinds every row. onBindViewHolder sets
 * each row's text and sets its selected state by comparing its position with that index.
 */
package com.selviro.xingcheyi.device.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selviro.xingcheyi.R;
import com.selviro.xingcheyi.base.BaseActivity;
import com.selviro.xingcheyi.base.BaseRecylerAdapter;

public class CenterViewItemAdapter extends BaseRecylerAdapter<String> {


    public CenterViewItemAdapter(BaseActivity mActivity) {
        super(mActivity);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(createView(parent,R.layout.item_center_item));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder,position);
        ViewHolder viewHolder = (ViewHolder)holder;
        viewHolder.tv_center_item.setText(mList.get(position));
        // Only the row whose position equals selectPosition is selected; with the default of -1,
        // no row matches.
        viewHolder.tv_center_item.setSelected(selectPosition == position);
    }


    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_center_item)  TextView tv_center_item;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private int selectPosition = -1;

    public void setSelectPosition(int position){
        this.selectPosition = position;
        // The whole set is refreshed so that the previously selected row is rebound and loses its
        // selected state.
        notifyDataSetChanged();
    }

}
