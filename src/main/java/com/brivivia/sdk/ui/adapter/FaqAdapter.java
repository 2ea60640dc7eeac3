/*
 * Binds FAQ rows, putting each question in tv_title and its answer in tv_content of the
 * center_item_text layout, which GameHdAdapter, OpenServerAdapter and ServiceMsgAdapter also
 * inflate.
 */
package com.brivivia.sdk.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivia.framework.base.BaseRecyclerAdapter;
import com.brivivia.sdk.common.entity.FaqInfo;
import com.brivivia.sdk.common.utils.ResourceIds;

/**
 * 常见问题：问题与解答
 */
public class FaqAdapter extends BaseRecyclerAdapter<FaqInfo, FaqAdapter.FaqHolder> {

    @Override
    public FaqHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FaqHolder(LayoutInflater.from(parent.getContext())
                .inflate(ResourceIds.LayoutIds.center_item_text, parent, false));
    }

    @Override
    public void onBindData(FaqHolder holder, FaqInfo data, int position) {
        holder.questionText.setText(data.getQuestion());
        holder.answerText.setText(data.getAnswer());
    }

    public static class FaqHolder extends RecyclerView.ViewHolder {
        final TextView questionText;
        final TextView answerText;

        /**
         * Views are found once per holder and reused when the holder is recycled, so onBindData
         * only sets the question and answer text.
         */
        FaqHolder(View itemView) {
            super(itemView);
            questionText = itemView.findViewById(ResourceIds.IdRes.tv_title);
            answerText = itemView.findViewById(ResourceIds.IdRes.tv_content);
        }
    }
}
