/*
 * Fetches an activity's support action bar by calling its public no-argument getSupportActionBar
 * through reflection, and caches the first non-null result.
 */
package me.lormelia.wizard;

import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;

import java.lang.reflect.Method;

class ReflectionActionBarResolver implements ActionBarResolver {

    private final FragmentActivity activity;
    private ActionBar actionBar;

    public ReflectionActionBarResolver(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public ActionBar getSupportActionBar() {
        if (actionBar == null) {
            resolveActionBar();
        }
        return actionBar;
    }

    /**
     * Any failure, such as a missing method or a wrong return type, is printed and leaves
     * actionBar null, so the next call tries again.
     */
    private void resolveActionBar() {
        try {
            final Method method = activity.getClass().getMethod("getSupportActionBar");
            actionBar = (ActionBar) method.invoke(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
