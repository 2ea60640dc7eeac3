/*
 * Shows the server's explanation from the FcmInfo passed under key_fcminfo, with a fixed title and
 * the version label hidden; the confirm button only closes the page.
 */
package com.brivivia.sdk.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.base.BaseSideTitleActivity;
import com.brivivia.sdk.common.entity.FcmInfo;
import com.brivivia.sdk.common.utils.ResourceIds;

/**
 * 防沉迷限制提示：下单被游戏时长或充值限制拒绝时显示服务端的说明
 */
public class OnlineControlActivity extends BaseSideTitleActivity {

    @Override
    public int getContentLayoutResId() {
        return ResourceIds.LayoutIds.sdk_activity_online_control;
    }

    @Override
    public BasePresenter initPresenter() {
        // Without a presenter the page makes no requests; all text arrives in the intent.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("防沉迷提示");
        setVersionVisible(false);
        FcmInfo fcmInfo = (FcmInfo) getIntent().getSerializableExtra("key_fcminfo");
        TextView messageText = findViewById(ResourceIds.IdRes.tv_content);
        // A missing FcmInfo leaves the message empty instead of throwing, so the page still opens
        // with the title and button.
        messageText.setText(fcmInfo == null ? "" : fcmInfo.getMessage());
        findViewById(ResourceIds.IdRes.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
