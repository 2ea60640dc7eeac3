/*
 * A side list of game events loaded by ListPresenter with optype 608 and drawn by GameHdAdapter,
 * with an empty-list text set on BaseListHelper. Tapping a row passes that item's JumpInfo to
 * JumpRouter.
 */
package com.brivivia.sdk.ui.activity;

import android.os.Bundle;

import com.brivivia.framework.base.BaseRecyclerAdapter;
import com.brivivia.sdk.common.base.list.BaseSideListActivity;
import com.brivivia.sdk.common.base.list.ListContract;
import com.brivivia.sdk.common.base.list.hepler.BaseListHelper;
import com.brivivia.sdk.common.base.list.hepler.ListPresenter;
import com.brivivia.sdk.common.entity.GameHdInfo;
import com.brivivia.sdk.common.helper.JumpRouter;
import com.brivivia.sdk.ui.adapter.GameHdAdapter;

/**
 * 游戏活动列表（侧边），点击按活动的跳转信息跳转
 */
public class SdkGameHdActivity extends BaseSideListActivity<ListPresenter<GameHdInfo>, GameHdInfo> {
    /**
     * Sent as the operation code of the list request.
     */
    public static final int OPTYPE_GAME_HD = 608;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("游戏活动");
    }

    @Override
    public ListPresenter<GameHdInfo> initPresenter() {
        return new ListPresenter<GameHdInfo>(this, GameHdInfo.class, OPTYPE_GAME_HD, true);
    }

    @Override
    public BaseRecyclerAdapter<GameHdInfo, ?> createAdapter() {
        return new GameHdAdapter();
    }

    @Override
    public ListContract.ListHelper createListHelper() {
        BaseListHelper<GameHdInfo> helper = new BaseListHelper<GameHdInfo>(recyclerView, listCallback);
        helper.setEmptyText("暂无活动");
        return helper;
    }

    @Override
    public void onItemClicked(int position, GameHdInfo data) {
        // Where the tap leads depends only on the item's JumpInfo; this page adds no checks.
        JumpRouter.dispatchJump(data.getJumpInfo());
    }
}
