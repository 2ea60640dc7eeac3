/*
 * Loads the user's sub-accounts through SubAccountPresenter when created and rebuilds the row list
 * on each result. Tapping a row reports that account's id to UserManager.notifyLoginSuccess and
 * closes the page. The create button asks the presenter for a new account, and the reload that
 * follows arrives through onSubAccountsLoaded again.
 */
package com.brivivia.sdk.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivia.sdk.common.base.BaseSideActivity;
import com.brivivia.sdk.common.entity.OpAltAccountInfo;
import com.brivivia.sdk.common.user.UserManager;
import com.brivivia.sdk.common.utils.ResourceIds;
import com.brivivia.sdk.presenter.SubAccountPresenter;

import java.util.List;

/**
 * 登录后选择进入游戏的小号，选定后才告知游戏登录成功
 */
public class ChooseSubAccountActivity extends BaseSideActivity<SubAccountPresenter> implements
        SubAccountPresenter.SubAccountView, View.OnClickListener {

    public LinearLayout accountListLayout;
    public Button createButton;
    /**
     * Size of the last loaded list, used to name the next new account.
     */
    public int accountCount;

    @Override
    public int getContentLayoutResId() {
        return ResourceIds.LayoutIds.activityChooseSubAccount;
    }

    @Override
    public boolean hasBackButton() {
        return false;
    }

    @Override
    public SubAccountPresenter initPresenter() {
        return new SubAccountPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountListLayout = findViewById(ResourceIds.IdRes.accountListLayout);
        createButton = findViewById(ResourceIds.IdRes.createButton);
        createButton.setOnClickListener(this);
        mPresenter.loadSubAccounts();
    }

    @Override
    public void onSubAccountsLoaded(List<OpAltAccountInfo> list) {
        accountCount = list.size();
        // Old rows are removed first so that a reload after a create does not duplicate entries.
        accountListLayout.removeAllViews();
        for (final OpAltAccountInfo info : list) {
            TextView item = new TextView(this);
            item.setText(info.getName());
            // Padding is in pixels: 24 above and below each row.
            item.setPadding(0, 24, 0, 24);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserManager.notifyLoginSuccess(info.getId());
                    finish();
                }
            });
            accountListLayout.addView(item);
        }
    }

    @Override
    public void onRequestFailed(String msg) {
        showMessage(msg);
    }

    @Override
    public void onClick(View v) {
        if (v == createButton) {
            // Example: with 2 accounts loaded, the new one is requested as 小号3; before any list
            // has loaded, accountCount is 0 and the name is 小号1.
            mPresenter.createSubAccount("小号" + (accountCount + 1));
        }
    }
}
