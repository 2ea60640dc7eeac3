/*
 * Shows a two-tab rebate screen: an apply page and a guide page in a ViewPager, with a tab
 * indicator above them and header buttons that open rebate history and the service center.
 * onCreate builds the indicator entries before the pager, so both use the same index order.
 * Selection always passes through the pager: a tab tap calls setCurrentPage, and the pager's
 * change listener then rewrites every indicator entry's selected flag and refreshes the indicator.
 * onCreate also moves a static pending id left on ApplyRebateFragment into ControlConfig and then
 * clears it.
 */
package com.brivivia.sdk.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.base.BaseSideTitleActivity;
import com.brivivia.sdk.common.entity.SdkIndicatorInfo;
import com.brivivia.sdk.common.helper.JumpRouter;
import com.brivivia.sdk.common.utils.ControlConfig;
import com.brivivia.sdk.common.utils.ResourceIds;
import com.brivivia.sdk.ui.adapter.FragmentsAdapter;
import com.brivivia.sdk.ui.fragment.ApplyRebateFragment;
import com.brivivia.sdk.ui.fragment.GuideFragment;
import com.brivivia.sdk.ui.widget.indicator.SdkTabIndicator;

import java.util.ArrayList;

public class SdkRebateMainActivity extends BaseSideTitleActivity {

    private ViewPager viewPager;
    private FragmentsAdapter pagerAdapter;
    private SdkTabIndicator tabIndicator;
    /**
     * Pager pages in index order; the adapter is built from this same list, so its order must
     * match indicatorInfos.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ApplyRebateFragment contentFragment;
    /**
     * Indicator entries share indices with fragments, and their selected flags are the state the
     * indicator draws from.
     */
    private ArrayList<SdkIndicatorInfo> indicatorInfos = new ArrayList<>();

    /**
     * Only setCurrentPage writes this; a swipe reaches onPageSelected, which leaves it unchanged.
     */
    private int currentPage = 0;

    private void setCurrentPage(int pos) {
        viewPager.setCurrentItem(pos);
        currentPage = pos;
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter; nothing in this screen loads data itself.
        return null;
    }

    @Override
    public int getContentLayoutResId() {
        return ResourceIds.Layout.REBATE_MAIN_ACTIVITY;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("返利");
        setVersionVisible(false);
        setViewClick(ResourceIds.Id.REBATE_HISTORY_BUTTON, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpRouter.openRebateHistory();
            }
        });
        setViewClick(ResourceIds.Id.SERVICE_BUTTON, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpRouter.openServiceCenterDefault();
            }
        });

        // Indicator data must be built first, because initTabViews hands indicatorInfos to the tab
        // indicator.
        initIndicatorData();
        initTabViews();
        // Hand a value left by the apply fragment over to the config, then clear it
        if (ApplyRebateFragment.pendingId != null) {
            // String.valueOf turns the non-null id into text; clearing the static field keeps a
            // later creation of this screen from handing the same id over again.
            ControlConfig.getInstance().setPendingRebateId(String.valueOf(ApplyRebateFragment.pendingId));
            ApplyRebateFragment.pendingId = null;
        }
    }

    /**
     * Order matters: index 0 is the apply tab and starts selected, index 1 is the guide tab. This
     * matches the fragment order in initTabViews.
     */
    private void initIndicatorData() {
        SdkIndicatorInfo applyInfo = new SdkIndicatorInfo();
        applyInfo.setTitle("申请返利");
        applyInfo.setSelected(true);
        SdkIndicatorInfo guideInfo = new SdkIndicatorInfo();
        guideInfo.setTitle("返利指南");
        guideInfo.setSelected(false);
        indicatorInfos.add(applyInfo);
        indicatorInfos.add(guideInfo);
    }

    private void initTabViews() {
        tabIndicator = findViewById(ResourceIds.Id.TAB_INDICATOR);
        tabIndicator.setDatas(indicatorInfos);
        viewPager = findViewById(ResourceIds.Id.VIEW_PAGER);
        contentFragment = ApplyRebateFragment.newInstance();
        fragments.add(contentFragment);
        fragments.add(GuideFragment.newInstance());
        pagerAdapter = new FragmentsAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // With two pages, a limit of 1 keeps the other page's fragment alive, so switching tabs
        // does not recreate either page.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Marks only the entry at position as selected, e.g. position 1 gives apply false
                // and guide true, then redraws the indicator.
                if (indicatorInfos != null && indicatorInfos.size() > 0) {
                    for (int j = 0; j < indicatorInfos.size(); j++) {
                        indicatorInfos.get(j).setSelected(j == position);
                    }
                    tabIndicator.refresh();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabIndicator.setOnSelectedListener(new SdkTabIndicator.OnSelectedListener() {
            @Override
            public void onSelected(int index) {
                // Tab taps go through the pager so the change listener above updates the
                // highlight; the indicator is not changed here directly.
                setCurrentPage(index);
            }
        });
        // Shows page 0 at startup; the starting highlight comes from the flags set in
        // initIndicatorData.
        setCurrentPage(currentPage);
    }
}
