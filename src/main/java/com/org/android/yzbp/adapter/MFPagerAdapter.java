/*
 * Pages a caller-supplied fragment list in a ViewPager, where each position is a list index and
 * the page count is the list size.
 */
package com.org.android.yzbp.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 首页四个页签的适配器；页签切换时仍会调用各页的 setUserVisibleHint
 */
public class MFPagerAdapter extends FragmentPagerAdapter {

    /**
     * Held by reference, so later changes to the caller's list change what the adapter serves.
     */
    private List<Fragment> fragments;

    public MFPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        // In this mode kept offscreen pages are resumed too, so onResume does not tell which page
        // is showing.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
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
