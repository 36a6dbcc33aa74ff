/*
 * Supplies a pager with two pages: index 0 is an ApplicationFragment and index 1 is a
 * ShortcutFragment. getItem builds a new fragment each time it is called, and getCount keeps the
 * pager within those two indexes.
 */
package com.lorvotec.folderchanger.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lorvotec.folderchanger.fragment.ApplicationFragment;
import com.lorvotec.folderchanger.fragment.ShortcutFragment;

public class TabsPagerAdapter extends FragmentPagerAdapter {

    Context ctx;

    public TabsPagerAdapter(FragmentManager fm, Context ctx) {
        super(fm);
        this.ctx = ctx;
    }

    @Override
    public Fragment getItem(int index) {

        Fragment fragment = null;

        // The cases must stay in step with getCount. Any other index leaves fragment null.
        switch (index) {
            case 0:
                fragment = new ApplicationFragment();
                break;
            case 1:
                fragment = new ShortcutFragment();
                break;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        // get item count - equal to number of tabs
        return 2;
    }

}
