package com.ralbetec.jalnoren.ad.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeContentBean;

import java.util.List;

/**
 * A view that draws a native ad: the app names its layout and the views for each element; this
 * class builds the root, fills title and description, and reports clicks and closes.
 */
public abstract class BaseNativeView {

    protected ViewGroup rootView;

    public ViewGroup getRootView() {
        return rootView;
    }

    public int getLayoutRes() {
        return 0;
    }

    /**
     * The root view; by default inflated from getLayoutRes().
     */
    public ViewGroup getLayout() {
        return null;
    }

    public void onRootViewCreate(ViewGroup rootView) {
    }

    public ViewGroup getVideoLayout() {
        return null;
    }

    public List<ImageView> getImageViewList() {
        return null;
    }

    public ImageView getIconView() {
        return null;
    }

    public TextView getTitleView() {
        return null;
    }

    public TextView getDescView() {
        return null;
    }

    public TextView getSourceView() {
        return null;
    }

    public View getCreativeView() {
        return null;
    }

    public ImageView getDislikeView() {
        return null;
    }

    public int getLogoRes() {
        return 0;
    }

    public ImageView getLogoView() {
        return null;
    }

    public List<View> getClickViewList() {
        return null;
    }

    public List<View> getCloseViewList() {
        return null;
    }

    /**
     * Fills the text views and the ad logo; the root view exists at this point.
     */
    public void setViews(Context context, AdNativeBean adNativeBean, AdParam.Native param,
                         IBaseNativeViewListener nativeViewCallback) {
        AdNativeContentBean content = adNativeBean == null ? null : adNativeBean.getContent();
        if (content != null) {
            setText(getTitleView(), content.getTitle());
            setText(getDescView(), content.getDescription());
        }
        ImageView logo = getLogoView();
        if (logo != null && getLogoRes() != 0) {
            logo.setImageResource(getLogoRes());
        }
    }

    private static void setText(TextView view, String text) {
        if (view != null && !TextUtils.isEmpty(text)) {
            view.setText(text);
        }
    }

    /**
     * Builds the view for this ad and puts it into the container: clicks on the click views and
     * the close views are reported to the callback.
     */
    public void showNative(AdParam.Native param, AdNativeBean adNativeBean, ViewGroup container,
                           IBaseNativeViewListener callback) {
        Context context = container != null ? container.getContext() : null;
        ViewGroup root = getLayout();
        if (root == null && context != null && getLayoutRes() != 0) {
            root = (ViewGroup) LayoutInflater.from(context).inflate(getLayoutRes(), container, false);
        }
        if (root == null && context != null) {
            root = new FrameLayout(context);
        }
        rootView = root;
        if (container != null && root != null) {
            container.removeAllViews();
            container.addView(root);
        }
        onRootViewCreate(root);
        setViews(context, adNativeBean, param, callback);
        bind(getClickViewList(), v -> {
            if (callback != null) {
                callback.onClick();
            }
        });
        bind(getCloseViewList(), v -> {
            if (callback != null) {
                callback.onClose();
            }
        });
    }

    private static void bind(List<View> views, View.OnClickListener listener) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }
}
