package com.ralbetec.jalnoren.ds.base.ad;

import android.view.View;

import com.ralbetec.jalnoren.ds.base.base.IDebugAdapter;

import java.util.List;
import java.util.Map;

/**
 * An ad placement shown under 广告调试: a title, a description, buttons (label -> action) and the
 * ad units of the placement. Both lists are read again on every bind.
 */
public abstract class AdGroup implements IDebugAdapter {
    private final String name;
    private final String describe;
    private boolean isUnfold = false;

    public AdGroup(String name, String describe) {
        this.name = name;
        this.describe = describe;
    }

    public String getName() {
        return name;
    }

    public String getDescribe() {
        return describe;
    }

    public boolean isUnfold() {
        return isUnfold;
    }

    public void setUnfold(boolean unfold) {
        isUnfold = unfold;
    }

    public abstract List<AdItem<?>> getAdItems();

    public abstract Map<String, View.OnClickListener> getButtons();
}
