/*
 * Pager adapter whose pages are CameraConstants items cast to Fragment, with optional titles, and
 * which tracks the page currently shown. ViewPager calls setPrimaryItem to update currentFragment,
 * which getCurrentFragment returns; it stays null until the pager first sets a primary item.
 */
package com.valtevio.camera.utils;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.valtevio.camera.gl.CameraConstants;

import java.util.List;

public class MainFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private List<CameraConstants> items;
    private List<String> titles;
    private Fragment currentFragment;

    public MainFragmentPagerAdapter(FragmentManager fragmentManager, List<CameraConstants> items, List<String> titles) {
        super(fragmentManager);
        this.items = items;
        this.titles = titles;
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Each item must be a Fragment instance, or this cast throws ClassCastException.
        return (Fragment) items.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titles == null) {
            return "";
        }
        return titles.get(position);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        currentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    /**
     * POSITION_NONE makes every notifyDataSetChanged drop and re-create all pages instead of
     * keeping existing ones.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }


    /**
     * Returning null skips the base class's saving of fragment states, so this adapter restores no
     * pages from saved state.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }
}
