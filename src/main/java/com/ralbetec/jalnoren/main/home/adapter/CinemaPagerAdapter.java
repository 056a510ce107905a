/*
 * Pages through the banner list held by CityDataManager without end: getCount is Integer.MAX_VALUE
 * when there are banners, and each page takes position modulo list size. Views removed in
 * destroyItem go into a pool, and instantiateItem takes from that pool before creating a new
 * full-size ImageView. Each page object is its ImageView, which is how isViewFromObject matches
 * them.
 */
package com.ralbetec.jalnoren.main.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.jalnoren.managers.BBImageLoader;
import com.jalnoren.plugin.main.R;
import com.jalnoren.plugin.packmanager.data.CityDataManager;
import com.jalnoren.plugin.packmanager.data.bean.CinemaBannerItem;

import java.util.ArrayList;
import java.util.List;

public class CinemaPagerAdapter extends PagerAdapter {

    /**
     * Detached image views; destroyItem adds to the end and obtainImageView takes from the front.
     */
    List<ImageView> recycledViews = new ArrayList<ImageView>();
    List<CinemaBannerItem> bannerList;

    public CinemaPagerAdapter(Context context) {
        // The list is read once here and never reloaded by this adapter.
        bannerList = CityDataManager.getInstance().getBannerList();
    }

    private ImageView obtainImageView(Context context) {
        if (recycledViews != null && recycledViews.size() > 0) {
            // Removing the view from the pool keeps it from being handed to two pages at once.
            return recycledViews.remove(0);
        }

        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ImageView imageView = (ImageView) object;
        container.removeView(imageView);
        recycledViews.add(imageView);
    }

    @Override
    public int getCount() {
        // Endless while banners exist; a null or empty list gives no pages.
        return (bannerList != null && bannerList.size() != 0) ? Integer.MAX_VALUE : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = obtainImageView(container.getContext());
        // Cleared first so a reused view does not flash the previous banner while the new image
        // loads.
        imageView.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
        // For example, position 11 with 4 banners shows banner 3.
        BBImageLoader.loadImage(imageView, bannerList.get(position % bannerList.size()).img, R.drawable.cinema_banner_default);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object returned by instantiateItem is the view itself.
        return view == object;
    }
}
