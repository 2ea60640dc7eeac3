/*
 * Lists service messages through the shared list framework. ListPresenter loads MessageInfo items
 * with the value 501 and an optype parameter, ServiceMsgAdapter renders them, and
 * EmptyMessageListHelper supplies the empty-list text. Tapping a tagged view inside an item hands
 * its JumpInfo to JumpRouter.dispatchJump, while whole-row clicks through onItemClicked do
 * nothing.
 */
package com.brivivia.sdk.ui.activity;

import android.view.View;

import com.brivivia.framework.base.BaseRecyclerAdapter;
import com.brivivia.sdk.common.base.list.BaseListActivity;
import com.brivivia.sdk.common.base.list.ListContract;
import com.brivivia.sdk.common.base.list.hepler.BaseListHelper;
import com.brivivia.sdk.common.base.list.hepler.ListPresenter;
import com.brivivia.sdk.common.entity.JumpInfo;
import com.brivivia.sdk.common.entity.MessageInfo;
import com.brivivia.sdk.common.helper.JumpRouter;
import com.brivivia.sdk.common.utils.ResourceIds.LayoutIds;
import com.brivivia.sdk.data.loader.MessageLoader;
import com.brivivia.sdk.ui.adapter.ServiceMsgAdapter;

/**
 * 服务消息列表页面
 */
public class ServiceMsgActivity extends
        BaseListActivity<ListPresenter<MessageInfo>, MessageInfo> {

    @Override
    public int getLayoutResId() {
        return LayoutIds.activity_service_msg;
    }

    @Override
    public void setupViews() {
        super.setupViews();
        setPageTitle("服务消息");
        mRecyclerView.setBackgroundColor(getResources().getColor(android.R.color.white));
    }

    @Override
    public ListPresenter<MessageInfo> initPresenter() {
        ListPresenter<MessageInfo> listPresenter = new ListPresenter<MessageInfo>(this,
                MessageInfo.class, 501, true);
        // The optype parameter is attached to the presenter before it is returned to the base list
        // activity.
        listPresenter.addParam("optype", MessageLoader.OPTYPE_SERVICE_MSG);
        return listPresenter;
    }

    @Override
    public BaseRecyclerAdapter<MessageInfo, ?> createAdapter() {
        return new ServiceMsgAdapter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's tag must be a JumpInfo or null; any other tag type makes this cast
                // throw, and a null tag is passed on as null.
                JumpInfo jumpInfo = (JumpInfo) v.getTag();
                onJumpInfoClicked(jumpInfo);
            }
        });
    }

    public void onJumpInfoClicked(JumpInfo jumpInfo) {
        JumpRouter.dispatchJump(jumpInfo);
    }

    @Override
    public ListContract.ViewHelper createListHelper() {
        return new EmptyMessageListHelper(this);
    }

    /**
     * Static, so it holds no implicit activity reference; it takes the recycler view and list
     * callback explicitly and sets its own empty text.
     */
    public static class EmptyMessageListHelper extends BaseListHelper<MessageInfo> {
        public EmptyMessageListHelper(ServiceMsgActivity activity) {
            super(activity.mRecyclerView, activity.mListCallback);
            setEmptyText("暂无消息");
        }
    }

    @Override
    public void onItemClicked(int position, MessageInfo data) {
    }

}
