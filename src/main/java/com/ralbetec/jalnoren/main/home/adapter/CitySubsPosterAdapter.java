/*
 * Pages through a caller-supplied list of prebuilt poster views, where each page object is the
 * view itself. Views are only added to and removed from the container, never created here.
 * setSelectView sets a property of -1, 0 or 1 on the views left of, at and right of the selected
 * index, and gives those three the same horizontal shift.
 */
package com.ralbetec.jalnoren.main.home.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.ralbetec.jalnoren.main.home.view.BaseSubsPosterItemView;

import java.util.List;

public class CitySubsPosterAdapter extends PagerAdapter {

    /**
     * Owned by the caller; the adapter only attaches and detaches these views.
     */
    private final List<BaseSubsPosterItemView> posterItems;

    public CitySubsPosterAdapter(List<BaseSubsPosterItemView> posterItems) {
        this.posterItems = posterItems;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes by position, matching the view that instantiateItem added for that position.
        container.removeView(posterItems.get(position));
    }

    @Override
    public int getCount() {
        return posterItems != null ? posterItems.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = posterItems.get(position);
        // Inserted at child index 0, so each newly added page is drawn beneath the earlier ones.
        container.addView(view, 0);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setSelectView(int pos) {
        if (null == posterItems) {
            return;
        }

        // Only indexes pos-1, pos and pos+1 change; the other views keep their earlier property
        // and translation. All three shift by -width*pos; for example, width 300 and pos 2 move
        // each of them by -600.
        for (int i = 0; i < posterItems.size(); i++) {
            BaseSubsPosterItemView child = posterItems.get(i);
            if (i == pos) {
                child.setProperty(0f);
                child.setTranslationX(-child.getWidth() * pos);
            } else if (i == pos - 1) {
                child.setProperty(-1);
                child.setTranslationX(-child.getWidth() * pos);
            } else if (i == pos + 1) {
                child.setProperty(1);
                child.setTranslationX(-child.getWidth() * pos);
            }
        }
    }
}
