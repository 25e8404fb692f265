/*
 * Holds one custom permission name as a public string constant.
 */
package tattoo.zentetia;

public final class Manifest {
  public final static class permission {
    public static final String C2D_MESSAGE = "tattoo.zentetia.permission.C2D_MESSAGE";
  }
}
