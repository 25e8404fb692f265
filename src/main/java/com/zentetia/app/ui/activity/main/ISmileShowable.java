/*
 * Callback pair that shows or hides a smile element.
 */
package com.zentetia.app.ui.activity.main;

public interface ISmileShowable {
    void showSmile();
    void hideSmile();
}
