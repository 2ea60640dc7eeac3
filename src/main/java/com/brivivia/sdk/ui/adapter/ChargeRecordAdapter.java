/*
 * Binds recharge-record rows from the list held by BaseRecyclerAdapter. Each row shows the order
 * ID, the amount with a unit suffix, a paid or unpaid label and the time. The holder looks up its
 * four text views once, when it is created, so each bind only sets text.
 */
package com.brivivia.sdk.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivia.framework.base.BaseRecyclerAdapter;
import com.brivivia.sdk.common.entity.ChargeRecordInfo;
import com.brivivia.sdk.common.utils.ResourceIds;

/**
 * 平台币充值记录
 */
public class ChargeRecordAdapter extends BaseRecyclerAdapter<ChargeRecordInfo, ChargeRecordAdapter.RecordHolder> {

    @Override
    public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecordHolder(LayoutInflater.from(parent.getContext())
                .inflate(ResourceIds.LayoutIds.sdk_item_charge_record, parent, false));
    }

    @Override
    public void onBindData(RecordHolder holder, ChargeRecordInfo data, int position) {
        holder.orderText.setText(data.getOrderId());
        // The amount is concatenated with the unit character, so a money value of 6 shows as 6元.
        holder.moneyText.setText(data.getMoney() + "元");
        // Only status 1 shows 已到账; every other value, including 0 or an unknown code, shows 未支付.
        holder.statusText.setText(data.getStatus() == 1 ? "已到账" : "未支付");
        holder.timeText.setText(data.getTime());
    }

    public static class RecordHolder extends RecyclerView.ViewHolder {
        final TextView orderText;
        final TextView moneyText;
        final TextView statusText;
        final TextView timeText;

        RecordHolder(View itemView) {
            super(itemView);
            orderText = itemView.findViewById(ResourceIds.IdRes.tv_id);
            moneyText = itemView.findViewById(ResourceIds.IdRes.tv_money);
            statusText = itemView.findViewById(ResourceIds.IdRes.tv_status);
            timeText = itemView.findViewById(ResourceIds.IdRes.tv_time);
        }
    }
}
