package tattoo.zentetia.ui.activity.main.tattoosgallery.list.adapternative;

import java.util.Random;

/**
 * Identity is a random id from 0 to 9999. equals, hashCode and the adapter's item ids all use it.
 */
public abstract class ItemAbstract  {

  private int id = Math.abs(new Random().nextInt(10000));

  public int getId() {
    return id;
  }

  @Override public boolean equals(Object object) {
    if (this == object) return true;

    if (!(object instanceof ItemAbstract)) return false;

    ItemAbstract other = (ItemAbstract) object;
    return id == other.id;
  }

  @Override public int hashCode() {
    return id;
  }
}
