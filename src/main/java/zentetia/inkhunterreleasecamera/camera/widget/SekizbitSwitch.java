/*
 * A two-button toggle over a container: its first two direct Button children become index 0 (left)
 * and 1 (right). A click on either button flips the selection, updates the buttons' selected
 * states and notifies listeners. setSelected sets an explicit index and also notifies. At most one
 * listener is kept.
 */
package zentetia.inkhunterreleasecamera.camera.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.ArrayList;
import java.util.EventListener;
import java.util.List;

public class SekizbitSwitch {

    /**
     * Starts at 0, yet no button is marked selected until a click or setSelected. Writing this
     * public field directly changes no button state and notifies no one.
     */
    public int checkedIndex;
    private List<OnSelectedChangeListener> listeners;
    private Button []buttons;
    private SekizbitSwitch that = this;

    /**
     * view must be a ViewGroup with at least two direct Button children. Otherwise the cast fails,
     * or buttons[1] is null and setOnClickListener throws NullPointerException.
     */
    public SekizbitSwitch(View view){
        listeners = new ArrayList<>();
        buttons = new Button[2];
        View nextChild;
        int j = 0;
        // takes the first two Button children of the container
        for (int i = 0; i < ((ViewGroup) view).getChildCount() && j<2; i++) {
            nextChild = ((ViewGroup) view).getChildAt(i);
            if (nextChild instanceof Button) {
                buttons[j] = (Button) nextChild;
                j++;
            }
        }
        View.OnClickListener customSwitchListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new index ignores which button was tapped. With checkedIndex 1, tapping the
                // already-selected right button selects the left one.
                int index = (checkedIndex == 0 ? 1 : 0);
                if(index == 0){
                    buttons[0].setSelected(true);
                    buttons[1].setSelected(false);
                    checkedIndex = 0;
                } else {
                    buttons[0].setSelected(false);
                    buttons[1].setSelected(true);
                    checkedIndex = 1;
                }
                for (OnSelectedChangeListener hl : listeners) {
                    hl.OnSelectedChange(that);
                }
            }
        };
        buttons[0].setOnClickListener(customSwitchListener);
        buttons[1].setOnClickListener(customSwitchListener);
    }

    public interface  OnSelectedChangeListener extends EventListener {
        public void OnSelectedChange(SekizbitSwitch that);
    }

    /**
     * Replaces any earlier listener rather than adding to it.
     */
    public void setOnChangeListener(OnSelectedChangeListener listener){
        listeners.clear();
        listeners.add(listener);
    }

    /**
     * Only 0 and 1 are valid; index 2 gives notindex 0 and throws ArrayIndexOutOfBoundsException.
     * Listeners are notified even when the index does not change.
     */
    public void setSelected(int index){
        int notindex = (index == 0? 1: 0);
        buttons[index].setSelected(true);
        buttons[notindex].setSelected(false);
        checkedIndex = index;
        for (OnSelectedChangeListener hl:
                listeners) {
            hl.OnSelectedChange(that);
        }
    }
    public void setTextLeft(String text){
        buttons[0].setText(text);
    }
    public void setTextRight(String text){
        buttons[1].setText(text);
    }
    public int getCheckedIndex() {
        return checkedIndex;
    }
}
