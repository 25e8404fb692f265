package tattoo.zentetia.ui.activity.main.tattoosgallery.list.adapternative;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Identity is a unique id assigned in creation order. equals, hashCode and the adapter's item ids all use it.
 */
public abstract class ItemAbstract  {

  private static final AtomicInteger NEXT_ID = new AtomicInteger();

  private int id = NEXT_ID.getAndIncrement();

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
