/*
 * Binds VideoItemBean rows into a list. Each row shows a lock, an icon, a name, a hot or new tag
 * and a downloaded marker. ApkUtil.isInternationalApp picks the row layout in the constructor, and
 * the same check picks the matching binder for each row. The adapter keeps one selected position.
 * setSelectedPosition recolors the rows, tells the listener and scrolls the layout manager to the
 * selected row. setDataWithSelection swaps the data and the selection without doing either.
 */
package com.jalnoren.plugin.videool.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnoren.base.BaseAdapter;
import com.jalnoren.base.BaseViewHolder;
import com.jalnoren.managers.BBImageLoader;
import com.jalnoren.plugin.videool.R;
import com.jalnoren.plugin.videool.bean.VideoItemBean;
import com.jalnoren.plugin.videool.manager.VideoCacheManager;
import com.jalnoren.plugin.videool.widget.LockView;
import com.jalnoren.utils.ApkUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.util.List;

public class VideoAdapter extends BaseAdapter<VideoItemBean> {

    /**
     * NO_POSITION means nothing is selected, so no row is highlighted until a position is set.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;
    private LinearLayoutManager layoutManager;
    private OnItemSelectListener onItemSelectListener;

    public VideoAdapter() {
        // The base adapter starts with null data; rows appear only after data is set.
        super(ApkUtil.isInternationalApp() ? R.layout.gp_adapter_video : R.layout.adapter_video, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, final VideoItemBean item) {
        // This check must match the layout chosen in the constructor, because each binder looks up
        // its own resources.
        if (ApkUtil.isInternationalApp()) {
            bindInternationalItem(helper, item);
        } else {
            bindDomesticItem(helper, item);
        }
    }

    public void bindDomesticItem(BaseViewHolder helper, VideoItemBean item) {
        ImageView ivTv = (ImageView) helper.getView(R.id.iv_tv);
        ImageView ivIcon = (ImageView) helper.getView(R.id.iv_icon);
        TextView tvName = (TextView) helper.getView(R.id.tv_name);
        ImageView ivTag = (ImageView) helper.getView(R.id.iv_tag);
        ImageView ivDown = (ImageView) helper.getView(R.id.iv_down);
        LockView viewLock = (LockView) helper.getView(R.id.view_lock);

        // In the domestic layout, a row is locked when its pay type is 3.
        viewLock.setLock(item.getAndPayType() == 3);

        BBImageLoader.loadImage(ivIcon, item.getImg(), R.mipmap.ic_default_circle);
        tvName.setText(item.getVideoName());

        // A row is highlighted by comparing its current layout position with the stored selection.
        if (selectedPosition == helper.getLayoutPosition()) {
            tvName.setTextColor(tvName.getResources().getColor(R.color.color_video_list_tv_selecte));
        } else {
            tvName.setTextColor(tvName.getResources().getColor(R.color.color_video_list_tv));
        }

        // Tag "2" shows the hot icon, "1" shows the new icon, and anything else, including null,
        // hides it. Every branch sets the visibility because row views are recycled.
        if (TextUtils.equals("2", item.getTag())) {
            ivTag.setImageResource(R.mipmap.icon_video_tag_hot);
            ivTag.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("1", item.getTag())) {
            ivTag.setImageResource(R.mipmap.icon_video_tag_new);
            ivTag.setVisibility(View.VISIBLE);
        } else {
            ivTag.setVisibility(View.GONE);
        }

        // The downloaded marker depends on VideoCacheManager reporting a local file for this item.
        ivDown.setVisibility(VideoCacheManager.getInstance().hasLocalFile(item) ? View.VISIBLE : View.GONE);
    }

    public void bindInternationalItem(BaseViewHolder viewHolder, VideoItemBean item) {
        ImageView ivTv = (ImageView) viewHolder.getView(R.id.iv_tv);
        ImageView ivIcon = (ImageView) viewHolder.getView(R.id.iv_icon);
        TextView tvName = (TextView) viewHolder.getView(R.id.tv_name);
        ImageView ivTag = (ImageView) viewHolder.getView(R.id.iv_tag);
        ImageView ivDown = (ImageView) viewHolder.getView(R.id.iv_down);
        LockView viewLock = (LockView) viewHolder.getView(R.id.view_lock);

        // The international layout never locks a row.
        viewLock.setLock(false);

        BBImageLoader.loadImage(ivIcon, item.getImg(), R.mipmap.ic_default_circle);
        tvName.setText(item.getVideoName());

        if (selectedPosition == viewHolder.getLayoutPosition()) {
            ivTv.setBackgroundColor(ivTv.getResources().getColor(R.color.color_video_list_bg_selected));
            tvName.setTextColor(tvName.getResources().getColor(R.color.color_video_list_tv_selecte));
        } else {
            ivTv.setBackgroundColor(ivTv.getResources().getColor(R.color.color_video_list_bg));
            tvName.setTextColor(tvName.getResources().getColor(R.color.color_video_list_tv));
        }

        if (TextUtils.equals("2", item.getTag())) {
            ivTag.setImageResource(R.mipmap.gp_icon_video_tag_hot);
            ivTag.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("1", item.getTag())) {
            ivTag.setImageResource(R.mipmap.gp_icon_video_tag_new);
            ivTag.setVisibility(View.VISIBLE);
        } else {
            ivTag.setVisibility(View.GONE);
        }

        ivDown.setVisibility(VideoCacheManager.getInstance().hasLocalFile(item) ? View.VISIBLE : View.GONE);
    }

    /**
     * The selection is stored before the data is set, so the refresh highlights the right row. It
     * does not call the listener or scroll.
     */
    public void setDataWithSelection(List<VideoItemBean> data, int selectedPosition) {
        this.selectedPosition = selectedPosition;
        super.setData(data);
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        // Selecting the current position again does nothing: no redraw, no listener call and no
        // scroll.
        if (this.selectedPosition != position) {
            this.selectedPosition = position;
            // The whole list is redrawn because both the old and the new row change color.
            notifyDataSetChanged();
            if (onItemSelectListener != null) {
                // getData can return null for this position, and the listener is skipped in that
                // case.
                VideoItemBean data = getData(selectedPosition);
                if (data != null) {
                    onItemSelectListener.onItemSelected(data);
                }
            }
            // The selected row is placed at the top with zero offset. If setLayoutManager was
            // never called, the call throws, and the exception is only logged.
            try {
                layoutManager.scrollToPositionWithOffset(selectedPosition, 0);
            } catch (Exception e) {
                LogUtil.d(e.toString());
            }
        }
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    public interface OnItemSelectListener {
        void onItemSelected(VideoItemBean item);
    }
}
