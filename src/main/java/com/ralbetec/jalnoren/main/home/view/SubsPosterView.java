/*
 * Inflates the poster layout into this container and gives its pager six item views: a copy of
 * page 3, pages 0 to 2, then copies of pages 3 and 0. It then opens on the second entry, so page 0
 * is shown first without an animated scroll.
 */
package com.ralbetec.jalnoren.main.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.jalnoren.plugin.main.databinding.SubsPosterLayoutBinding;
import com.ralbetec.jalnoren.main.home.adapter.CitySubsPosterAdapter;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class SubsPosterView extends AutoRelativeLayout {

    private final SubsPosterLayoutBinding binding;

    public SubsPosterView(Context context) {
        this(context, null);
    }

    public SubsPosterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubsPosterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated without a parent, so the next line attaches the root itself.
        binding = SubsPosterLayoutBinding.inflate(LayoutInflater.from(context));
        addView(binding.getRoot());

        // Several item classes appear twice, and each entry is its own instance bound to this
        // container.
        List<BaseSubsPosterItemView> items = new ArrayList<>();
        items.add(new SubsPoster3ItemView(this));
        items.add(new SubsPoster0ItemView(this));
        items.add(new SubsPoster1ItemView(this));
        items.add(new SubsPoster2ItemView(this));
        items.add(new SubsPoster3ItemView(this));
        items.add(new SubsPoster0ItemView(this));
        CitySubsPosterAdapter adapter = new CitySubsPosterAdapter(items);
        binding.poster.setAdapter(adapter);
        // 设置到第1页，默认index为0
        binding.poster.setCurrentItem(1, false);
    }

    /**
     * Returns the layout binding so callers can reach the pager and the page views.
     */
    public SubsPosterLayoutBinding getBilling() {
        return binding;
    }
}
