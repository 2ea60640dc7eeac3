/*
 * Binds OpenServerInfo rows into the shared center_item_text layout, with the server name in
 * tv_title and the opening time in tv_time.
 */
package com.brivivia.sdk.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivia.framework.base.BaseRecyclerAdapter;
import com.brivivia.sdk.common.entity.OpenServerInfo;
import com.brivivia.sdk.common.utils.ResourceIds;

/**
 * 开服表：区服名与开服时间
 */
public class OpenServerAdapter extends BaseRecyclerAdapter<OpenServerInfo, OpenServerAdapter.ServerHolder> {

    @Override
    public ServerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServerHolder(LayoutInflater.from(parent.getContext())
                .inflate(ResourceIds.LayoutIds.center_item_text, parent, false));
    }

    @Override
    public void onBindData(ServerHolder holder, OpenServerInfo data, int position) {
        // getServerName and getOpenTime are written straight to the views on each bind, so a
        // recycled row shows only the current item's values.
        holder.nameText.setText(data.getServerName());
        holder.timeText.setText(data.getOpenTime());
    }

    public static class ServerHolder extends RecyclerView.ViewHolder {
        final TextView nameText;
        final TextView timeText;

        /**
         * This holder looks up the same tv_title and tv_time IDs as GameHdAdapter, once per
         * holder, so the two adapters render the same row shape.
         */
        ServerHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(ResourceIds.IdRes.tv_title);
            timeText = itemView.findViewById(ResourceIds.IdRes.tv_time);
        }
    }
}
