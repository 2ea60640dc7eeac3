/*
 * Lists the user's sub-accounts that can be recycled, on a side-panel list screen whose base class
 * drives loading through an AltAccountPresenter and shows rows through a SubAccountAdapter in
 * recycle mode. When the list is empty, the nested helper inflates a custom empty view with a
 * title, an underlined tip and a click that dispatches a jump through JumpRouter. The helper
 * reaches the activity only through a soft reference and falls back to the base helper's empty
 * view once that reference is cleared.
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

public class SdkRecycleSubAccountActivity extends BaseSideListActivity<AltAccountPresenter<OpAltAccountInfo>, OpAltAccountInfo> {

    @Override
    public void onItemClicked(int position, OpAltAccountInfo data) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("回收小号");
        setVersionVisible(false);
    }

    @Override
    public AltAccountPresenter<OpAltAccountInfo> initPresenter() {
        // The numeric argument passed to the presenter is what sets this list apart from the sell
        // screen, which passes 816.
        return new AltAccountPresenter<>(this, OpAltAccountInfo.class, 817, true);
    }

    @Override
    public BaseRecyclerAdapter<OpAltAccountInfo, ?> createAdapter() {
        SubAccountAdapter adapter = new SubAccountAdapter();
        adapter.setMode(SubAccountAdapter.MODE_RECYCLE);
        return adapter;
    }

    @Override
    public ListContract.ListHelper createListHelper() {
        return new RecycleEmptyViewProvider(this);
    }

    /**
     * Static, so it holds no hidden reference to the activity; activityRef is its only link.
     */
    public static class RecycleEmptyViewProvider extends BaseListHelper<OpAltAccountInfo> {

        final SoftReference<SdkRecycleSubAccountActivity> activityRef;

        public RecycleEmptyViewProvider(SdkRecycleSubAccountActivity activity) {
            // Reads recyclerView and listCallback from the activity, so both must be set before
            // createListHelper runs.
            super(activity.recyclerView, activity.listCallback);
            activityRef = new SoftReference<>(activity);
        }

        @Override
        public View createEmptyView() {

            SdkRecycleSubAccountActivity activity = activityRef.get();
            if (activity == null) {
                // Activity already collected: use the base helper's default empty view.
                return super.createEmptyView();
            }

            // Inflated against recyclerView with attachToRoot false, so it takes that parent's
            // layout params but stays unattached; the cast needs the layout's root to be a
            // LinearLayout.
            LinearLayout layout = (LinearLayout) LayoutInflater.from(FwManager.getContext()).inflate(ResourceIds.Layout.SUB_ACCOUNT_EMPTY_VIEW, activity.recyclerView, false);
            TextView notFound = layout.findViewById(ResourceIds.Id.EMPTY_TITLE);
            TextView tips = layout.findViewById(ResourceIds.Id.EMPTY_TIPS);

            notFound.setText("您暂无可回收的小号");
            // Html.fromHtml renders the u tag, so the tip shows underlined.
            tips.setText(Html.fromHtml("<u>前往APP了解小号回收规则，立即前往>></u>"));
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpInfo info = new JumpInfo();
                    // JumpRouter picks the destination from this type value alone.
                    info.setType(63);
                    JumpRouter.dispatchJump(info);
                }
            });
            return layout;
        }
    }
}
