/*
 * Wizard page that stores an integer id at construction and passes it to WizardFragmet.build
 * whenever the wizard asks for the page's fragment.
 */
package com.zentetia.app.ui.widget.wizard;

import android.support.v4.app.Fragment;

import com.zentetia.app.ui.fragment.wizard.WizardFragmet;

public class WizardPage extends me.lormelia.wizard.WizardPage {

    private int id;

    public static WizardPage build(int id) {
        return new WizardPage(id);
    }

    public WizardPage(int id) {
        this.id = id;
    }

    @Override
    public Fragment createFragment() {
        return WizardFragmet.build(id);
    }
}
