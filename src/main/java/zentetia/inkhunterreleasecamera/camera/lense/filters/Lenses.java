/*
 * Fixed, ordered lense list, and the pager maps a page to a lense by its index here.
 */
package zentetia.inkhunterreleasecamera.camera.lense.filters;

public class Lenses {

    public static final BaseLense[] lenses = new BaseLense[]{
            new DefaultLense(), new InkwellLense(), new ClarendonLense(),
            new ValdenLense(), new VignetteFilter()
    };
}
