/*
 * Shows RateBean rows, each an icon drawn from a drawable resource plus a name label.
 * onBindViewHolder reads the bean from mList and marks the label selected only on the row whose
 * index equals selectPosition. setSelectPosition stores a new index and rebinds all rows so the
 * highlight moves.
 */
package com.selviro.xingcheyi.device.photo.adapter;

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
import com.selviro.xingcheyi.device.photo.bean.RateBean;

public class RateAdapter extends BaseRecylerAdapter<RateBean> {

    /**
     * Starts at 0, so the first rate shows as highlighted before any call to setSelectPosition.
     */
    private  int selectPosition=0;

    public RateAdapter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DateViewHolder(createView(parent, R.layout.item_rate));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        DateViewHolder dateViewHolder = (DateViewHolder) holder;
        // The icon is set as the view's background from the resource id that getDrawble returns,
        // not as the image content.
        dateViewHolder.ico_photo.setBackgroundResource(mList.get(position).getDrawble());
        dateViewHolder.tv_name.setText(mList.get(position).getName());
        // Setting this on every bind, true or false, clears a stale highlight from a recycled
        // holder.
        dateViewHolder.tv_name.setSelected(selectPosition==position);

    }


    /**
     * Marks the chosen row; nothing else moves selectPosition.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    class DateViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ico_photo)
        ImageView ico_photo;
        @BindView(R.id.tv_name)
        TextView tv_name;


        public DateViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
