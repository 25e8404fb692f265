package me.lormelia.wizard;

import android.support.v7.app.ActionBar;

/**
 * Gives the wizard the action bar of the screen that hosts it.
 */
public interface ActionBarResolver {
    ActionBar getSupportActionBar();
}
