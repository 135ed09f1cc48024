/*
 * Feeds a ViewPager from two parallel lists, one of page fragments and one of tab titles, matched
 * by index.
 */
package com.valtevio.camera.filemove;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PageFragmentAdapter extends FragmentPagerAdapter {
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();

    /**
     * Both lists stay empty with this constructor, so getCount returns 0.
     */
    public PageFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * The caller's lists are stored by reference. titles must be at least as long as fragments, or
     * getPageTitle throws IndexOutOfBoundsException.
     */
    public PageFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;

    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
