/*
 * Pager adapter over a fixed list of fragments and an optional parallel list of titles; page count
 * and items come straight from the fragment list.
 */
package com.valtevio.camera.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class CommonFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private List<? extends Fragment> fragments;
    private List<String> titles;
    private Fragment currentFragment;

    public CommonFragmentPagerAdapter(FragmentManager fragmentManager, List<? extends Fragment> fragments, List<String> titles) {
        super(fragmentManager);
        this.fragments = fragments;
        this.titles = titles;

    }


    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null title list gives every page an empty title; a non-null list shorter than the
        // fragment list throws IndexOutOfBoundsException for the later pages.
        if (titles == null) {
            return "";
        }
        return titles.get(position);
    }

}
