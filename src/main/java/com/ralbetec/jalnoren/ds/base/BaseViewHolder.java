package com.ralbetec.jalnoren.ds.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of BaseAdapter and BaseMapAdapter rows; the adapter's convert finds the views itself.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
