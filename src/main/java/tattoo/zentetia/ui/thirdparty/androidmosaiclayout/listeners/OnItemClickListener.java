package tattoo.zentetia.ui.thirdparty.androidmosaiclayout.listeners;

/**
 * Callback interface for when a child view inside the MosaicLayout is clicked.
 */
public interface OnItemClickListener {
    /**
     * Called when an child view has been clicked.
     * @param position The position of the view that was clicked.
     */
    public void onClick(int position);
}
