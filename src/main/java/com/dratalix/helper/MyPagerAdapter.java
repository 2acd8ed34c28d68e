/*
 * Supplies a pager with fragments held in the list passed to the constructor, which the adapter
 * keeps as the same object; addFragments grows that list and refreshes the pager.
 */
package com.dratalix.helper;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MyPagerAdapter extends FragmentPagerAdapter {

    private Context context;

    private List<Fragment> fragments ;

    public MyPagerAdapter(@NonNull FragmentManager fm, Context context, List<Fragment> fragments) {
        // With this behaviour only the visible fragment is resumed, and the others stop at
        // started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.fragments = fragments;
    }

    public void addFragments(List<Fragment> fragments) {
        // The constructor's list must accept addAll; notifying afterwards makes the pager read
        // getCount again.
        this.fragments.addAll(fragments);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Position must lie between 0 and getCount() - 1.
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return super.getPageTitle(position);
    }

}
