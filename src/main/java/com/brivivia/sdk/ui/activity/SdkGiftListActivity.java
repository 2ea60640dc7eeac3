/*
 * Hosts GiftListFragment for the default class id inside the shared fragment page, adding it only
 * on first creation so recreation keeps the restored fragment.
 */
package com.brivivia.sdk.ui.activity;

import android.os.Bundle;

import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.base.BaseSideTitleActivity;
import com.brivivia.sdk.common.utils.ResourceIds.IdRes;
import com.brivivia.sdk.common.utils.ResourceIds.LayoutIds;
import com.brivivia.sdk.data.remote.task.TaskConstants;
import com.brivivia.sdk.ui.fragment.GiftListFragment;

/**
 * 礼包列表页，内容为默认分类的 GiftListFragment
 */
public class SdkGiftListActivity extends BaseSideTitleActivity<BasePresenter> {

    /**
     * 礼包列表第一页应答带回的时间（extra 中的 lasttime）
     */
    public static long lastTime;

    /**
     * The field is static, so the value is shared by all instances and outlives this activity
     * until the process ends; this just overwrites it.
     */
    public static void setLastTime(long time) {
        lastTime = time;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public int getContentLayoutResId() {
        return LayoutIds.sdk_activity_fragment_page;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("我的礼包");
        setVersionVisible(false);
        // Skipped on recreation because the fragment manager restores the existing fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(IdRes.layout_fragment_container,
                            GiftListFragment.newInstance(TaskConstants.DEFAULT_CLASS_ID))
                    .commit();
        }
    }
}
