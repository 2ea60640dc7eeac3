/*
 * Reuses the whole ServiceMsgActivity page and changes only the title and the list request, which
 * adds the personal-message optype to an operation 501 request.
 */
package com.brivivia.sdk.ui.activity;

import com.brivivia.sdk.common.base.list.hepler.ListPresenter;
import com.brivivia.sdk.common.entity.MessageInfo;
import com.brivivia.sdk.data.loader.MessageLoader;

/**
 * 个人消息列表：与服务消息同一页面，只是取个人消息
 */
public class PersonalMsgActivity extends ServiceMsgActivity {

    @Override
    public void setupViews() {
        // super runs first so the inherited views exist before the title is replaced.
        super.setupViews();
        setPageTitle("个人消息");
    }

    @Override
    public ListPresenter<MessageInfo> initPresenter() {
        ListPresenter<MessageInfo> listPresenter = new ListPresenter<MessageInfo>(this,
                MessageInfo.class, 501, true);
        listPresenter.addParam("optype", MessageLoader.OPTYPE_PERSONAL_MSG);
        return listPresenter;
    }
}
