/*
 * Supplies the tour pages: a logo page first, then four numbered intro pages. The first page
 * receives the type that IntroPage set from its attributes. The intro pages receive their
 * zero-based index, and IntroPage asks this adapter for each page's figure while scrolling.
 */
package com.evvenix.sweatwithkayla.ui.widget;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.evvenix.sweatwithkayla.fragment.IntroFragment;
import com.evvenix.sweatwithkayla.fragment.LogoFragment;

public class IntroPageAdapter extends FragmentStatePagerAdapter
{
    private int type;

    public IntroPageAdapter(FragmentManager fm)
    {
        super(fm);
    }

    @Override
    public int getCount()
    {
        // Five pages in total, but IntroPage sends any scroll that reaches the last one back to
        // page 3.
        return 5;
    }

    @Override
    public Fragment getItem(int position)
    {
        switch (position)
        {
            case 0:
                Bundle bundle0 = new Bundle();
                bundle0.putInt(IntroPage.INTRO_PAGE_TYPE, type);
                Fragment fragment0 = new LogoFragment();
                fragment0.setArguments(bundle0);
                return fragment0;
            case 1:
            case 2:
            case 3:
            case 4:
                Bundle bundle = new Bundle();
                // Intro pages are numbered from 0, so pager positions 1 to 4 become indexes 0 to
                // 3.
                bundle.putInt("index", position - 1);
                Fragment fragment = new IntroFragment();
                fragment.setArguments(bundle);
                return fragment;
        }

        return null;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public int getFigure(int position)
    {
        return 0;
    }

    public int getImageUrl(int position)
    {
        return 0;
    }
}
