/*
 * Lists the user's sub-accounts that can be sold, built the same way as the recycle screen: the
 * base list activity loads through an AltAccountPresenter and shows rows through a
 * SubAccountAdapter set to sell mode. On an empty list the nested helper shows the shared
 * sub-account empty layout with a sell-specific underlined tip, and a tap anywhere on it
 * dispatches a jump through JumpRouter.
 */
package com.brivivia.sdk.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivia.framework.FwManager;
import com.brivivia.framework.base.BaseRecyclerAdapter;
import com.brivivia.sdk.common.base.list.BaseSideListActivity;
import com.brivivia.sdk.common.base.list.ListContract;
import com.brivivia.sdk.common.base.list.hepler.AltAccountPresenter;
import com.brivivia.sdk.common.base.list.hepler.BaseListHelper;
import com.brivivia.sdk.common.entity.JumpInfo;
import com.brivivia.sdk.common.entity.OpAltAccountInfo;
import com.brivivia.sdk.common.helper.JumpRouter;
import com.brivivia.sdk.common.utils.ResourceIds;
import com.brivivia.sdk.ui.adapter.SubAccountAdapter;

import java.lang.ref.SoftReference;

public class SdkSellSubAccountActivity extends BaseSideListActivity<AltAccountPresenter<OpAltAccountInfo>, OpAltAccountInfo> {


    @Override
    public void onItemClicked(int position, OpAltAccountInfo data) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("出售小号");
        setVersionVisible(false);
    }

    @Override
    public AltAccountPresenter<OpAltAccountInfo> initPresenter() {
        // The number 816 is what separates this list's request from the recycle screen's, which
        // passes 817.
        return new AltAccountPresenter<>(this, OpAltAccountInfo.class, 816, true);
    }

    @Override
    public BaseRecyclerAdapter<OpAltAccountInfo, ?> createAdapter() {
        SubAccountAdapter adapter = new SubAccountAdapter();
        adapter.setMode(SubAccountAdapter.MODE_SELL);
        return adapter;
    }

    @Override
    public ListContract.ListHelper createListHelper() {
        return new SellEmptyViewProvider(this);
    }

    /**
     * Static, with a soft reference as its only link to the activity, so the helper does not keep
     * the screen alive.
     */
    public static class SellEmptyViewProvider extends BaseListHelper<OpAltAccountInfo> {

        final SoftReference<SdkSellSubAccountActivity> activityRef;

        public SellEmptyViewProvider(SdkSellSubAccountActivity activity) {
            // recyclerView and listCallback are read from the activity here, so they must exist
            // before createListHelper is called.
            super(activity.recyclerView, activity.listCallback);
            activityRef = new SoftReference<>(activity);
        }

        @Override
        public View createEmptyView() {
            SdkSellSubAccountActivity activity = activityRef.get();
            if (activity == null) {
                // Once the activity is collected, the base helper's empty view is used.
                return super.createEmptyView();
            }

            // The EMPTY_TITLE view is left untouched here, so it keeps whatever text the shared
            // layout gives it.
            LinearLayout layout = (LinearLayout) LayoutInflater.from(FwManager.getContext()).inflate(ResourceIds.Layout.SUB_ACCOUNT_EMPTY_VIEW, activity.recyclerView, false);
            TextView tips = layout.findViewById(ResourceIds.Id.EMPTY_TIPS);

            // The u tag becomes an underline through Html.fromHtml.
            tips.setText(Html.fromHtml("<u>前往APP了解账号交易规则，立即前往>></u>"));
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpInfo info = new JumpInfo();
                    // The destination is chosen by JumpRouter from this type value.
                    info.setType(42);
                    JumpRouter.dispatchJump(info);
                }
            });
            return layout;
        }
    }
}
