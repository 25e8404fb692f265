/*
 * Tracks which of two buttons is checked and notifies the single registered listener on every
 * change, whether it comes from a tap or from setSelected. A tap on either button toggles the
 * state, so tapping the side that is already checked also switches it.
 */
package tattoo.inkhunter.camera.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.ArrayList;
import java.util.EventListener;
import java.util.Iterator;
import java.util.List;

/**
 * Two-state switch built from the first two Button children of a ViewGroup;
 * the first one is the left button, the second one the right button.
 */
public class SekizbitSwitch {
    /**
     * 0 for left and 1 for right; starts at 0 with neither button marked selected until
     * setSelected or a tap.
     */
    public int checkedIndex;
    private Button[] buttons;
    private List<OnSelectedChangeListener> listeners = new ArrayList<>();
    private SekizbitSwitch that = this;

    public SekizbitSwitch(View v) {

        buttons = new Button[2];
        int j = 0;
        // v must be a ViewGroup with at least two Button children. Non-Button children are
        // skipped, and with fewer than two buttons the listener setup below fails on a null entry.
        for (int i = 0; i < ((ViewGroup) v).getChildCount() && j < 2; i++) {
            View buttn = ((ViewGroup) v).getChildAt(i);
            if (buttn instanceof Button) {
                buttons[j] = (Button) buttn;
                j++;
            }
        }

        View.OnClickListener click = new View.OnClickListener() {
            boolean _leftChecked;

            @Override
            public void onClick(View v) {
                // Example: with checkedIndex 0 a tap sets it to 1, and with 1 it goes back to 0,
                // whichever button was tapped.
                _leftChecked = checkedIndex == 0;

                if (_leftChecked == false) {
                    buttons[0].setSelected(true);
                    buttons[1].setSelected(false);
                    checkedIndex = 0;
                } else {
                    buttons[0].setSelected(false);
                    buttons[1].setSelected(true);
                    checkedIndex = 1;
                }

                for (Iterator<OnSelectedChangeListener> iterator = listeners.iterator(); iterator.hasNext(); ) {
                    OnSelectedChangeListener list = iterator.next();
                    list.OnSelectedChange(that);
                }
            }
        };
        buttons[0].setOnClickListener(click);
        buttons[1].setOnClickListener(click);
    }

    public void setOnChangeListener(OnSelectedChangeListener sw) {
        // Replaces any earlier listener, so only one is kept.
        listeners.clear();
        listeners.add(sw);
    }

    /**
     * 0 - left is checked
     * 1 - right is checked
     */
    public void setSelected(int index) {
        boolean _nchecked = index == 0;
        // index must be 0 or 1, otherwise the array access throws; listeners fire even when the
        // index does not change.
        buttons[index].setSelected(true);
        buttons[_nchecked ? 1 : 0].setSelected(false);
        checkedIndex = index;

        for (OnSelectedChangeListener list : listeners) {
            list.OnSelectedChange(that);
        }
    }

    public void setTextLeft(String txt) {
        buttons[0].setText(txt);
    }

    public void setTextRight(String txt) {
        buttons[1].setText(txt);
    }

    public int getCheckedIndex() {
        return checkedIndex;
    }

    public interface OnSelectedChangeListener extends EventListener {
        void OnSelectedChange(SekizbitSwitch ss);
    }

}
