/*
 * Serves sign-up pages from fragments in the order addFrag received them, so page n is the nth
 * fragment added.
 */
package com.obrenor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SignUpAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragmentList = new ArrayList<>();

    public SignUpAdapter(FragmentManager manager) {
        super(manager);
    }

    /**
     * Adding a page after a pager already uses this adapter changes getCount, and PagerAdapter
     * requires notifyDataSetChanged to follow such a change.
     */
    public void addFrag(Fragment fragment) {
        fragmentList.add(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
