/*
 * Fixed, ordered registry of lens instances, created once when the class loads and shared by every
 * caller.
 */
package tattoo.zentetia.camera.lense.filters;

public class Lenses {
    public static final BaseLense [] lenses = {new DefaultLense(), new InkwellLense(), new ClarendonLense(), new ValdenLense(), new VignetteFilter()};
}
