/*
 * Backs a ViewPager with a caller-supplied list of fragments, where page index i is simply the
 * fragment at list index i.
 */
package com.game.realmoneyplay.app.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MyPagerAdapter extends FragmentPagerAdapter {

    private Context context;

    private List<Fragment> fragments;

    public MyPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments) {
        super(fm);
        this.context = context;
        // The list is kept by reference, not copied, so the caller keeps ownership and later edits
        // to it change what this adapter reports.
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Defers to PagerAdapter, which returns null, so pages carry no titles.
        return super.getPageTitle(position);
    }

}
