/*
 * A three-page pager adapter that builds each wizard step with WizardFragmet.build, passing the
 * page index. The state-saving base class may destroy and recreate off-screen fragments.
 */
package tattoo.zentetia.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import tattoo.zentetia.ui.activity.WizardFragmet;

public class FragmentPageAdapter extends FragmentStatePagerAdapter {
    public FragmentPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        return  WizardFragmet.build(i);
    }

    @Override
    public int getCount() {
        return 3;
    }
}
