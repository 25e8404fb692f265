/*
 * Integer ids for bindable property names, from 0 to 9; InnerBrLookup in DataBinderMapperImpl maps
 * the same numbers back to these names.
 */
package tattoo.zentetia;

public class BR {
  public static final int _all = 0;

  public static final int collection = 7;

  public static final int handle = 5;

  public static final int handler = 1;

  public static final int item = 2;

  public static final int item_1 = 6;

  public static final int item_2 = 4;

  public static final int locked = 9;

  public static final int product = 3;

  public static final int text = 8;
}
