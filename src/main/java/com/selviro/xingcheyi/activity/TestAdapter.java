/*
 * Adapts a list of strings for a RecyclerView. Items equal to "1" become date rows, and every
 * other item becomes a photo cell. The constructor measures the screen once. Each photo cell's
 * height is a quarter of that width minus a margin, and the cell shows a default image.
 */
package com.selviro.xingcheyi.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selviro.xingcheyi.R;
import com.selviro.xingcheyi.base.BaseActivity;
import com.selviro.xingcheyi.base.BaseRecylerAdapter;

public class TestAdapter extends BaseRecylerAdapter<String> {

    int width;
    WindowManager wm = null;
    public TestAdapter(BaseActivity context) {
        super(context);
        wm = context.getWindowManager();
        // For example, a 1080 px wide screen with the dimension resolving to 60 px gives width
        // 1020, so each cell is 255 px high.
        width = wm.getDefaultDisplay().getWidth() - context.getResources().getDimensionPixelSize(R.dimen.DIMEN_60PX);

    }
    @Override
    public int getItemViewType(int position) {
        // For example, "1" gives view type 1, a date row, and "2" gives 0, a photo cell. A null
        // element would throw here.
        return mList.get(position).equals("1") ? 1 : 0;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        if (viewType == 1) {
            viewHolder = new TimeViewHolder(createView(parent, R.layout.item_sdphoto_time));
        } else {
            viewHolder = new ViewHolder(createView(parent, R.layout.item_photo));
        }
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base class runs first, and only the size and image are set after it.
        super.onBindViewHolder(holder, position);
        if (!(holder instanceof TimeViewHolder)) {
            ViewHolder photoHolder = (ViewHolder) holder;

                ViewGroup.LayoutParams layoutParams  = photoHolder.rl_item.getLayoutParams();
                // Integer division drops the remainder, so a width of 1021 still gives 255.
                layoutParams.height = width / 4;
                photoHolder.rl_item.setLayoutParams(layoutParams);

                // Every photo cell shows img_default, whatever string the item holds.
                photoHolder.ico_photo.setImageResource(R.mipmap.img_default);
        }
    }



    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_item)
        RelativeLayout rl_item;
        @BindView(R.id.ico_photo)
        ImageView ico_photo;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the holder's fields through the generated
            // TestAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

    class TimeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date)
        TextView tv_date;

        public TimeViewHolder(View itemView) {
            super(itemView);
            // Binding here fills tv_date through TestAdapter$TimeViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }




}
