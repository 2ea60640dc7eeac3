/*
 * Feeds a ViewPager from the caller's Fragment list, which is kept by reference; page count and
 * page order follow that list.
 */
package com.brivivia.sdk.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * ViewPager 的页面为给定的一组 Fragment，顺序即页序
 */
public class FragmentsAdapter extends FragmentPagerAdapter {

    private final ArrayList<Fragment> fragments;

    public FragmentsAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        // With this behavior, only the visible page's Fragment is resumed; the other pages that
        // have been created stop at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
