/*
 * Feeds a RecyclerView an endlessly repeating row of pack icons. Each adapter position maps onto
 * the pack list by modulo, and the reported count is Integer.MAX_VALUE whenever the list is
 * non-empty. Items are plain ImageViews built in code with a fixed scaled size.
 */
package com.ralbetec.jalnoren.main.subs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnoren.plugin.main.R;
import com.jalnoren.plugin.packmanager.data.bean.PackBuildingItem;
import com.superdo.magina.autolayout.AutoLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 整包订阅页面适配器
 */
public class SubsAllAdapter extends RecyclerView.Adapter<SubsAllAdapter.MyViewHolder> {
    /**
     * Holds its own copy of the given items, so changes to the caller's list show only after
     * another setCityDataList call.
     */
    List<PackBuildingItem> packList = new ArrayList<>();

    public SubsAllAdapter() {
    }

    public SubsAllAdapter(List<PackBuildingItem> packs) {
        if (packs != null) {
            packList.addAll(packs);
        }
    }

    public void setCityDataList(List<PackBuildingItem> packs) {
        packList.clear();
        if (packs != null) {
            packList.addAll(packs);
        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setBackgroundResource(R.drawable.subs_all_item_bg);
        // The fixed 292 by 289 unit size is scaled by AutoLayout.getUnitSize() and truncated to
        // whole pixels.
        imageView.setLayoutParams(new ViewGroup.LayoutParams((int) (292 * AutoLayout.getUnitSize()), (int) (289 * AutoLayout.getUnitSize())));
        return new MyViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The modulo wraps positions round the list; for example, with 3 packs, position 7 shows
        // the item at index 1.
        PackBuildingItem item = packList.get(position % packList.size());
        holder.setData(position, item);
    }

    @Override
    public int getItemCount() {
        // 列表循环显示，没有数据时不显示
        return packList.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView;
        }

        /**
         * The position is passed in but not used; only the item's subs icon is shown, and a null
         * item leaves the recycled image as it was.
         */
        public void setData(int position, PackBuildingItem item) {
            if (item == null) {
                return;
            }
            imageView.setImageResource(item.getSubsIcon());
        }
    }
}
