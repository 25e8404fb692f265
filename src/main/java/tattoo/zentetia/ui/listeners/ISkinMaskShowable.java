/*
 * Callbacks to show a skin mask or redraw at a given percentage.
 */
package tattoo.zentetia.ui.listeners;

public interface ISkinMaskShowable {
    public void showSkinMaskAndRedraw(double percentage);
    public void redraw(double percentage);
}
