/*
 * Header item for one sketch collection; its equality delegates to SketchGroup.equals, so a
 * rebuilt header for the same group matches the old one.
 */
package tattoo.zentetia.ui.activity.main.tattoosgallery.list.adapternative;

import tattoo.zentetia.R;
import tattoo.zentetia.model.SketchGroup;

public class ItemHeader extends ItemAbstract {

  public ItemHeader(SketchGroup sketchGroup) {
    super();
    this.sketchGroup = sketchGroup;
  }

  private SketchGroup sketchGroup;

  /**
   * Returns the collection's id, or the creation-order id if the lookup throws; hashCode still
   * uses the inherited creation-order id.
   */
  @Override public int getId() {
    try {
      return sketchGroup.getSketchCollection().getId();
    }catch (Exception ex){
      return super.getId();
    }
  }

  @Override public boolean equals(Object object) {
    if (!(object instanceof ItemHeader)) return false;
    return ((ItemHeader) object).getSketchGroup().equals(getSketchGroup());
  }

  public SketchGroup getSketchGroup() {
    return sketchGroup;
  }

  public static int getLayoutId(){
    return R.layout.sketchrecyclerview_group;
  }
}
