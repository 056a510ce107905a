/*
 * Adapts a Map to a RecyclerView, so each entry becomes one row inflated from a single layout. Row
 * position maps to an entry by converting the key set to an array, which means row order follows
 * the map's iteration order. Subclasses fill a row in convert, which receives the key and its
 * value. Click listeners are attached when a holder is created, and they resolve the clicked key
 * and value through getKey and getValue at click time.
 */
package com.ralbetec.jalnoren.ds.base;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class BaseMapAdapter<T, R> extends RecyclerView.Adapter<BaseViewHolder> {
    protected Resources mResources;
    protected Context mContext;
    /**
     * Positions index the key set in iteration order, so a HashMap gives no fixed row order and a
     * LinkedHashMap or TreeMap gives a stable one.
     */
    protected Map<T, R> mData;
    protected int mLayoutResId;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(int position);
    }

    public interface OnRecyclerViewItemDataClickListener<T extends Object, R extends Object> {
        void onItemClick(T key, R value,int position);
    }

    /**
     * 设置Item布局
     *
     * @param layoutResId
     */
    public BaseMapAdapter(int layoutResId) {
        // Starts with an empty HashMap, so setData or direct changes to mData supply the rows.
        this(layoutResId, new HashMap<>());
    }


    public BaseMapAdapter(int layoutResId, Map<T, R> data) {
        // data 为空时使用一个始终为空的占位 Map
        mData = data == null ? new Map<T, R>() {
            @Override
            public int size() {
                return 0;
            }

            @Override
            public boolean isEmpty() {
                return true;
            }

            @Override
            public boolean containsKey(Object key) {
                return false;
            }

            @Override
            public boolean containsValue(Object value) {
                return false;
            }

            @Override
            public R get(Object key) {
                return null;
            }

            @Override
            public R put(T key, R value) {
                return null;
            }

            @Override
            public R remove(Object key) {
                return null;
            }

            @Override
            public void putAll(Map<? extends T, ? extends R> m) {

            }

            @Override
            public void clear() {

            }

            @Override
            public Set<T> keySet() {
                return null;
            }

            @Override
            public Collection<R> values() {
                return null;
            }

            @Override
            public Set<Entry<T, R>> entrySet() {
                return null;
            }
        } : data;
        // A zero resource id leaves mLayoutResId at its default 0.
        if (layoutResId != 0) {
            this.mLayoutResId = layoutResId;
        }
    }

    @Override
    public int getItemCount() {
        // mData can be null after setData(null), and then the list shows no rows.
        if (mData == null) {
            return 0;
        } else {
            return mData.size();
        }
    }

    /**
     * 创建ViewHolder
     *
     * @param parent  Item 根布局
     * @param viewType Item 类型
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context and resources are taken from the parent each time a holder is created, so
        // mContext is null until the first row is created.
        mContext = parent.getContext();
        mResources = mContext.getResources();
        View itemView = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
        BaseViewHolder holder = new BaseViewHolder(itemView);
        // Listeners are read only when a holder is created, so they must be set before rows are
        // created to take effect on them.
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(holder.getLayoutPosition());
                }
            });
        }
        // If both listeners are set, this setOnClickListener replaces the one above, and only the
        // data listener receives clicks.
        if (mDataListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int layoutPosition = holder.getLayoutPosition();
                    // getLayoutPosition is read when the click happens; an invalid position such
                    // as -1 makes getKey return null, and then getValue looks up a null key.
                    T key = getKey(layoutPosition);
                    R value = getValue(key);
                    mDataListener.onItemClick(key,value,layoutPosition);
                }
            });
        }
        return holder;
    }

    /**
     * Item 覆盖 回调函数
     *
     * @param holder   item ViewHolder
     * @param position item 角标
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The key set is turned into a new array on every bind, so each bind costs time
        // proportional to the map size.
        Object key = mData.keySet().toArray()[position];
        convert(holder, (T)key,mData.get(key));
    }

    /**
     * Item 覆盖 回调函数
     *
     * @param helper ViewHolder
     * @param key 数据源
     */
    protected abstract void convert(BaseViewHolder helper, T key,R value);

    /**
     * This replaces the whole data source and redraws every row; passing null empties the list.
     */
    public void setData(Map<T,R> data) {
        mData = data;
        notifyDataSetChanged();
    }
    public T getKey(int position){
        try{
            // An out-of-range position throws inside the try and is returned as null instead.
            return (T) mData.keySet().toArray()[position];
        }catch (Exception e){
            return null;
        }
    }
    public R getValuePosition(int position){
        return getValue(getKey(position));
    }
    public R getValue(T key){
        try{
            // Exceptions from the map, such as from maps that reject null keys, are returned as
            // null instead.
            return mData.get(key);
        }catch (Exception e){
            return null;
        }
    }

    protected OnRecyclerViewItemClickListener mListener;
    /**
     * The raw type lets any key and value types through, and the click handler passes T and R to
     * it.
     */
    protected OnRecyclerViewItemDataClickListener mDataListener;

    public void setItemClickListner(OnRecyclerViewItemClickListener listner) {
        mListener = listner;
    }
    public void setItemDataClickListner(OnRecyclerViewItemDataClickListener listner) {
        mDataListener = listner;
    }
}
