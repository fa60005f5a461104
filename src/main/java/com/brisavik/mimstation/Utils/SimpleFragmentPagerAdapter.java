package com.brisavik.mimstation.Utils;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brisavik.mimstation.Activity.firstsplachActivity;
import com.brisavik.mimstation.Fragments.SubHomeFragment;

/**
 * One home tab per category of the loaded settings, each a SubHomeFragment given the category's
 * position under "edttext".
 */
public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {

    public SimpleFragmentPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return SubHomeFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return firstsplachActivity.cats.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return firstsplachActivity.cats.get(position).getName();
    }
}
