/*
 * Binds coupon rows and lets shareable coupons be shared. Binding shows the name and amount text,
 * and a share button appears only when the share state is 1. Clicking the button opens the system
 * share chooser with the coupon name. It then finds the Fragment hosting the clicked view and, if
 * that Fragment implements CouponPresenter.CouponView, passes the coupon ID to onCouponShared.
 * couponType is stored for callers and is not read inside the adapter.
 */
package com.brivivia.sdk.ui.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivia.framework.base.BaseRecyclerAdapter;
import com.brivivia.sdk.common.entity.CouponInfo;
import com.brivivia.sdk.common.utils.ResourceIds.IdRes;
import com.brivivia.sdk.common.utils.ResourceIds.LayoutIds;
import com.brivivia.sdk.presenter.CouponPresenter;

/**
 * 代金券列表项：名称与面额；分享后可领取的券带“分享领取”按钮。点击按钮打开系统分享，
 * 并告知所在的列表页（CouponPresenter.CouponView.onCouponShared）去上报分享。
 */
public class CouponAdapter extends BaseRecyclerAdapter<CouponInfo, CouponAdapter.CouponHolder> {

    public final int couponType;

    public CouponAdapter(int couponType) {
        this.couponType = couponType;
    }

    @Override
    public CouponHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponHolder(LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.sdk_item_coupon, parent, false));
    }

    @Override
    public void onBindData(CouponHolder holder, final CouponInfo data, int position) {
        holder.nameText.setText(data.getName());
        holder.amountText.setText(data.getAmountText());
        // Holders are recycled, so both branches set visibility and the listener. Without the else
        // branch, a row reused from a shareable coupon would keep a visible button that shares the
        // old coupon.
        if (data.getShareState() == 1) {
            holder.shareButton.setVisibility(View.VISIBLE);
            holder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share(v, data);
                }
            });
        } else {
            holder.shareButton.setVisibility(View.GONE);
            holder.shareButton.setOnClickListener(null);
        }
    }

    private void share(View v, CouponInfo data) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, data.getName());
        v.getContext().startActivity(Intent.createChooser(send, "分享"));
        // FragmentManager.findFragment walks up from the button's view to the Fragment that owns
        // it. It throws IllegalStateException when the view is not inside a Fragment, so this
        // adapter has to be shown within a Fragment's layout.
        Fragment fragment = FragmentManager.findFragment(v);
        if (fragment instanceof CouponPresenter.CouponView) {
            ((CouponPresenter.CouponView) fragment).onCouponShared(data.getId());
        }
    }

    @Override
    public String getDataId(CouponInfo data) {
        return data.getId();
    }

    public static class CouponHolder extends RecyclerView.ViewHolder {
        final TextView nameText;
        final TextView amountText;
        final Button shareButton;

        CouponHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(IdRes.tv_name);
            amountText = itemView.findViewById(IdRes.tv_money);
            shareButton = itemView.findViewById(IdRes.btn_share);
        }
    }
}
