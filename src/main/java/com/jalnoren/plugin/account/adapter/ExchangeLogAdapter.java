/*
 * Binds a list of redemption log entries into rows, each showing an info line and a date. The
 * activity hands over its list at construction and later swaps in a whole new list through
 * updateLogs, which redraws every row.
 */
package com.jalnoren.plugin.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnoren.plugin.account.R;
import com.jalnoren.plugin.account.bean.ExchangeLogBean;

import java.util.List;

/**
 * 会员-兑换页面的兑换记录列表
 */
public class ExchangeLogAdapter extends RecyclerView.Adapter<ExchangeLogAdapter.ExchangeLogViewHolder> {
    /**
     * Built once from the constructor's context and reused to inflate every row.
     */
    private LayoutInflater inflater;
    private List<ExchangeLogBean> logs;
    private Context context;

    public ExchangeLogAdapter(Context context, List<ExchangeLogBean> logs) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.logs = logs;
    }

    /**
     * Swaps the reference rather than copying the list; notifyDataSetChanged then redraws all
     * rows, since no difference is computed.
     */
    public void updateLogs(List<ExchangeLogBean> logs) {
        this.logs = logs;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no bind is requested for it.
        if (logs == null) {
            return 0;
        } else {
            return logs.size();
        }
    }

    @Override
    public ExchangeLogViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing the parent with attach set to false gives the row its layout params but leaves
        // attaching to RecyclerView.
        View view = inflater.inflate(R.layout.item_exchange_log, viewGroup, false);
        return new ExchangeLogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ExchangeLogViewHolder exchangeLogViewHolder, int position) {
        // RecyclerView only binds positions below getItemCount, so logs is non-null here.
        ExchangeLogBean exchangeLog = logs.get(position);
        exchangeLogViewHolder.infoText.setText(exchangeLog.getInfo());
        exchangeLogViewHolder.dateText.setText(exchangeLog.getDate());
    }


    /**
     * Looks up both text views once per created row, so binding only sets their text.
     */
    class ExchangeLogViewHolder extends RecyclerView.ViewHolder {
        private TextView dateText;
        private TextView infoText;

        public ExchangeLogViewHolder(View itemView) {
            super(itemView);
            infoText = (TextView) itemView.findViewById(R.id.tv_info);
            dateText = (TextView) itemView.findViewById(R.id.tv_date);

        }
    }
}
