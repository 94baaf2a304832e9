/*
 * Serves ViewPager pages straight from the static FIlterActivity.mFilterFragmentList. The page
 * count and each page follow that shared list, so it must be filled before the pager queries it.
 */
package com.pellaro.digitalcatalogue.filter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class FilterPagerAdapter extends FragmentStatePagerAdapter {



    public FilterPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return FIlterActivity.mFilterFragmentList.size();
    }

    @Override
    public Fragment getItem(int pos) {
       return FIlterActivity.mFilterFragmentList.get(pos);
    }

}
