/*
 * Shows banner images in an endless loop. Whenever the list is non-empty, the adapter reports
 * Integer.MAX_VALUE items and maps each adapter position back into the list with a modulo. Data
 * arrives through the constructor or setCityDataList, which replaces the list and notifies
 * observers. Each holder wraps a full-size ImageView that loads the banner's image, with a default
 * drawable to fall back on.
 */
package com.ralbetec.jalnoren.main.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnoren.managers.BBImageLoader;
import com.jalnoren.plugin.main.R;
import com.jalnoren.plugin.packmanager.data.bean.CinemaBannerItem;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CinemaAdapter extends RecyclerView.Adapter<CinemaAdapter.TestViewHolder> {

    /**
     * Replaced as a whole by setCityDataList; its size is the modulus used when binding.
     */
    CopyOnWriteArrayList<CinemaBannerItem> bannerItems = new CopyOnWriteArrayList<>();

    public CinemaAdapter(List<CinemaBannerItem> data) {
        setCityDataList(data);
    }

    @Override
    public int getItemCount() {
        // Any non-empty list gives an effectively endless count so the banner can keep scrolling;
        // an empty list shows nothing.
        return bannerItems.size() == 0 ? 0 : Integer.MAX_VALUE;
    }

    public void setCityDataList(List<CinemaBannerItem> data) {
        // Null or empty input returns early, so the previous banners stay and the list cannot be
        // cleared through this method.
        if (data == null || data.size() == 0) {
            return;
        }
        bannerItems.clear();
        if (data.size() > 0) {
            bannerItems.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(TestViewHolder holder, int position) {
        try {
            // The position wraps into the list; for example, position 7 with 3 banners binds
            // banner 1. Exceptions while binding are printed, not rethrown.
            holder.setData(position, bannerItems.get(position % bannerItems.size()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public TestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // The ImageView is the whole item view; the holder casts it back.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new TestViewHolder(imageView);
    }

    static class TestViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public TestViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView;
        }

        public void setData(int position, CinemaBannerItem cityItem) {
            // A null item leaves whatever image the recycled view already had.
            if (cityItem == null) {
                return;
            }
            BBImageLoader.loadImage(imageView, cityItem.img, R.drawable.cinema_banner_default);
        }
    }
}
