/*
 * Feeds a ViewPager the fragments stored in MCQActivity's static mMCQFragmentList, so the page
 * count and pages always follow that shared list. Returning POSITION_UNCHANGED makes the pager
 * keep its existing pages after a data change.
 */
package com.pellaro.digitalcatalogue.mcq;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class MyPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<Mcq> mQuestions;

    public MyPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return MCQActivity.mMCQFragmentList.size();
    }


    @Override
    public Fragment getItem(int position) {
        return MCQActivity.mMCQFragmentList.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "Tab " + position;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }


}
