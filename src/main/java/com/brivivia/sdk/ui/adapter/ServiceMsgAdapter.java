/*
 * Binds message rows with title, time and content in the shared center_item_text layout. A single
 * click listener, given at construction, is set on every row. Each row's tag holds that message's
 * jump info, so the listener can tell which message was tapped from the view it receives.
 */
package com.brivivia.sdk.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivia.framework.base.BaseRecyclerAdapter;
import com.brivivia.sdk.common.entity.MessageInfo;
import com.brivivia.sdk.common.utils.ResourceIds;

/**
 * 消息：标题、时间与内容。点击整项交给构造时给的监听，被点击视图的 tag 为该消息的跳转信息
 */
public class ServiceMsgAdapter extends BaseRecyclerAdapter<MessageInfo, ServiceMsgAdapter.MessageHolder> {
    public final View.OnClickListener clickListener;

    public ServiceMsgAdapter(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageHolder(LayoutInflater.from(parent.getContext())
                .inflate(ResourceIds.LayoutIds.center_item_text, parent, false));
    }

    @Override
    public void onBindData(MessageHolder holder, MessageInfo data, int position) {
        holder.titleText.setText(data.getTitle());
        holder.timeText.setText(data.getTime());
        holder.contentText.setText(data.getContent());
        // The tag is reset on each bind. Holders are recycled, so a stale tag would send a click
        // to the previous message's target. A null jump info simply becomes a null tag.
        holder.itemView.setTag(data.getJumpInfo());
        holder.itemView.setOnClickListener(clickListener);
    }

    public static class MessageHolder extends RecyclerView.ViewHolder {
        final TextView titleText;
        final TextView timeText;
        final TextView contentText;

        MessageHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(ResourceIds.IdRes.tv_title);
            timeText = itemView.findViewById(ResourceIds.IdRes.tv_time);
            contentText = itemView.findViewById(ResourceIds.IdRes.tv_content);
        }
    }
}
