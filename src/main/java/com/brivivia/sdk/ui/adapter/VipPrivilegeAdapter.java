/*
 * Shows membership privileges as rows of icon, name and description, taken from a list the adapter
 * owns. clearDatas and addDatas change that list without notifying the adapter, so callers refresh
 * the view after replacing data.
 */
package com.brivivia.sdk.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivia.sdk.common.entity.VipPrivilegeInfo;
import com.brivivia.sdk.common.utils.ImageLoader;
import com.brivivia.sdk.common.utils.ResourceIds;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员权益列表
 */
public class VipPrivilegeAdapter extends RecyclerView.Adapter<VipPrivilegeAdapter.PrivilegeHolder> {
    private final List<VipPrivilegeInfo> datas = new ArrayList<>();
    /**
     * One ImageLoader per adapter loads every row's icon.
     */
    private final ImageLoader imageLoader = new ImageLoader();

    public void clearDatas() {
        datas.clear();
    }

    public void addDatas(List<VipPrivilegeInfo> list) {
        datas.addAll(list);
    }

    @Override
    public PrivilegeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PrivilegeHolder(LayoutInflater.from(parent.getContext())
                .inflate(ResourceIds.LayoutIds.sdk_item_vip_privilege, parent, false));
    }

    @Override
    public void onBindViewHolder(PrivilegeHolder holder, int position) {
        VipPrivilegeInfo privilege = datas.get(position);
        // The same default drawable is given for both drawable arguments, together with the
        // privilege's icon. The call runs on every bind, so a recycled ImageView is pointed at the
        // current item's icon.
        imageLoader.displayImage(holder.iconImage, ResourceIds.DrawableIds.sdk_img_default,
                ResourceIds.DrawableIds.sdk_img_default, privilege.getIcon());
        // The name and description are set on each bind, overwriting any values left from a
        // recycled row.
        holder.nameText.setText(privilege.getName());
        holder.descText.setText(privilege.getDesc());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public static class PrivilegeHolder extends RecyclerView.ViewHolder {
        final ImageView iconImage;
        final TextView nameText;
        final TextView descText;

        /**
         * Views are found once per holder; tv_content holds the description.
         */
        PrivilegeHolder(View itemView) {
            super(itemView);
            iconImage = itemView.findViewById(ResourceIds.IdRes.iv_icon);
            nameText = itemView.findViewById(ResourceIds.IdRes.tv_name);
            descText = itemView.findViewById(ResourceIds.IdRes.tv_content);
        }
    }
}
