/*
 * Base RecyclerView adapter that keeps its data in mList, sizes itself from that list and inflates
 * item layouts. On each bind it sets a whole-item click listener that passes the item at that
 * position to an OnItemClickListener, if one is set.
 */
package com.selviro.xingcheyi.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView适配器基类：数据在mList，子类的onBindViewHolder需调用super，以便整项点击回调OnItemClickListener
 */
public abstract class BaseRecylerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected BaseActivity mContext;
    protected List<T> mList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public BaseRecylerAdapter(BaseActivity context) {
        mContext = context;
    }

    protected View createView(ViewGroup parent, int layoutId) {
        // The view is inflated with the parent for its layout params but not attached, because
        // RecyclerView attaches item views itself.
        return LayoutInflater.from(mContext).inflate(layoutId, parent, false);
    }

    /**
     * 替换数据并刷新
     */
    public void setList(List<T> list) {
        // Keeps the caller's list object itself, not a copy. The list must not be null, because
        // getItemCount calls size on it.
        mList = list;
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return mList;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The listener is set again on each bind; while no OnItemClickListener is registered,
        // clicks do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, mList.get(position), position);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Object data, int position);
    }
}
