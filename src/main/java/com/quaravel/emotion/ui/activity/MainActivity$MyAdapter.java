package com.quaravel.emotion.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MainActivity$MyAdapter extends FragmentPagerAdapter
{
    /**
     * fragments and titles stay parallel because addFragment appends to both. Index i past
     * getCount() throws in getItem and in getPageTitle.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public MainActivity$MyAdapter(FragmentManager fragmentmanager)
    {
        super(fragmentmanager);
    }

    public void addFragment(Fragment fragment, String s)
    {
        fragments.add(fragment);
        titles.add(s);
    }

    @Override
    public Fragment getItem(int i)
    {
        return fragments.get(i);
    }

    @Override
    public int getCount()
    {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int i)
    {
        return titles.get(i);
    }
}
