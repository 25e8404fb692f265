/*
 * Supplies exactly three pages, each built by WizardFragmet.build from its position. As a
 * FragmentStatePagerAdapter, it may destroy off-screen fragments and rebuild them from saved
 * state.
 */
package com.zentetia.app.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zentetia.app.ui.fragment.wizard.WizardFragmet;

public class FragmentPageAdapter extends FragmentStatePagerAdapter {
    public FragmentPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Called again whenever a destroyed page has to be recreated, so build must depend only on
        // position.
        return WizardFragmet.build(position);
    }

    @Override
    public int getCount() {
        return 3;
    }
}
