/*
 * Wraps a Banner so it can take a place in the gallery list, and names the layout that is inflated
 * for it.
 */
package tattoo.zentetia.ui.activity.main.tattoosgallery.list.adapternative;

import tattoo.zentetia.R;
import tattoo.zentetia.model.Banner;

public class ItemBanner extends ItemAbstract{

    private Banner banner;

    public ItemBanner(Banner banner) {
        this.banner = banner;
    }

    public Banner getBanner() {
        return banner;
    }

    public static int getLayoutId() {
        return R.layout.item_banner;
    }
}
