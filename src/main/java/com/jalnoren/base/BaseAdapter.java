/*
 * Binds a list of items to a single row layout in a RecyclerView. onCreateViewHolder inflates the
 * layout and attaches a click handler, onBindViewHolder passes the item at each position to the
 * subclass's convert, and the item count follows the held list.
 */
package com.jalnoren.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一布局的列表 Adapter：子类在 convert 中绑定数据
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private final int layoutResId;
    private List<T> data;
    private OnItemClickListener itemClickListener;

    public BaseAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        // The caller's list is held as given, and null becomes an empty list, so the count and
        // bind paths never see null.
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(BaseViewHolder helper, T item);

    /**
     * 替换数据并刷新
     */
    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        // A full refresh: every row is rebound, with no item animations.
        notifyDataSetChanged();
    }

    /**
     * @return 越界时返回 null
     */
    public T getData(int position) {
        if (position < 0 || position >= data.size()) {
            return null;
        }
        return data.get(position);
    }

    public void setItemClickListner(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        final BaseViewHolder holder = new BaseViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it follows later inserts and moves;
                // NO_POSITION, seen while a row is being removed, is ignored.
                int position = holder.getAdapterPosition();
                if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Unlike getData, there is no bounds check here; the RecyclerView only binds positions
        // below getItemCount.
        convert(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
