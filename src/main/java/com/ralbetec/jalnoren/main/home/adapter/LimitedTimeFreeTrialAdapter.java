/*
 * Shows one row per city name. Each row looks the name up in CityDataManager and shows that city's
 * first subscription display image and its name. Rows for unknown names are cleared. setData only
 * stores the list reference and does not notify, so the caller must refresh the adapter after
 * calling it.
 */
package com.ralbetec.jalnoren.main.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnoren.plugin.main.R;
import com.jalnoren.plugin.main.databinding.LayoutLimitedTimeFreeTrialItemBinding;
import com.jalnoren.plugin.packmanager.data.CityDataManager;
import com.jalnoren.plugin.packmanager.data.bean.CityItem;

import java.util.List;

public class LimitedTimeFreeTrialAdapter extends RecyclerView.Adapter<LimitedTimeFreeTrialAdapter.CityHolder> {

    /**
     * Null until setData is called; getItemCount reports 0 until then.
     */
    private List<String> cityNames;

    @Override
    public CityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout parameters declared on the root in XML are not
        // applied when it is inflated.
        LayoutLimitedTimeFreeTrialItemBinding binding = LayoutLimitedTimeFreeTrialItemBinding.inflate(LayoutInflater.from(parent.getContext()));
        return new CityHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(CityHolder holder, int position) {
        // Skips binding when the list is null, empty or shorter than the position, leaving the
        // row's earlier content in place.
        if (cityNames != null && (!cityNames.isEmpty()) && position < cityNames.size()) {
            holder.setData(cityNames.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return cityNames != null ? cityNames.size() : 0;
    }


    /**
     * Keeps the caller's list reference without copying or notifying; call notifyDataSetChanged
     * afterwards.
     */
    public void setData(List<String> cityNames) {
        this.cityNames = cityNames;
    }

    public static class CityHolder extends RecyclerView.ViewHolder {

        public CityHolder(View itemView) {
            super(itemView);
        }

        public void setData(String cityName) {
            // The lookup by name runs on every bind.
            CityItem cityItem = CityDataManager.getInstance().getCityItem(cityName);
            // For an unknown name, the image and title are cleared.
            if (cityItem == null) {
                ((ImageView) itemView.findViewById(R.id.ivImage)).setImageDrawable(null);
                ((TextView) itemView.findViewById(R.id.tvTitle)).setText("");
                return;
            }
            ImageView imageView = (ImageView) itemView.findViewById(R.id.ivImage);
            // Index 0 selects the first display image; its value is used as a drawable resource
            // id.
            imageView.setImageResource(cityItem.getSubsDisplayImg(0));
            TextView tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvTitle.setText(cityItem.getCityName());
        }
    }
}
