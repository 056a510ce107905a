/*
 * Feeds a ViewPager one full-size icon page per purchasable item of a city: its pack buildings
 * followed by the city itself, given through setCityItem. Pages are plain ImageViews kept in a
 * pool: destroyItem detaches a page and stores it in recycledViews, and instantiateItem reuses a
 * stored view before it creates a new one. getItemPosition always answers POSITION_NONE, so each
 * notifyDataSetChanged makes the pager drop and rebuild every page, and a city change refreshes
 * all icons.
 */
package com.ralbetec.jalnoren.main.subs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.jalnoren.plugin.packmanager.data.bean.CityItem;
import com.jalnoren.plugin.packmanager.template.IPurchased;

import java.util.ArrayList;
import java.util.List;

public class SubsDetailAdapter extends PagerAdapter {
    List<IPurchased> purchasedList = new ArrayList<>();
    List<ImageView> recycledViews = new ArrayList<>();

    public SubsDetailAdapter(Context context) {
    }

    private ImageView obtainImageView(Context context) {
        ImageView imageView;
        // Takes the oldest pooled view first; new views fill the pager in both directions.
        if (recycledViews != null && recycledViews.size() > 0) {
            imageView = recycledViews.remove(0);
        } else {
            imageView = new ImageView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ImageView imageView = (ImageView) object;
        container.removeView(imageView);
        recycledViews.add(imageView);
    }

    @Override
    public int getCount() {
        // Zero for an empty list, else one page per item; for example, three buildings plus the
        // city give four pages.
        return purchasedList == null || purchasedList.size() == 0 ? 0 : purchasedList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = obtainImageView(container.getContext());
        imageView.setImageResource(
                purchasedList.get(position % purchasedList.size()).getSubsIcon()
        );
        container.addView(imageView);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    public void setCityItem(CityItem cityData) {
        if (cityData == null) {
            return;
        }
        purchasedList.clear();
        // The city goes last, after its buildings, as an IPurchased of its own; a null city leaves
        // the old list in place.
        purchasedList.addAll(cityData.getPackBuildingList());
        purchasedList.add(cityData);
        notifyDataSetChanged();
    }
}
