package tattoo.zentetia.ui.thirdparty.androidmosaiclayout.listeners;

/**
 * Interface definition for a callback to be invoked when an item in this MosaicLayout container
 * has been touched and held.
 */
public interface OnItemLongClickListener {

    /**
     * Called when a child view is touched and held; position identifies it.
     */
    public void onLongClick(int position);
}
