/*
 * Shows membership purchase options as a single-choice list. selectedPosition starts at 0, so the
 * first option counts as chosen. Clicking a row stores its current adapter position and rebinds
 * every row, which marks exactly that row as selected. getSelectedOption reads the option at that
 * index.
 */
package com.brivivia.sdk.ui.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivia.sdk.common.entity.VipOptionInfo;
import com.brivivia.sdk.common.utils.ResourceIds;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员购买选项，单选，默认选中第一项
 */
public class VipOptionAdapter extends RecyclerView.Adapter<VipOptionAdapter.OptionHolder> {
    /**
     * addDatas appends without notifying the adapter, so the caller must trigger a refresh.
     * getDatas returns this live list rather than a copy.
     */
    private final List<VipOptionInfo> datas = new ArrayList<>();
    private int selectedPosition = 0;

    public List<VipOptionInfo> getDatas() {
        return datas;
    }

    public void addDatas(List<VipOptionInfo> list) {
        datas.addAll(list);
    }

    /**
     * 选中的选项，没有选项时为 null
     */
    public VipOptionInfo getSelectedOption() {
        // The index is range-checked, so an empty list gives null. A value of -1 also gives null,
        // which happens if a click arrived while the holder had no adapter position.
        return selectedPosition >= 0 && selectedPosition < datas.size() ? datas.get(selectedPosition) : null;
    }

    @Override
    public OptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionHolder(LayoutInflater.from(parent.getContext())
                .inflate(ResourceIds.LayoutIds.sdk_item_vip_option, parent, false));
    }

    @Override
    public void onBindViewHolder(final OptionHolder holder, int position) {
        VipOptionInfo option = datas.get(position);
        holder.nameText.setText(option.getName());
        holder.priceText.setText(option.getPrice());
        // TextUtils.isEmpty treats null and empty alike, so the original price is hidden in either
        // case.
        holder.originalPriceText.setVisibility(TextUtils.isEmpty(option.getOriginalPrice()) ? View.GONE : View.VISIBLE);
        holder.originalPriceText.setText(option.getOriginalPrice());
        // setFlags replaces all paint flags with strike-through plus anti-aliasing, so the
        // original price is drawn crossed out.
        holder.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.giftText.setText(option.getGiftDesc());
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at click time instead of using the bound position,
                // which can be stale after inserts or removals.
                selectedPosition = holder.getAdapterPosition();
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public static class OptionHolder extends RecyclerView.ViewHolder {
        final TextView nameText;
        final TextView priceText;
        final TextView originalPriceText;
        final TextView giftText;

        OptionHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(ResourceIds.IdRes.tv_name);
            priceText = itemView.findViewById(ResourceIds.IdRes.tv_price);
            originalPriceText = itemView.findViewById(ResourceIds.IdRes.tv_original_price);
            giftText = itemView.findViewById(ResourceIds.IdRes.tv_tips);
        }
    }
}
