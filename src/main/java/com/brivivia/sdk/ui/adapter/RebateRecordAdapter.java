/*
 * Binds rebate-application records: order number, amount, apply time and a status label. The
 * status label comes as ready-made text from getStatusText, and items are keyed by getId for the
 * base adapter.
 */
package com.brivivia.sdk.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivia.framework.base.BaseRecyclerAdapter;
import com.brivivia.sdk.common.entity.RebateRecordInfo;
import com.brivivia.sdk.common.utils.ResourceIds.IdRes;
import com.brivivia.sdk.common.utils.ResourceIds.LayoutIds;

/**
 * 返利申请记录：订单号、金额、申请时间与状态
 */
public class RebateRecordAdapter extends BaseRecyclerAdapter<RebateRecordInfo, RebateRecordAdapter.RecordHolder> {

    @Override
    public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecordHolder(LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.sdk_item_rebate_record, parent, false));
    }

    @Override
    public void onBindData(RecordHolder holder, RebateRecordInfo data, int position) {
        // All four fields are overwritten on each bind, so a recycled row carries nothing over
        // from its previous item.
        holder.orderText.setText(data.getOrderNo());
        holder.moneyText.setText(data.getMoney());
        holder.timeText.setText(data.getApplyTime());
        // The status text comes ready-made from the entity, unlike ChargeRecordAdapter, which maps
        // a numeric status to a label.
        holder.statusText.setText(data.getStatusText());
    }

    @Override
    public String getDataId(RebateRecordInfo data) {
        return data.getId();
    }

    public static class RecordHolder extends RecyclerView.ViewHolder {
        final TextView orderText;
        final TextView moneyText;
        final TextView timeText;
        final TextView statusText;

        /**
         * Shares the tv_order_no and tv_money IDs with RebateAdapter's holder and adds tv_time and
         * tv_status from sdk_item_rebate_record.
         */
        RecordHolder(View itemView) {
            super(itemView);
            orderText = itemView.findViewById(IdRes.tv_order_no);
            moneyText = itemView.findViewById(IdRes.tv_money);
            timeText = itemView.findViewById(IdRes.tv_time);
            statusText = itemView.findViewById(IdRes.tv_status);
        }
    }
}
