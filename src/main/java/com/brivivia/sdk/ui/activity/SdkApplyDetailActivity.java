/*
 * Fills the detail fields from the RebateRecordInfo passed as KEY_DATA, then asks RebatePresenter
 * for the same record by id and repaints the fields when that copy arrives. The apply and intro
 * callbacks of RebateView do nothing here, since this page only loads details.
 */
package com.brivivia.sdk.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.brivivia.sdk.common.base.BaseSideTitleActivity;
import com.brivivia.sdk.common.entity.RebateIntroInfo;
import com.brivivia.sdk.common.entity.RebateRecordInfo;
import com.brivivia.sdk.common.utils.ResourceIds.IdRes;
import com.brivivia.sdk.common.utils.ResourceIds.LayoutIds;
import com.brivivia.sdk.presenter.RebatePresenter;

/**
 * 返利申请详情：先显示列表带来的记录（KEY_DATA），再以服务端的最新详情刷新
 */
public class SdkApplyDetailActivity extends BaseSideTitleActivity<RebatePresenter>
        implements RebatePresenter.RebateView {

    @Override
    public RebatePresenter initPresenter() {
        return new RebatePresenter(this);
    }

    @Override
    public int getContentLayoutResId() {
        return LayoutIds.sdk_activity_apply_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("申请详情");
        setVersionVisible(false);
        RebateRecordInfo record = (RebateRecordInfo) getIntent().getSerializableExtra("KEY_DATA");
        // Without a record there is no id to request, so the page closes before any view is
        // filled.
        if (record == null) {
            finish();
            return;
        }
        showRecord(record);
        // When the server copy arrives, showRecord overwrites every field with it.
        mPresenter.loadDetail(record.getId());
    }

    /**
     * Used for both the passed record and the loaded one, so both paths write the same nine
     * fields.
     */
    private void showRecord(RebateRecordInfo record) {
        setText(IdRes.tv_order_no, record.getOrderNo());
        setText(IdRes.tv_money, record.getMoney());
        setText(IdRes.tv_server_name, record.getServerName());
        setText(IdRes.tv_role_name, record.getRoleName());
        setText(IdRes.tv_role_id, record.getRoleId());
        setText(IdRes.tv_remark, record.getRemark());
        setText(IdRes.tv_time, record.getApplyTime());
        setText(IdRes.tv_status, record.getStatusText());
        setText(IdRes.tv_reply, record.getReply());
    }

    /**
     * Each id must resolve to a TextView in this page's layout.
     */
    private void setText(int viewId, String text) {
        ((TextView) findViewById(viewId)).setText(text);
    }

    @Override
    public void onDetailLoaded(RebateRecordInfo info) {
        // A null response keeps the record already on screen.
        if (info != null) {
            showRecord(info);
        }
    }

    @Override
    public void onRequestFailed(String message) {
        showToast(message);
    }

    @Override
    public void onApplySuccess() {
    }

    @Override
    public void onIntroLoaded(RebateIntroInfo info) {
    }
}
