/*
 * Lists city items in the order given by the data manager's sorted list, which is fetched once at
 * construction. Each row is a CityItemView created in code; binding passes the item and its
 * position to that view and logs the position.
 */
package com.ralbetec.jalnoren.main.home.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnoren.plugin.packmanager.data.CityDataManager;
import com.jalnoren.plugin.packmanager.data.bean.CityItem;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.main.home.view.CityItemView;

import java.util.List;

public class CityHomeAdapter extends RecyclerView.Adapter<CityHomeAdapter.TestViewHolder> {

    List<CityItem> cityItems;

    public CityHomeAdapter() {
        // getItemCount calls size() on this list, so it must not be null.
        cityItems = CityDataManager.getInstance().getCityItemListBySort();
    }

    @Override
    public int getItemCount() {
        return cityItems.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share a single view type, so any holder can be reused for any city.
        return 0;
    }

    @Override
    public void onBindViewHolder(TestViewHolder holder, int position) {
        // Guards against a position past the list end, for example if the shared list shrank after
        // the last notification.
        if (position >= cityItems.size()) {
            return;
        }

        holder.setData(position, cityItems.get(position));
    }

    @Override
    public TestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TestViewHolder(new CityItemView(parent.getContext()));
    }


    static class TestViewHolder extends RecyclerView.ViewHolder {

        CityItemView cityItemView;

        public TestViewHolder(View itemView) {
            super(itemView);
            cityItemView = (CityItemView) itemView;
        }

        public void setData(int position, CityItem cityItem) {
            // Logs each bound position under the tag "RecyclerViewTest".
            LogUtil.printBorder().e("RecyclerViewTest", position);
            cityItemView.setData(cityItem, position);
        }
    }
}
