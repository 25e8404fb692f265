/*
 * Callbacks for a carousel's scroll position, by index, and sketch selection.
 */
package tattoo.zentetia.ui.listeners;

import com.zentetia.app.model.Sketch;

public interface ICarousellItemListener {
    void pageScrolled(int i);
    public void sketchSelected(Sketch sketch);
}
