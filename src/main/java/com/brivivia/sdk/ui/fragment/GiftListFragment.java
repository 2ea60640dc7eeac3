/*
 * Shows a paged list of gifts for one class id. A row button either copies a gift's code or claims
 * the gift, and a row click opens the gift's detail page. GiftPresenter loads the pages and claims
 * gifts, and onReceiveGiftSuccess replaces the claimed row and shows its code in a copy dialog.
 * After a refresh, or after a load while the adapter's page index is 1, the page result's JSON
 * extra is parsed and its lasttime value is handed to SdkGiftListActivity.
 */
package com.brivivia.sdk.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.brivivia.framework.base.BaseRecyclerAdapter;
import com.brivivia.framework.utils.BroadcastUtil;
import com.brivivia.sdk.common.base.list.BaseListFragment;
import com.brivivia.sdk.common.base.list.ListContract;
import com.brivivia.sdk.common.base.list.hepler.BaseListHelper;
import com.brivivia.sdk.common.core.SDKActions;
import com.brivivia.sdk.common.entity.GiftInfo;
import com.brivivia.sdk.common.entity.PageResult;
import com.brivivia.sdk.common.helper.JumpRouter;
import com.brivivia.sdk.common.user.UserManager;
import com.brivivia.sdk.common.utils.MessageUtil;
import com.brivivia.sdk.common.utils.SdkUtils;
import com.brivivia.sdk.data.remote.task.TaskConstants;
import com.brivivia.sdk.presenter.GiftPresenter;
import com.brivivia.sdk.ui.activity.SdkGiftListActivity;
import com.brivivia.sdk.ui.adapter.GiftAdapter;
import com.brivivia.sdk.ui.dialog.CopyTextDialog;

import org.json.JSONObject;

/**
 * 礼包列表帧布局
 */
public class GiftListFragment extends BaseListFragment<GiftPresenter, GiftInfo>
        implements GiftPresenter.GiftView {

    public int classId;

    public static Fragment newInstance(int classId) {
        
        Bundle args = new Bundle();
        args.putInt("classId", classId);
        
        GiftListFragment fragment = new GiftListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Falls back to TaskConstants.DEFAULT_CLASS_ID when the argument is missing. It is set
        // before super.onCreate so initPresenter can pass it on if it is called there.
        classId = getArguments().getInt("classId", TaskConstants.DEFAULT_CLASS_ID);
        super.onCreate(savedInstanceState);
    }

    @Override
    public GiftPresenter initPresenter() {
        return new GiftPresenter(this, classId);
    }

    @Override
    public ListContract.ListHelper createListHelper() {
        return new GiftListHelper(this);
    }

    @Override
    public void onRefreshSuccess(PageResult<GiftInfo> pageData, boolean pull2refresh) {
        super.onRefreshSuccess(pageData, pull2refresh);
        updateLastTime(pageData.getExtra());
    }

    @Override
    public void onLoadSuccess(PageResult<GiftInfo> pageData, boolean pull2refresh) {
        super.onLoadSuccess(pageData, pull2refresh);
        // 仅第一页时更新
        if (adapter.getPageIndex() == 1) {
            updateLastTime(pageData.getExtra());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public BaseRecyclerAdapter<GiftInfo, ?> createAdapter() {
        return new GiftAdapter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GiftInfo giftData = (GiftInfo) v.getTag();
                if (giftData != null) {
                    // The clicked gift comes from the view's tag. Status 2 copies its code; status
                    // 1 claims it, but only for a logged-in user while a presenter exists; any
                    // other status, or a missing tag, does nothing.
                    if (giftData.getStatus() == 2) {
                        // 复制
                        SdkUtils.copyToClipboard(giftData.getCode());
                        MessageUtil.showAuto("已复制");
                    } else if (giftData.getStatus() == 1) {
                        // 领取
                        if (UserManager.isLogin() && mPresenter != null) {
                            mPresenter.receiveGift(giftData.getId());
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds the list helper from the fragment's recyclerView and listCallback and sets the text
     * shown for an empty list.
     */
    public static class GiftListHelper extends BaseListHelper<GiftInfo> {
        public GiftListHelper(GiftListFragment fragment) {
            super(fragment.recyclerView, fragment.listCallback);
            setEmptyText("暂无礼包");
        }
    }

    @Override
    public void onReceiveGiftSuccess(GiftInfo giftData) {
        if (giftData != null) {
            // Looks up the row by gift id and replaces it with the returned gift so its new status
            // and code appear, then redraws the whole list.
            int oldPos = adapter.getIndexById(giftData.getId());
            adapter.updateData(oldPos, giftData);
            adapter.notifyDataSetChanged();
            // 显示复制对话框
            new CopyTextDialog(getActivity(), giftData.getCode(), giftData.getDescription()).show();
            // 发送资产改变广播
            BroadcastUtil.sendBroadcast(new Intent(SDKActions.GET_MINE_INFO));
        }
    }

    @Override
    public void onItemClick(int position, GiftInfo info) {
        JumpRouter.openBagDetail(info);
    }

    /**
     * optLong returns 0 when lasttime is absent or not numeric, so 0 is stored in that case. A
     * null or malformed string throws; the exception is caught and only printed, and the
     * activity's time stays unchanged.
     */
    public void updateLastTime(String jsonDetail) {
        try {
            JSONObject object = new JSONObject(jsonDetail);
            long lasttime = object.optLong("lasttime");
            SdkGiftListActivity.setLastTime(lasttime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
