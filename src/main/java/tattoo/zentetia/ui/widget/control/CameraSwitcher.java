/*
 * Control view whose content is the camera_switch layout supplied to BaseView. It needs no further
 * setup, so initialize is empty.
 */
package tattoo.zentetia.ui.widget.control;

import android.content.Context;

import tattoo.zentetia.R;
import tattoo.zentetia.ui.activity.main.widget.BaseView;

public class CameraSwitcher extends BaseView {

    public CameraSwitcher(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.camera_switch;
    }

    @Override
    public void initialize() {

    }
}
