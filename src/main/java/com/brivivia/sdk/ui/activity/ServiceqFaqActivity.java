/*
 * FAQ list screen. ListPresenter loads FaqInfo items with the value 806 and the FAQ optype
 * parameter, FaqAdapter renders them, and row clicks do nothing. A title button opens the default
 * service center through JumpRouter.
 */
package com.brivivia.sdk.ui.activity;

import android.view.View;

import com.brivivia.framework.base.BaseRecyclerAdapter;
import com.brivivia.sdk.common.base.list.BaseListActivity;
import com.brivivia.sdk.common.base.list.hepler.ListPresenter;
import com.brivivia.sdk.common.entity.FaqInfo;
import com.brivivia.sdk.common.helper.JumpRouter;
import com.brivivia.sdk.common.utils.ResourceIds.IdRes;
import com.brivivia.sdk.common.utils.ResourceIds.LayoutIds;
import com.brivivia.sdk.common.utils.ResourceIds.StringIds;
import com.brivivia.sdk.data.remote.task.FaqListTask;
import com.brivivia.sdk.ui.adapter.FaqAdapter;

/**
 * 客服FAQ页面
 */
public class ServiceqFaqActivity extends BaseListActivity<ListPresenter<FaqInfo>, FaqInfo> {

    @Override
    public int getLayoutResId() {
        return LayoutIds.activity_service_faq;
    }

    @Override
    public void setupViews() {
        super.setupViews();
        setPageTitle(getString(StringIds.service_faq_title));
        // The title button works regardless of the list's load state, so contact details stay
        // reachable even if the FAQ fails to load.
        addTitleButton(IdRes.btn_service_center, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpRouter.openServiceCenterDefault();
            }
        });
    }

    @Override
    public ListPresenter<FaqInfo> initPresenter() {
        ListPresenter<FaqInfo> listPresenter = new ListPresenter<FaqInfo>(this, FaqInfo.class,
                806, true);
        listPresenter.addParam("optype", FaqListTask.OPTYPE_FAQ);
        return listPresenter;
    }

    @Override
    public BaseRecyclerAdapter<FaqInfo, ?> createAdapter() {
        // Unlike the message list, FaqAdapter is built without a click listener, so its items have
        // no navigation of their own.
        return new FaqAdapter();
    }

    @Override
    public void onItemClicked(int position, FaqInfo data) {
    }

}
