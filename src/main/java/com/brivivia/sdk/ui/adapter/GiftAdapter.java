/*
 * Binds gift-pack rows with a name, content and an action button whose label depends on status.
 * Status 1 shows 领取, status 2 shows 复制, and any other value hides the button. Clicks go to the
 * listener passed in at construction, which can read the clicked button's tag to find its
 * GiftInfo.
 */
package com.brivivia.sdk.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivia.framework.base.BaseRecyclerAdapter;
import com.brivivia.sdk.common.entity.GiftInfo;
import com.brivivia.sdk.common.utils.ResourceIds.IdRes;
import com.brivivia.sdk.common.utils.ResourceIds.LayoutIds;

/**
 * 礼包列表项。按钮按状态显示“领取”（1）或“复制”（2），按钮的 tag 为该礼包，点击交给构造时给的监听
 */
public class GiftAdapter extends BaseRecyclerAdapter<GiftInfo, GiftAdapter.GiftHolder> {

    private final View.OnClickListener buttonListener;

    public GiftAdapter(View.OnClickListener buttonListener) {
        this.buttonListener = buttonListener;
    }

    @Override
    public GiftHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GiftHolder(LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.sdk_item_gift, parent, false));
    }

    @Override
    public void onBindData(GiftHolder holder, GiftInfo data, int position) {
        holder.nameText.setText(data.getName());
        holder.contentText.setText(data.getContent());
        // Visibility is set in every branch because holders are recycled. A row reused from a
        // claimable gift must not keep its button when the new status is, say, 0.
        if (data.getStatus() == 1) {
            holder.button.setVisibility(View.VISIBLE);
            holder.button.setText("领取");
        } else if (data.getStatus() == 2) {
            holder.button.setVisibility(View.VISIBLE);
            holder.button.setText("复制");
        } else {
            holder.button.setVisibility(View.GONE);
        }
        // The tag and listener are reset on each bind, even when the button is hidden, so the one
        // shared listener always receives the GiftInfo currently bound to that row.
        holder.button.setTag(data);
        holder.button.setOnClickListener(buttonListener);
    }

    @Override
    public String getDataId(GiftInfo data) {
        return data.getId();
    }

    public static class GiftHolder extends RecyclerView.ViewHolder {
        final TextView nameText;
        final TextView contentText;
        final Button button;

        GiftHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(IdRes.tv_name);
            contentText = itemView.findViewById(IdRes.tv_content);
            button = itemView.findViewById(IdRes.btn_gift);
        }
    }
}
