/*
 * Marks an ad slot in the gallery list and names the layout inflated for it.
 */
package tattoo.zentetia.ui.activity.main.tattoosgallery.list.adapternative;

import tattoo.zentetia.R;

public class ItemAd extends ItemAbstract{
    public static int getLayoutId(){
        return R.layout.sketch_recyclerviewitem_native_ad;
    }
}
