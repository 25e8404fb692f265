/*
 * Holds one shared instance of each lens class in a fixed order, addressable by array position.
 */
package zentetia.camera.camera.lense.filters;

public class Lenses {
    public static final BaseLense[] lenses = new BaseLense[]{
      new DefaultLense(),
      new InkwellLense(),
      new ClarendonLense(),
      new ValdenLense(),
      new VignetteFilter()
    };
}
