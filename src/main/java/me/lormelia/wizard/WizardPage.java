/*
 * Base for a page that builds its fragment, with defaults of allowed back navigation, no options
 * menu and an untouched action bar.
 */
package me.lormelia.wizard;

import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;

public abstract class WizardPage<T extends Fragment> {

    public boolean allowsBackNavigation() {
        return true;
    }

    public boolean hasOptionMenu() {
        return false;
    }

    public abstract T createFragment();

    public void setupActionBar(ActionBar actionBar) {

    }
}
