package tattoo.inkhunter.ui.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

/**
 * Fragment helper
 */
public class FragmentHelper {
    /**
     * Clears the back stack and replaces the fragment in the container
     *
     * @param activity         activity
     * @param resid            container resource id
     * @param fragment         fragment
     * @param setHomeButton    unused
     * @param replaceFragments unused
     * @param tag              fragment tag
     * @return result
     */
    public static boolean pushFragments(
            AppCompatActivity activity,
            final int resid,
            final Fragment fragment,
            boolean setHomeButton,
            boolean replaceFragments,
            final String tag) {

        // Any exception prints its stack trace and returns false; true means the transaction was
        // committed, not yet applied.
        try {

            final FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // Both pops are asynchronous; the inclusive pop with a null name clears every back
            // stack entry before the replace runs.
            fragmentManager.popBackStack();
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            FragmentTransaction t = fragmentManager.beginTransaction();
            t.replace(resid, fragment, tag);
            // Committing after the activity saved its state does not throw here, but the change
            // may be lost on restore.
            t.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }

        return true;
    }
}
