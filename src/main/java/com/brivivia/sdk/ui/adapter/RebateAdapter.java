/*
 * Binds rebate-eligible recharge rows that show the order number and amount. Each row's apply
 * button passes its RebateInfo to JumpRouter.openApplyRebate. getDataId keys items by rebate ID
 * rather than by order number.
 */
package com.brivivia.sdk.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivia.framework.base.BaseRecyclerAdapter;
import com.brivivia.sdk.common.entity.RebateInfo;
import com.brivivia.sdk.common.helper.JumpRouter;
import com.brivivia.sdk.common.utils.ResourceIds.IdRes;
import com.brivivia.sdk.common.utils.ResourceIds.LayoutIds;

/**
 * 可申请返利的充值：订单号、金额，“申请”按钮打开申请表单
 */
public class RebateAdapter extends BaseRecyclerAdapter<RebateInfo, RebateAdapter.RebateHolder> {

    @Override
    public RebateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RebateHolder(LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.sdk_item_rebate, parent, false));
    }

    @Override
    public void onBindData(RebateHolder holder, final RebateInfo data, int position) {
        holder.orderText.setText(data.getOrderNo());
        // The money value is set exactly as given, with no unit added, unlike ChargeRecordAdapter.
        holder.moneyText.setText(data.getMoney());
        // A new listener that captures this bind's data is installed every time. A recycled
        // holder's button therefore opens the form for the item now shown, not the item it was
        // first bound to.
        holder.applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpRouter.openApplyRebate(data, null);
            }
        });
    }

    @Override
    public String getDataId(RebateInfo data) {
        return data.getRebateId();
    }

    public static class RebateHolder extends RecyclerView.ViewHolder {
        final TextView orderText;
        final TextView moneyText;
        /**
         * Held as a plain View because only a click listener is set on it.
         */
        final View applyButton;

        RebateHolder(View itemView) {
            super(itemView);
            orderText = itemView.findViewById(IdRes.tv_order_no);
            moneyText = itemView.findViewById(IdRes.tv_money);
            applyButton = itemView.findViewById(IdRes.btn_apply);
        }
    }
}
