/*
 * Builds one row of the clean dialog: it inflates an icon and title layout onto a white rounded
 * background and fills them from a LocalPackInfo, or hides the row when given null. Icons load
 * through ImageLoaderManager, with one drawable serving as both the placeholder and the error
 * image.
 */
package com.jalnoren.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnoren.R;
import com.jalnoren.utils.DrawableUtil;
import com.jalnoren.utils.UIUtil;
import com.ralbetec.jalnoren.core.image.ImageLoaderManager;
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig;
import com.ralbetec.jalnoren.packmanager.data.LocalPackInfo;

public class WorldCleanItemView extends RelativeLayout {
    ImageView appIcon;
    TextView titleTxt;

    public WorldCleanItemView(Context context) {
        this(context, null);
    }

    public WorldCleanItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.world_clean_item_view, this);
        appIcon = findViewById(R.id.app_icon_imgview);
        titleTxt = findViewById(R.id.title);
        setBackground(DrawableUtil.getRoundCornerBg(Color.WHITE, UIUtil.dip2Px(20)));
    }

    public void setData(LocalPackInfo packInfo) {
        if (packInfo == null) {
            // GONE rather than INVISIBLE, so an unused row takes no space in the dialog.
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        loadImageUrl(appIcon, packInfo.getIcon());
        titleTxt.setText(packInfo.getName());
    }

    protected void loadImageUrl(ImageView iv, String url, int errorRes) {
        loadImageUrl(iv, url, errorRes, false);
    }

    /**
     * The shorter overloads default the fallback to app_default_icon_bg and isCircle to false;
     * each of them ends in the four-argument form.
     */
    protected void loadImageUrl(ImageView iv, String url) {
        loadImageUrl(iv, url, R.drawable.app_default_icon_bg, false);
    }

    protected void loadImageUrl(ImageView iv, String url, boolean isCircle) {
        loadImageUrl(iv, url, R.drawable.app_default_icon_bg, isCircle);
    }

    protected void loadImageUrl(ImageView iv, String url, int errorRes, boolean isCircle) {
        ImageLoadConfig.Builder builder = new ImageLoadConfig.Builder().setAsBitmap(true).setPlaceHolderResId(errorRes).setErrorResId(errorRes);
        // isCircle selects crop type 0, otherwise 1; the config is built anew on every call.
        if(isCircle){
            builder.setCropType(0);
        }else{
            builder.setCropType(1);
        }
        ImageLoadConfig cfg = builder.build();
        ImageLoaderManager.getInstance().loadImage(iv, url, cfg);
    }
}
