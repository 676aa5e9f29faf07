/*
 * Shows a list of FilterBean rows, each an icon tinted by that bean's color matrix plus a name
 * label. onBindViewHolder reads the row's bean from mList, builds a ColorMatrixColorFilter when
 * getFilter returns a matrix, and marks the label selected only on the row whose index equals
 * selectPosition. setSelectPosition stores a new index and rebinds every row, so the old highlight
 * and the new one both update.
 */
package com.selviro.xingcheyi.device.photo.adapter;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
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
import com.selviro.xingcheyi.device.photo.fliter.FilterBean;

public class FilterAdapter extends BaseRecylerAdapter<FilterBean> {

    /**
     * Index of the highlighted row; it starts at 0, so the first filter shows as selected before
     * any call to setSelectPosition.
     */
    private  int selectPosition=0;

    public FilterAdapter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DateViewHolder(createView(parent, R.layout.item_filter));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        DateViewHolder dateViewHolder = (DateViewHolder) holder;
        if (mList.get(position).getFilter() != null) {
            ColorMatrix cm = new ColorMatrix(mList.get(position).getFilter());
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
            dateViewHolder.ico_photo.setColorFilter(filter);
        } else {
            dateViewHolder.ico_photo.setColorFilter(null);
        }
        dateViewHolder.tv_name.setText(mList.get(position).getName());

        // Setting the flag on every bind, true or false, stops a recycled label from keeping a
        // stale highlight.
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
