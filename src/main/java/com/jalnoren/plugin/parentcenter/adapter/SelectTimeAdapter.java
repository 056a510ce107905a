/*
 * Shows a list of time strings in a RecyclerView and highlights the entry equal to the selection
 * given at construction. onCreateViewHolder inflates one row layout per holder, onBindViewHolder
 * sizes the text, sets its label and switches between the highlighted and plain look, and a tap
 * hands the row's string to the listener set through setListener. The selected time is set only in
 * the constructor, so moving the highlight needs a new adapter.
 */
package com.jalnoren.plugin.parentcenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnoren.plugin.parentcenter.R;
import com.jalnoren.plugin.parentcenter.interfaces.ValueListener;
import com.jalnoren.utils.LayoutUtil;

import java.util.List;

public class SelectTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<String> items;
    private ValueListener listener;
    /**
     * Compared with each item via equals, so it must be non-null; a null value would throw during
     * binding.
     */
    private String selectedTime;
    private LayoutInflater inflater;

    public SelectTimeAdapter(Context context, List<String> items, String selectedTime) {
        this.context = context;
        this.items = items;
        this.selectedTime = selectedTime;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(ValueListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only ever creates TimeViewHolder, so this check passes for every
        // holder bound here.
        if (holder instanceof TimeViewHolder) {
            TimeViewHolder timeViewHolder = (TimeViewHolder) holder;
            LayoutUtil.initRelWH(timeViewHolder.timeText, 0.0F, 60.0F);
            LayoutUtil.initTs(timeViewHolder.timeText, 40);
            timeViewHolder.timeText.setText(items.get(position));
            // Both branches set the text color and the line visibility because RecyclerView reuses
            // holders; setting them in only one branch would carry a previous row's highlight onto
            // a new row.
            if (selectedTime.equals(items.get(position))) {
                timeViewHolder.timeText.setTextColor(context.getResources().getColor(R.color.pc_text_color));
                timeViewHolder.topLine.setVisibility(View.VISIBLE);
                timeViewHolder.bottomLine.setVisibility(View.VISIBLE);
            } else {
                timeViewHolder.timeText.setTextColor(0xffcbcbcb);
                timeViewHolder.topLine.setVisibility(View.GONE);
                timeViewHolder.bottomLine.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is optional; taps before setListener is called do nothing.
                    if (listener != null) {
                        listener.onValue(items.get(position));
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_selecttime, parent, false);
        return new TimeViewHolder(view);
    }

    class TimeViewHolder extends RecyclerView.ViewHolder {
        TextView timeText;
        View topLine;
        View bottomLine;

        public TimeViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.tv_time);
            topLine = itemView.findViewById(R.id.pop_top_lin);
            bottomLine = itemView.findViewById(R.id.pop_bottom_lin);
        }
    }
}
